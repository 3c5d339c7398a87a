/*
 * Shows the user's saved drug-interaction checks as a list and opens the detail screen for the
 * tapped pair. onCreate sets the layout, gets the AppDao, and builds the list before wiring the
 * back button and title. initListView copies each ExamineHistoryBean from the DAO into a
 * DrugCheckBean. The adapter and the click handler share that one list, so a row position maps
 * straight to its bean.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.bean.DrugCheckBean;
import com.ky.medical.ref.popular.dao.DaoFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多 - 收藏 - 相互作用检查 - 列表
 */
public class MoreExamineCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Wraps resultList itself, so adapter rows and list indexes stay aligned.
	 */
	private DrugCheckCollectionListAdapter resultAdapter;	
	private List<DrugCheckBean> resultList;				//药物
	private ListView examineResultListView;				//显示药物列表
	
	/**
	 * Set to this activity in onCreate before initListView passes it to the adapter.
	 */
	private Context _context;
	
	/**
	 * Must be assigned before initListView runs, which reads the collection from it.
	 */
	private AppDao appDao = null;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used as an index into resultList, which is valid because the adapter was
		// built over this same list.
		if (resultList != null) {
			DrugCheckBean item = resultList.get(position);
			
			Intent intent = new Intent();
			// Sends both viewed drugs and both searched drugs, an ID and a name for each, as eight
			// string extras.
			intent.putExtra("drugOneID", item.getOneID());
			intent.putExtra("drugTwoID", item.getTwoID());
			intent.putExtra("drugOneName", item.getOneName());
			intent.putExtra("drugTwoName", item.getTwoName());
			intent.putExtra("searchDrugOne", item.getSearchDrugOne());
			intent.putExtra("searchDrugTwo", item.getSearchDrugTwo());
			intent.putExtra("searchDrugOneName", item.getSearchDrugOneName());
			intent.putExtra("searchDrugTwoName", item.getSearchDrugTwoName());
			intent.setClass(_context, ExamineDetailActivity.class);

			startActivity(intent);
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_result);
		
		_context	= this;
		
		// Obtaining the DAO here, ahead of initListView, is the order the list loading depends on.
		appDao = DaoFactory.getAppDaoInstance(this);
		
		initListView();
		
		initListeners();
		
		this.setHeaderTitle(this.getResources().getString(R.string.more_examine_collection));
	}
	
	/**
	 * 初始化结果列表
	 */
	private void initListView() {
		 
		examineResultListView	= (ListView) findViewById(R.id.examine_result_list);
		 
		// 数据
		List<ExamineHistoryBean> examineCollectionList	= appDao.getExamineCollectionList();
 
		// Each history field maps one to one: the view drug fields become the One/Two ID and name,
		// and the search fields keep their names.
		resultList	= new ArrayList<DrugCheckBean>();
		for (ExamineHistoryBean examineHistoryBean : examineCollectionList) {
			DrugCheckBean bean = new DrugCheckBean();
			bean.setOneID(examineHistoryBean.viewDrugOne);
			bean.setOneName(examineHistoryBean.viewDrugOneName);
			bean.setTwoID(examineHistoryBean.viewDrugTwo);
			bean.setTwoName(examineHistoryBean.viewDrugTwoName);
			bean.setSearchDrugOne(examineHistoryBean.searchDrugOne);
			bean.setSearchDrugOneName(examineHistoryBean.searchDrugOneName);
			bean.setSearchDrugTwo(examineHistoryBean.searchDrugTwo);
			bean.setSearchDrugTwoName(examineHistoryBean.searchDrugTwoName);
			resultList.add(bean);
		}
		
		resultAdapter	= new DrugCheckCollectionListAdapter(_context, resultList);
		
		examineResultListView.setOnItemClickListener(this);
		examineResultListView.setAdapter(resultAdapter);
		
		// With no saved checks the list is made INVISIBLE, so it keeps its layout space but shows
		// nothing.
		if(resultList.isEmpty()){
			examineResultListView.setVisibility(View.INVISIBLE);
		}else{
			examineResultListView.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 初始化事件监听器
	 */
	private void initListeners() {
		// 返回按钮
		Button btn_back	= (Button) findViewById(R.id.btn_back);
		
		// The shared header's back button is made visible here and simply finishes this screen.
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 关闭当前窗口
				MoreExamineCollectionActivity.this.finish();	
			}
		});
		
	}
	
}
