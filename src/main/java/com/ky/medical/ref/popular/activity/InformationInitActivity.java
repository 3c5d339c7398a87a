/*
 * Lists news items from the local app database and keeps them in step with the server. In
 * onCreate, if the device is online and more than MIN_SYN_TIME has passed since the sync time
 * recorded in shared preferences, the time is restamped and syncNetInfo starts a thread. That
 * thread downloads the list, saves each item through appDao, trims stored records beyond the page
 * size, and messages synHandler. On the UI thread, the handler reloads the list from the database
 * through syncNetInfoToLocal and hides the loading bar. Stored items are shown at once, with a tip
 * layer when nothing is stored, and a tap opens InformationDetailActivity with the item's id and
 * type.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.BaseUtil;
import com.ky.common.util.NetUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.InformationBean;
import com.ky.medical.ref.popular.constant.AppConst;
import com.ky.medical.ref.popular.dao.DaoFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯首页
 */
public class InformationInitActivity extends BaseActivity {
	private static final String TAG = InformationInitActivity.class.getName();
	/** 异步同步网络数据 **/
	protected static final String SYN_NET_DATA_RESULT = "netDataResult";
	/** 上次从网络同步数据的时间 **/
	private static final String LAST_SYN_INFO_TIME = "lastSynInfoTime";
	/** 同步时间的间隔 **/
	private static final long MIN_SYN_TIME = 1000 * 60;
	/** 数据列表 **/
	private ListView dataListView;
	/** 适配器 **/
	private InformationInitListAdapter dataAdapter;
	/** 本地库 **/
	private AppDao appDao = null;
	/** 存放数据的list **/
	private List<InformationBean> viewDataList;
	/** 异步请求 **/
	private AsyncLoader asyncLoader = new AsyncLoader();
	/** 同步网络线程 **/
	private Thread synThread = null;
	/** 同步网络通知Handler **/
	private Handler synHandler = new Handler() {
		// The handler is created during activity construction, so it runs on the main thread.
		// Messages from sendEmptyMessage carry an empty bundle, so the value passed on is null,
		// and syncNetInfoToLocal does not read its argument.
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			syncNetInfoToLocal(data.get(SYN_NET_DATA_RESULT));
			// 关闭加载提示
			loadingLayout.setVisibility(View.GONE);
			super.handleMessage(msg);
		}
	};
	/** 加载提示信息 **/
	private LinearLayout loadingLayout;
	/** 无数据提示层 **/
	private LinearLayout tipInformationLl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		long start = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_init);
		appDao = DaoFactory.getAppDaoInstance(this);

		initComponentView();
		setHeaderTitle(getResources().getString(R.string.information_title));
		Log.v(TAG, "资讯初始时间：" + (System.currentTimeMillis() - start));

	}

	@Override
	protected void onPause() {
		// Pending loader tasks are cancelled. Clearing synThread only drops the reference; a
		// thread already running keeps going and still messages synHandler.
		if (asyncLoader != null) {
			asyncLoader.cancelAllTask();
		}
		if (synThread != null) {
			synThread = null;
		}
		super.onPause();
	}

	/**
	 * 加载控件视图数据
	 */
	private void initComponentView() {
		loadingLayout = (LinearLayout) findViewById(R.id.synInfoLoading);
		dataListView = (ListView) findViewById(R.id.lvResultList);

		// 是否需要从网络同步资讯列表
		long lastSynInfoTime = AndroidUtil.getSharedPreferences(this).getLong(
				LAST_SYN_INFO_TIME, 0);
		long currentTime = System.currentTimeMillis();
		// On first run the stored time is 0, so any online start syncs. Otherwise, with
		// MIN_SYN_TIME at 60000 ms, a gap of 30000 ms skips the sync and a gap of 61000 ms
		// triggers it.
		if (AndroidUtil.hasConnecting(this)
				&& (currentTime - lastSynInfoTime > MIN_SYN_TIME)) {
			SharedPreferences.Editor editor = AndroidUtil
					.getSharedPreferencesEditor(this);
			// The time is recorded before the download starts, so even a failed download blocks
			// another attempt until the interval has passed.
			editor.putLong(LAST_SYN_INFO_TIME, currentTime);
			editor.commit();
			syncNetInfo();
			// The loading bar is hidden again by synHandler once the thread finishes.
			loadingLayout.setVisibility(View.VISIBLE);
		}

		// 本地存储的资讯列表
		tipInformationLl = (LinearLayout) findViewById(R.id.tipInformationLl);
		viewDataList = appDao.getInformationList();
		// An empty list is substituted so the adapter never receives null. When online, the tip
		// switches to loading text with its own indicator, and the bottom loading bar is hidden.
		// The list view stays hidden until syncNetInfoToLocal finds data.
		if (viewDataList == null || viewDataList.size() == 0) {
			viewDataList = new ArrayList<InformationBean>();
			tipInformationLl.setVisibility(View.VISIBLE);
			if (AndroidUtil.hasConnecting(this)) {
				TextView tipContext = (TextView) findViewById(R.id.tipContext);
				LinearLayout loadingIndicator = (LinearLayout) findViewById(R.id.loading_indicator);
				loadingIndicator.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				tipContext.setText(R.string.information_loading_tip);
			}
			dataListView.setVisibility(View.GONE);
		}
		dataListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Reads the field at click time, so it indexes whichever list
						// syncNetInfoToLocal last gave the adapter.
						InformationBean infoBean = viewDataList
								.get(position);
						Intent intent = new Intent(
								InformationInitActivity.this,
								InformationDetailActivity.class);
						// The id travels as a string; the detail screen parses it back with
						// Long.parseLong.
						intent.putExtra("contentid",
								String.valueOf(infoBean.contentid));
						intent.putExtra("type", infoBean.type);
						startActivity(intent);
					}
				});

		dataAdapter = new InformationInitListAdapter(this, dataListView,
				viewDataList);
		dataListView.setAdapter(dataAdapter);
	}

	/**
	 * 异步获取网络数据列表，并刷新本地列表
	 */
	private void getNetInformationList() {
		// Cancelling first leaves at most one pending list download on this loader. The callback
		// reloads from the database rather than parsing the response.
		asyncLoader.cancelAllTask();
		asyncLoader.putTask("downInformation", "", null,
				new BaseAsyncTaskExecute() {
					public Object doInBackground(Object... params) {
						// 从网络上获取列表
						String response = NetUtil
								.sendHttpGet("http://mobile.api.example/mobile/api/getInfo.php?ac=list&mdl=info&cat=drugref&start=0&num=50");
						return response;
					}

					@Override
					public void callback(Object result) {
						syncNetInfoToLocal(result);
					}
				});
	}

	/**
	 * 启动线程开始同步网络数据列表，并保存至本机
	 */
	public void syncNetInfo() {
		Log.v(TAG, "当前主线" + Thread.currentThread());
		long start = System.currentTimeMillis();
		synThread = new Thread(new Runnable() {
			public void run() {
				Log.v(TAG, "当前GET1线" + Thread.currentThread());
				// 从网络上获取列表
				String response = NetUtil
						.sendHttpGet("http://mobile.api.example/mobile/api/getInfo.php?ac=list&mdl=info&cat=drugref&start=0&num=50");
				try {
					if (response != null) {
						// 在本线程的列表上整理，不改动列表控件正在显示的viewDataList
						List<InformationBean> synDataList = appDao.getInformationList();
						// New items are inserted ahead of the stored ones, keeping their server
						// order. For example, stored [A, B] plus new X then Y gives [X, Y, A, B].
						int newIndex = 0;
						JSONArray jsonArray = new JSONArray(response);
						JSONObject jsonObj = null;
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonObj = jsonArray.getJSONObject(i);
							InformationBean saveBean = new InformationBean();
							saveBean.contentid = jsonObj.getLong("contentid");
							// The server sends seconds; the value is stored in milliseconds.
							saveBean.inputtime = jsonObj.getLong("inputtime") * 1000;
							saveBean.thumb = jsonObj.getString("thumb");
							// The thumb title keeps the text from the last '/' onward, so
							// "a/b/c.jpg" gives "/c.jpg".
							if (!BaseUtil.isEmpty(saveBean.thumb)) {
								saveBean.thumbtitle = saveBean.thumb
										.substring(saveBean.thumb
												.lastIndexOf("/"));
							}
							saveBean.title = jsonObj.getString("title");
							saveBean.username = jsonObj.getString("username");
							saveBean.type = jsonObj.getString("type");
							saveBean.regdate = System.currentTimeMillis();
							appDao.saveInformationBean(saveBean);
							// 新数据按原顺序放在本地列表（按发布时间倒序）之前
							if (saveBean.newDataFlag) {
								synDataList.add(newIndex++, saveBean);
							}
						}

						// 数据表只存最近的50条记录
						if (synDataList.size() > AppConst.PER_PAGE_SIZE) {
							List<InformationBean> delList = synDataList
									.subList(AppConst.PER_PAGE_SIZE, synDataList.size());
							for (InformationBean informationBean : delList) {
								appDao.clearInformation(informationBean.contentid);
							}
						}

					}
					// Sent even when the response is null, so the loading bar is hidden and the
					// list refreshed whether or not the download succeeded.
					synHandler.sendEmptyMessage(0);
				} catch (JSONException e) {
					Log.d(TAG, e.getMessage());
					e.printStackTrace();
					// 关闭加载提示，显示本地列表
					synHandler.sendEmptyMessage(0);
				}
			}
		});
		synThread.start();
		Log.v(TAG, "网络同步时间：" + (System.currentTimeMillis() - start));
	}

	/**
	 * 从本地库重新加载列表并刷新显示
	 */
	public void syncNetInfoToLocal(Object result) {
		Log.v(TAG, "当前GET2线" + Thread.currentThread());
		long start = System.currentTimeMillis();

		// The list is reloaded from the database, and a new adapter is built each time instead of
		// updating the old one.
		viewDataList = appDao.getInformationList();
		dataAdapter = new InformationInitListAdapter(this, dataListView,
				viewDataList);
		dataListView.setAdapter(dataAdapter);
		// The first sync fills a list that was hidden while it was empty.
		if (!viewDataList.isEmpty()) {
			tipInformationLl.setVisibility(View.GONE);
			dataListView.setVisibility(View.VISIBLE);
		}
		Log.v(TAG, "网络保存时间：" + (System.currentTimeMillis() - start));
	}
}
