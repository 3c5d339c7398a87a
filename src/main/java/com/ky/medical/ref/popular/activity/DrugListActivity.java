/*
 * Shows a list of drugs for the category whose tree code arrives in the intent extras, and opens a
 * detail screen for a tapped drug. onCreate loads the list on a worker thread, and the Handler
 * then builds the adapter, click listener and back button on the main thread before closing the
 * progress dialog. A tap saves the drug to the collection table on another thread and starts a
 * chemical or herbal detail activity, chosen by relation_id. A paging variant built on
 * ListViewPagingBase is also defined; addListViewPaging must run before firstLoad.
 */
package com.ky.medical.ref.popular.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.common.paging.ListViewPagingBase;
import com.ky.common.paging.ValueHolder;
import com.ky.common.util.BaseUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.util.ArrayList;
import java.util.List;

public class DrugListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private static final String TAG = DrugListActivity.class.getName();
	
	private ListView listView;
	private ListViewAdapter adapter;
	private List<DrugInfo> dataList;
	private long totalCount = 0L;
	private int pageSize = 20;
	/**
	 * Set only by addListViewPaging; firstLoad dereferences it, so the two must be called in that
	 * order.
	 */
	private ListViewPagingBase base;
	private String drugCategoryTreeCode;
	private ReferenceDao dao;
	private AppDao appDao;
	
	private ProgressDialog dialog = null;
	
	/**
	 * Runs on the thread that created the activity, so the views are touched only after the worker
	 * thread has filled dataList and sent its message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 初始化页面
			initData();
			initListeners();
			initBackListeners();
			// 消除进度条
			dialog.dismiss();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_list);
		
		// 声明进度条
		dialog = AppUtil.createProgressDialog(this);
		String drugCategoryName = null;
		
		// 用intent取得传过来的值
		Bundle bunde = getIntent().getExtras();
		if (bunde != null) {
			drugCategoryTreeCode = bunde.getString("drugCategoryTreeCode");
			drugCategoryName = bunde.getString("drugCategoryName");
		}
		dao = DaoFactory.getReferenceDaoInstance(this);
		appDao = DaoFactory.getAppDaoInstance(this);
		
		// 后台执行数据库操作
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The database query runs off the UI thread. dataList is read only after the
				// message below arrives, so the adapter never wraps a null list.
				dataList = dao.listDrugClassify(drugCategoryTreeCode);
				handler.sendEmptyMessage(0);
			}
		}).start();
		
		String title = "药物列表";
		
		// With a category name of "X" the header becomes 药物列表_X; a null or empty name leaves the
		// bare title.
		if (!BaseUtil.isEmpty(drugCategoryName)) {
			title += ("_" + drugCategoryName);
		}
		
		this.setHeaderTitle(title);
	}
	
	private void initBackListeners() {
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// position indexes dataList directly, which matches because the adapter shows dataList in
		// order with no header rows.
		final DrugInfo item = dataList.get(position);
		Integer relation_id = item.relation_id;
		Log.v(TAG, "药品说明书id=" + relation_id);
		
		Bundle bundle = new Bundle();
		bundle.putInt("relationID", relation_id);

		// Saving to the collection runs on its own thread, so the detail screen opens without
		// waiting for the write.
		new Thread() {
			@Override
			public void run() {
				DrugSearchCollectionBean bean = new DrugSearchCollectionBean();
				bean.drugID = item.drugID;
				bean.name_cn = item.name_cn;
				bean.name_en = item.name_en;
				bean.ab_phonetic = item.ab_phonetic;
				bean.relation_id = item.relation_id;
				bean.name_view = item.name_view;
				bean.data_type = 1;
				bean.regdate = System.currentTimeMillis();

				appDao.saveDrugSearchCollection(bean);
			}
		}.start();

		// 向药物详细页面跳转
		Intent intent = null;
		// A relation_id below 1200000 opens ChemPreparationDetailActivity; 1200000 and above opens
		// DrugDetailHerbActivity. Both receive the id under the key "relationID".
		if (relation_id < 1200000) {
			intent = new Intent(this, ChemPreparationDetailActivity.class);
			intent.putExtras(bundle);
		} else {
			intent = new Intent(this, DrugDetailHerbActivity.class);
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	/**
	 * Synchronous form of onCreate's setup: it queries on the calling thread and builds the
	 * adapter and title, but attaches no click or back listeners.
	 */
	private void initViews() {
		String drugCategoryName = null;
		
		// 用intent取得传过来的值
		Bundle bunde = getIntent().getExtras();
		if (bunde != null) {
			drugCategoryTreeCode = bunde.getString("drugCategoryTreeCode");
			drugCategoryName = bunde.getString("drugCategoryName");
		}
		dao = DaoFactory.getReferenceDaoInstance(this);
		appDao = DaoFactory.getAppDaoInstance(this);
		
		dataList = dao.listDrugClassify(drugCategoryTreeCode);

		// 初始化页面
		initData();
		
		String title = "药物列表";
		
		if (!BaseUtil.isEmpty(drugCategoryName)) {
			title += ("_" + drugCategoryName);
		}
		
		this.setHeaderTitle(title);
	}
	
	private void initListeners() {
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * The adapter keeps a reference to whatever dataList holds at this moment, so this must run
	 * after dataList has been assigned.
	 */
	private void initData() {
		adapter = new ListViewAdapter(dataList);
		listView = (ListView) findViewById(R.id.list_category);
		listView.setAdapter(adapter);
	}
	
	//================下面是分页用================
	private void addListViewPaging() {
		listView = (ListView) findViewById(R.id.list_category);
		dataList = new ArrayList<DrugInfo>();
		
		adapter = new ListViewAdapter(dataList);
		
		base = new ListViewPagingBase(DrugListActivity.this, listView, adapter, dataList) {
			@ SuppressWarnings("unchecked")
			@Override
			public ValueHolder getChangeData(int currentPage, int pageSize, int pageStart) {
				ValueHolder valueHolder = new ValueHolder();
				
				// totalCount is placed in the holder only for the first page; other pages return
				// just the list.
				if (currentPage == 0) {
					valueHolder.totalCount = totalCount;
				}
				
				List<DrugInfo> resultList = dao.listDrugClassify(drugCategoryTreeCode);
				valueHolder.list = resultList;
				dataList.addAll(resultList);
				
				return valueHolder;
			}
		};
		base.setPageSize(pageSize);
	}
	
	private void firstLoad() {
		dataList = new ArrayList<DrugInfo>();
		adapter = new ListViewAdapter(dataList);
		base.firstLoadData(adapter, dataList);
	}
	
	/**
	 * Renders each DrugInfo as a single arrow row that shows its name_view.
	 */
	class ListViewAdapter extends BaseAdapter {
		private List<?> list;
		
		public ListViewAdapter(List<?> list) {
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public DrugInfo getItem(int position) {
			return dataList.get(position);
		}
		
		@Override
		public long getItemId(int pos) {
			return pos;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is, and only the text is reset, so inflation happens
			// once per visible row.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) DrugListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.list_item_arrow, parent, false);
			}
			
			DrugInfo item = getItem(position);
			TextView textView = (TextView) convertView.findViewById(R.id.list_content);
			textView.setText(item.name_view);
			
			return convertView;
		}
	}
}
