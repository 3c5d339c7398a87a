/*
 * Shows the drug-check results handed over in the launching Intent's "drugDrugCheckList" extra and
 * lets the user open one result, add another drug, or leave. onCreate sets the layout before
 * initListView and initButtonView, because both look up views in it. resultList is the same list
 * the adapter is built on, so a tapped row's position indexes it directly.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.bean.DrugCheckBean;

import java.util.List;

/**
 * 查询结果界面.
 */
public class ExamineDrugActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private Context _context;

	private Button backButton;

	private Button addButton;

	private List<DrugCheckBean> resultList;

	private ListView examineResultListView;

	private DrugCheckListAdapter resultAdapter;

	private Intent curIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.examine_result);
		_context = this;
		curIntent = getIntent();
		// 设置标题
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_examine_main);
		initListView();
		initButtonView();
	}

	private void initListView() {
		examineResultListView = (ListView) findViewById(R.id.examine_result_list);
		// This screen must be started with this extra, because getExtras() is null when the Intent
		// carries no extras at all.
		resultList = (List<DrugCheckBean>) curIntent.getExtras().get("drugDrugCheckList");
		resultAdapter = new DrugCheckListAdapter(_context, resultList);
		examineResultListView.setOnItemClickListener(this);
		examineResultListView.setAdapter(resultAdapter);
		examineResultListView.setVisibility(View.VISIBLE);
	}

	private void initButtonView() {
		addButton = (Button) findViewById(R.id.btn_examine_add);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are passed, so the search screen finds no "listExamineDrug" and starts
				// a new pending list with just the drug picked there.
				Intent intent = new Intent();
				intent.setClass(_context, ExamineDrugSearchActivity.class);
				ExamineDrugActivity.this.startActivity(intent);
			}
		});
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExamineDrugActivity.this.finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// All eight values are copied out of the tapped DrugCheckBean, so the detail screen gets
		// both drugs' IDs and names as well as the two search-side values without a lookup.
		if (resultList != null) {
			DrugCheckBean curItem = resultList.get(position);
			Intent intent = new Intent();
			intent.putExtra("drugOneID", curItem.getOneID());
			intent.putExtra("drugTwoID", curItem.getTwoID());
			intent.putExtra("drugOneName", curItem.getOneName());
			intent.putExtra("drugTwoName", curItem.getTwoName());
			intent.putExtra("searchDrugOne", curItem.getSearchDrugOne());
			intent.putExtra("searchDrugTwo", curItem.getSearchDrugTwo());
			intent.putExtra("searchDrugOneName", curItem.getSearchDrugOneName());
			intent.putExtra("searchDrugTwoName", curItem.getSearchDrugTwoName());
			intent.setClass(_context, ExamineDetailActivity.class);
			startActivity(intent);
		}
	}
}
