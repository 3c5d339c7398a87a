/*
 * Lists the drugs saved in the collection and opens a detail screen for a tapped drug, chosen by
 * the range its drug id falls in. The list is read once from AppDao in onCreate and is bound only
 * when it has entries. A back button closes the screen.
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
import com.ky.medical.ref.popular.adapter.SearchViewListAdapter;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.util.List;

/**
 * 更多-查看收藏记录
 */
public class MoreCollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** 收藏的药品列表 */
	private List<DrugInfo> dataList;

	/** 用于展示结果的ListView */
	private ListView lvResultList;
	/** ListView的adapter */
	private SearchViewListAdapter dataAdapter;
	private Context _context;
	private AppDao appDao = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_collection);
		_context = this;
		// 初始化dao
		appDao = DaoFactory.getAppDaoInstance(this);

		initListView();

		initListeners();

		setHeaderTitle(getResources().getString(R.string.more_search_collection));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DrugInfo dataInfo = dataList.get(position);
		Intent intent = new Intent();
		intent.putExtra("relationID", dataInfo.relation_id);
		// Ids from 1200001 to 1299999 open the chemical preparation detail, and ids from 1800001
		// to 1900000 inclusive open the herb detail; for example, 1250000 opens the first, 1900000
		// the second and 1300000 neither.
		if (dataInfo.drugID > 1200000 && dataInfo.drugID < 1300000) {
			intent.setClass(_context, ChemPreparationDetailActivity.class);
		} else if (dataInfo.drugID > 1800000 && dataInfo.drugID <= 1900000) {
			intent.setClass(_context, DrugDetailHerbActivity.class);
		}
		// Other ids have no detail screen to open.
		if (intent.getComponent() != null) {
			// getComponent stays null unless setClass ran above, so this check decides whether
			// anything is started.
			startActivity(intent);
		}
	}

	/**
	 * 绑定ListView的事件
	 */
	private void initListView() {
		dataList = appDao.getCollectionDrugList();
		// With a null or empty list no adapter or click listener is set, so onItemClick runs only
		// on a populated list.
		if (dataList != null && dataList.size() > 0) {
			dataAdapter = new SearchViewListAdapter(_context, dataList);
			lvResultList = (ListView) findViewById(R.id.lvResultList);
			lvResultList.setAdapter(dataAdapter);

			lvResultList.setVisibility(View.VISIBLE);
			lvResultList.setOnItemClickListener(this);
		}

	}

	/**
	 * 初始化事件绑定
	 */
	private void initListeners() {
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
