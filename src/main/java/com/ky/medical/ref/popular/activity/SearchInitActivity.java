/*
 * Runs a live drug search screen: each text change in the keyword field cancels pending work and,
 * for keys of two or more characters, queries the reference database in the background by drug
 * name or by indication. Results are shown only if the field still holds the text that was
 * searched. A header button switches between the two modes, and indication mode is gated by
 * AppUtil's activation check. Tapping a result or history row adds it to the history (in memory at
 * once, in the app database on a separate thread) and opens a detail screen chosen by drug id
 * range. When a search finds nothing, a tip panel lets the user submit the missing term to a
 * server, and a toast reports the reply.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.dao.bean.BaseDaoBean;
import com.ky.common.net.HttpConnectionCallback;
import com.ky.common.net.HttpConnectionUtil;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.BaseUtil;
import com.ky.common.util.StringUtils;
import com.ky.medical.ref.popular.AppTipActivationActivity;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.adapter.SearchViewListAdapter;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item click listener for both the result list and the history list; onItemClick tells
 * them apart only by whether dataList is empty.
 */
public class SearchInitActivity extends Activity implements AdapterView.OnItemClickListener  {
	private static final String TAG = SearchInitActivity.class.getName();
	private ReferenceDao dao = null;
	private AppDao appDao = null;
	private SearchViewListAdapter adapter;
	private ListView searchListView;
	private LinearLayout searchLayout;
	private LinearLayout loadingLayout;
	private SearchViewListAdapter historyAdapter;
	private Context _context;
	//历史记录列表
	private ListView dataHistoryListView;
    private RelativeLayout historyLayout;
    private RelativeLayout tipLayout;
	private CustomEditText etSearchKeyword;
	//检索数据
    private List<DrugInfo> dataList;
    //历史数据
    private List<DrugInfo> dataHistoryList;
    /**
     * Set in the search callback only when a search returns no rows; initTipDialog shows it in the
     * message and prefills the edit box with it.
     */
    private String lastSearchKey;
    
    /* 
	 * 0：按照适应症检索1：按照药物名称检索
     */
    private int intSearchType = 1;
    private Button searchType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_init);
		_context = this;
		dao = DaoFactory.getReferenceDaoInstance(this);
		appDao = DaoFactory.getAppDaoInstance(this);
	    searchType = (Button) findViewById(R.id.search_type);
	    etSearchKeyword = (CustomEditText) findViewById(R.id.etSearchKeyword);
	    searchType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching from indication (0) back to name (1) is always allowed; switching to
				// indication first passes the activation check, and if that fails the type stays 1
				// and the activation prompt opens instead.
				if(intSearchType == 0)
				{
					intSearchType = 1;
					searchType.setBackgroundResource(R.drawable.btn_header_search_type_name);
					// The hint is only changed while the field is unfocused, because the focus
					// listener blanks the hint on focus and restores the mode's hint on blur.
					if (!etSearchKeyword.hasFocus())
					{
						etSearchKeyword.setHint(R.string.search_drug_name_hint);
					}
				}
				else
				{
					if (AppUtil.isNotActivation(SearchInitActivity.this)) 
					{
						goTipActivation("indication");
					}
					else 
					{
						searchType.setBackgroundResource(R.drawable.btn_header_search_type_indication);
						intSearchType = 0;
						if(!etSearchKeyword.hasFocus())
						{
							etSearchKeyword.setHint(R.string.search_indication_hint);
						}
					}
				}
			}
		});
	    // Needs appDao from above, and must run before setUpListeners, which attaches the click
	    // listener to the history list view built here.
	    addDataHistoryListView();
	    searchListView = (ListView) findViewById(R.id.lvResultList);
	    dataList = new ArrayList<DrugInfo>();
	    adapter = new SearchViewListAdapter(_context,dataList);
	    searchListView.setAdapter(adapter);
	    loadingLayout = (LinearLayout)findViewById(R.id.loading_indicator);
	    searchLayout = (LinearLayout)findViewById(R.id.searchLl);
	    // Tapping the field's right-hand drawable resets the screen to the history view through
	    // cancelSearch.
	    etSearchKeyword.setRightDrawablesDownEvent(new CustomEditText.RightDrawablesDownEvent() {
			@Override
			public void execute() {
				cancelSearch();		
			}
		});
	    // Keeps the hint in step with intSearchType: empty while typing, the current mode's hint
	    // otherwise.
	    etSearchKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
				{
					Log.v(TAG, "有焦点");
					etSearchKeyword.setHint("");
				}
				else 
				{
					if(intSearchType == 0)
					{
						etSearchKeyword.setHint(R.string.search_indication_hint);
					}
					else
					{
						etSearchKeyword.setHint(R.string.search_drug_name_hint);
					}
					Log.v(TAG, "失去焦点");
				}
			}
		});
		//添加监听
	    etSearchKeyword.addTextChangedListener(new TextWatcher() {
			// Runs on every edit, so each keystroke cancels the previous task and may start a new
			// one.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//输入过程中搜索
				searchData();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {				
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});	 
		// ListView中各Item的点击事件
		setUpListeners();
		//修改标题
		TextView tv = (TextView)this.findViewById(R.id.tv_title);
		tv.setText(R.string.title_search_main);
		initTipLayout();
	}
	
	/**
	 * The "eventSource" extra tells the activation screen what was blocked: "indication" for the
	 * mode toggle, "drug" for opening a record.
	 */
	private void goTipActivation(String source) {
		Intent intent = new Intent(_context, AppTipActivationActivity.class);
		intent.putExtra("eventSource", source);
		startActivity(intent);
	}
	
	
	private void initTipDialog() {
        // Get the layout inflater
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflate the layout for the dialog
        final View textEntryView = factory.inflate(R.layout.search_init_newwork, null);
        TextView tipView = (TextView)textEntryView.findViewById(R.id.tip_view);
        final TextView tipEdit = (TextView)textEntryView.findViewById(R.id.tip_edit);
        StringBuilder sb = new StringBuilder();
        // The message names lastSearchKey and asks for the full Chinese term of the current mode:
        // indication when intSearchType is 0, drug name otherwise.
        sb.append("输入条件：【").append(lastSearchKey).append("】暂时没有数据，请填写完整的中文【");
        sb.append(intSearchType==0?"适应症":"药品名").append("】信息！");
        tipView.setText(sb.toString());
        tipEdit.setText(lastSearchKey);
        // The dialog is built on the parent activity rather than on this one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
        builder.setTitle("提交信息")
        .setView(textEntryView);
        builder.setPositiveButton(R.string.search_tip_dia_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	// Text that StringUtils.isNotChinese rejects leaves the dialog open so the user
            	// can correct it; nothing is sent.
            	if (StringUtils.isNotChinese(tipEdit.getText().toString())) 
            	{
            		keepDialog(dialog);
				}
            	else
            	{
            		// Posts three form fields: code is the device phone number or "none" when none
            		// is available, type is the current search mode, and content is the
            		// URL-encoded term; the reply goes to callBack.
            		String strContent = BaseUtil.urlEncoderToString(tipEdit.getText().toString(), "utf-8");
            		String tel = AndroidUtil.getPhoneNumber(SearchInitActivity.this);
            		if (tel == null) 
            		{
            			tel = "none";
					}
            		Map<String, String> haveParamUrlParams = new HashMap<String, String>();
            		haveParamUrlParams.put("code", tel);
            		haveParamUrlParams.put("type", String.valueOf(intSearchType));
            		haveParamUrlParams.put("content", strContent);
            		HttpConnectionUtil.postAsync("https://app.example/phone/saveNewWord.do", haveParamUrlParams, callBack);
            		destroyDialog(dialog);
            	}
            }
        })
        .setNegativeButton(R.string.search_tip_dia_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	destroyDialog(dialog);
            }
        });
        builder.create().show();
	}
	
	/**
	 * Handles the submit reply: an empty response is only logged, otherwise the JSON "success"
	 * flag picks the success or failure toast, and a parse error is printed without a toast.
	 */
	private HttpConnectionCallback callBack = new HttpConnectionCallback() {
		@Override
		public void execute(String response) {
			JSONObject jsonObj;
			try {
				if (BaseUtil.isEmpty(response)) {
					Log.e(TAG, "访问连接问题，服务器正在维护中。");
				} else {
					jsonObj = new JSONObject(response);
					if (null != jsonObj) 
					{
						if(jsonObj.getBoolean("success"))
						{
							Toast toast = Toast.makeText(SearchInitActivity.this, R.string.send_tip_add_word_success, Toast.LENGTH_SHORT);
							toast.show();
						}
						else 
						{
							Toast toast = Toast.makeText(SearchInitActivity.this, R.string.send_tip_add_word_fail, Toast.LENGTH_SHORT);
							toast.show();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void execute(Bundle response) {
		}
	};
	
	/**
	 * Sets the dialog superclass's private mShowing field through reflection, so a positive click
	 * with bad input keeps the dialog open; any reflection error is only printed.
	 */
	private void keepDialog(DialogInterface dialog) 
	{
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            //将mShowing变量设为false，使对话框点击按钮后不关闭
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Restores mShowing to true so the click that follows dismisses the dialog; both buttons call
	 * it before closing.
	 */
	private void destroyDialog(DialogInterface dialog) 
	{
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            //将mShowing变量设为true，使对话框可以关闭
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * The tip panel starts hidden and is shown only by the search callback when a search returns
	 * no rows.
	 */
	private void initTipLayout() {
		tipLayout = (RelativeLayout)findViewById(R.id.tipLayout);
		tipLayout.setVisibility(View.GONE);
		Button sendNoWordBt = (Button)findViewById(R.id.sendNoWordBt);
		sendNoWordBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击后取消键盘
				AndroidUtil.hiddenSoftInput(SearchInitActivity.this);
				// 点击后弹出对话框
				initTipDialog();
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		// Drops focus and the keyboard first, so the hint comes back if the user returns to this
		// screen.
		etSearchKeyword.clearFocus();
		//点击后取消键盘
		AndroidUtil.hiddenSoftInput(SearchInitActivity.this);
		final DrugInfo info;
		// An empty dataList means the history list is showing, so position indexes
		// dataHistoryList; otherwise it indexes the current results.
		if(dataList.size() == 0)
		{
			info = dataHistoryList.get(position);
		}
		else 
		{
			info = dataList.get(position);
		}
		// A record is blocked only when the app is not activated and AppUtil.compaerIssued accepts
		// its issued value; activated users always go through.
		if (AppUtil.isNotActivation(SearchInitActivity.this) && AppUtil.compaerIssued(info.issued) ) 
		{
			goTipActivation("drug");
		}
		else 
		{
			//保存搜索记录
			if(!dataHistoryList.contains(info))
			{
				// New entries go to the front so the most recent choice heads the history; the
				// contains check relies on DrugInfo equality to avoid duplicate rows.
				dataHistoryList.add(0, info);
			}			
			// The database write runs on its own thread, so opening the detail screen does not
			// wait for it; the row is stored with data_type 1 and the current time.
			new Thread() {
				@Override
				public void run() {
					DrugSearchCollectionBean sc = new DrugSearchCollectionBean();
					sc.drugID = info.drugID;
					sc.name_cn = info.name_cn;
					sc.name_en = info.name_en;
					sc.ab_phonetic = info.ab_phonetic;
					sc.relation_id = info.relation_id;
					sc.name_view = info.name_view;
					sc.data_type = 1;
					sc.regdate = System.currentTimeMillis();
					appDao.saveDrugSearchCollection(sc);
				}
			}.start();
			// The detail screen is picked from drugID, for example 1250000 opens
			// ChemPreparationDetailActivity, 1900000 opens DrugDetailHerbActivity, and exactly
			// 1200000 or 1300000 opens nothing.
			Intent intent = new Intent();
			intent.putExtra("relationID", info.relation_id);// 关联ID
			//1200000~1300000 为化学药品
			if (info.drugID > 1200000 && info.drugID < 1300000)
			{
				intent.setClass(_context, ChemPreparationDetailActivity.class);
			}
			//1800000~1900000 为中草药
			else if (info.drugID > 1800000 && info.drugID <= 1900000) 
			{
				intent.setClass(_context, DrugDetailHerbActivity.class);
			}
			// Other ids have no detail screen to open.
			if (intent.getComponent() != null) {
				startActivity(intent);
			}
		}
	}

	/**
	 * Loads saved history through appDao, and the history panel is made visible only when at least
	 * one row exists.
	 */
	private void addDataHistoryListView()
	{
		historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
		dataHistoryListView = (ListView) findViewById(R.id.dataHistoryListView);		
		dataHistoryList = appDao.getHistoryDrugList();
		historyAdapter = new SearchViewListAdapter(_context,dataHistoryList);
		dataHistoryListView.setAdapter(historyAdapter);
		if(dataHistoryList.size() > 0)
		{
			historyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Resets the screen to the history view: it cancels running tasks, swaps in an empty result
	 * adapter, and hides the loading and result panels.
	 */
	private void cancelSearch()
	{
		asyncLoader.cancelAllTask();
		dataList = new ArrayList<DrugInfo>();
	    adapter = new SearchViewListAdapter(_context,dataList);
	    searchListView.setAdapter(adapter);
		loadingLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.GONE);
		historyLayout.setVisibility(View.VISIBLE);
		historyAdapter.notifyDataSetChanged();
		// Clearing the text fires onTextChanged, so searchData runs once more with an empty key.
		etSearchKeyword.setText("");
		if(intSearchType == 0)
		{
			etSearchKeyword.setHint(R.string.search_indication_hint);
		}
		else 
		{
			etSearchKeyword.setHint(R.string.search_drug_name_hint);
		}
		etSearchKeyword.setCompoundDrawablePadding(5);
	}
	
	/**
	 * Shared by searchData and cancelSearch; each new search cancels every earlier task, whose
	 * cancelled hook clears its own isNotCancel flag.
	 */
	private AsyncLoader asyncLoader = new AsyncLoader();
	private void searchData()
	{
		// A new list and adapter replace the old ones rather than clearing them, so the previous
		// task's resultList is never modified in place.
		asyncLoader.cancelAllTask();
		dataList = new ArrayList<DrugInfo>();
	    adapter = new SearchViewListAdapter(_context,dataList);
	    searchListView.setAdapter(adapter);
		final String searchKey = etSearchKeyword.getText().toString().trim();
		Log.v(TAG, "search input>>>" + searchKey);
		// Keys under two characters after trimming never query; for example "a" or " a " is
		// skipped while "ab" searches.
		if ((searchKey != null) && (searchKey.length() > 1)) 
		{
			etSearchKeyword.setCompoundDrawablePadding(5);
			historyLayout.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			asyncLoader.putTask("loadData", null, null,
					new BaseAsyncTaskExecute() {
						// Cleared by cancelled(); the background loops poll it between rows so a
						// superseded search stops early.
						private boolean isNotCancel = true;
						private List<DrugInfo> resultList = new ArrayList<DrugInfo>();
						@Override
						public Object doInBackground(Object... objects) {
							// Searches the untrimmed field text, which is also the value returned
							// to callback and compared against the field there.
							return searchResult(etSearchKeyword.getText().toString());
						}
						private String searchResult(String searchKey) {
							long start = System.currentTimeMillis();
							long end;
							final List<DrugInfo> datas = new ArrayList<DrugInfo>();
							try {
								// 按适应症查询
								if (intSearchType == 0) {
									// Indication mode reads drugID, RelationID, res_id, NameView,
									// PreparationName and issued from each row; a non-integer id
									// throws and ends in the catch below with no rows kept.
									List<?> results = dao.getDrugInfoListByIndication(searchKey);
									end = System.currentTimeMillis();
									Log.v(TAG, ">>" + searchKey + "<<适应症查询时间"+ (end - start) + "结果大小："+ results.size());
									if (isNotCancel) {
										for (Object obj : results) {
											if (!isNotCancel) {
												return exitCurAsyncTask(searchKey);
											}
											if (obj instanceof BaseDaoBean) {
												BaseDaoBean baseDaoBean = (BaseDaoBean) obj;
												DrugInfo info = new DrugInfo();
												info.drugID = Integer.valueOf(baseDaoBean.get("drugID").toString());
												info.relation_id = Integer.valueOf(baseDaoBean.get("RelationID").toString());
												info.res_id = Integer.valueOf(baseDaoBean.get("res_id").toString());
												info.name_view = baseDaoBean.get("NameView").toString();
												info.preparationName = baseDaoBean.get("PreparationName").toString();
												info.issued = (String) baseDaoBean.get("issued");
												datas.add(info);
											} else {
												// In indication mode a row of any other type ends
												// the whole search and keeps no rows.
												return exitCurAsyncTask(searchKey);
											}
										}
										long listEnd = System.currentTimeMillis();
										Log.v(TAG, ">>" + searchKey + "<<整理列表时间" + (listEnd - end));
									}
								} 
								// 按药品名称查询
								else {
									// Name mode runs both DAO queries before reading either, and
									// lists the rows of the first query ahead of those of the
									// second.
									List<?> results = dao.getDrugInfoListByDrugName1(searchKey);
									List<?> resultTs = dao.getDrugInfoListByDrugName2(searchKey);
									end = System.currentTimeMillis();
									Log.v(TAG, ">>" + searchKey + "<<药品名查询时间"+ (end - start) + "结果大小："+ (results.size() + resultTs.size()));
									for (Object obj : results) {
										if (isNotCancel) {
											// In name mode rows of any other type are skipped,
											// unlike the indication branch.
											if (obj instanceof BaseDaoBean) {
												BaseDaoBean baseDaoBean = (BaseDaoBean) obj;
												DrugInfo info = new DrugInfo();
												info.drugID = Integer.valueOf(baseDaoBean.get("drugID").toString());
												info.relation_id = Integer.valueOf(baseDaoBean.get("RelationID").toString());
												info.name_view = baseDaoBean.get("NameView").toString();
												info.issued = (String) baseDaoBean.get("issued");
												datas.add(info);
											}
										} else {
											return exitCurAsyncTask(searchKey);
										}
									}
									List<DrugInfo> datasT = new ArrayList<DrugInfo>();
									for (Object obj : resultTs) {
										if (isNotCancel) {
											if (obj instanceof BaseDaoBean) {
												BaseDaoBean baseDaoBean = (BaseDaoBean) obj;
												DrugInfo info = new DrugInfo();
												info.drugID = Integer.valueOf(baseDaoBean.get("drugID").toString());
												info.relation_id = Integer.valueOf(baseDaoBean.get("RelationID").toString());
												info.name_view = baseDaoBean.get("NameView").toString();
												info.issued = (String) baseDaoBean.get("issued");
												datasT.add(info);
											}
										} else {
											return exitCurAsyncTask(searchKey);
										}
									}
									long listEnd = System.currentTimeMillis();
									Log.v(TAG, ">>" + searchKey + "<<整理列表时间" + (listEnd - end));
									// A cancel that arrives after both loops still discards the
									// combined rows.
									if (!isNotCancel) {
										return exitCurAsyncTask(searchKey);
									} else {
										datas.addAll(datasT);
										Log.v(TAG, ">>" + searchKey + "<<排序时间"
												+ (System.currentTimeMillis() - listEnd));
									}
								}
							} catch (Exception e) {
								// Any error returns the key with resultList still empty, so the
								// callback treats it as a search with no results.
								Log.v(TAG, "search >>>" + searchKey + "时，查询出错<<<<" + e.getMessage());
								return searchKey;
							}
							end = System.currentTimeMillis();
							Log.v(TAG, "search >>>" + searchKey + "用时：" + (end - start) + "<<<<");
							// A task cancelled during the final steps keeps no rows; callback shows
							// the kept rows on the main thread.
							if (isNotCancel) {
								resultList = datas;
							} else {
								return exitCurAsyncTask(searchKey);
							}
							return searchKey;
						}
						
						// Returns the key like a normal finish; resultList stays empty.
						private String exitCurAsyncTask(String searchKey) {
							Log.v(TAG, "search >>>" + searchKey + "已终止查询<<<<");
							return searchKey;
						}

						@Override
						public void cancelled() {
							isNotCancel = false;
						}

						@Override
						public void callback(Object obj) {
							Log.v(TAG, "查询条件==" + obj + "==输入条件=="
									+ etSearchKeyword.getText().toString());
							// Stale results are dropped: if "asp" finishes after the field already
							// reads "aspi", the strings differ and nothing is shown.
							if (!obj.toString().equals(etSearchKeyword.getText().toString())) {
								Log.v(TAG, "search not view >>>" + obj + ">>>大小为"+ dataList.size());
							} else {
								dataList = resultList;
								loadingLayout.setVisibility(View.GONE);
								etSearchKeyword.setCompoundDrawablePadding(5);
								Log.v(TAG, "search view >>>" + obj + ">>>大小为"+ dataList.size());
								// An empty result records the key for the submit dialog, shows the
								// tip panel, and hides the result panel while keeping its space.
								if (dataList == null|| dataList.size() == 0) 
								{
									lastSearchKey = obj.toString();
									tipLayout.setVisibility(View.VISIBLE);
									searchLayout.setVisibility(View.INVISIBLE);
								} 
								else
								{
									// A fresh adapter is set because dataList now points to a new
									// list the old adapter never saw.
									adapter = new SearchViewListAdapter(_context, dataList);
									searchListView.setAdapter(adapter);
								}
							}

						}
					});
		} 
		else if(searchKey.length() <= 1 && searchListView.isShown())
		{
		    // Only when the result list is on screen does a short key switch back to history,
		    // refreshing it so rows added by earlier clicks appear.
		    searchLayout.setVisibility(View.GONE);
		    historyLayout.setVisibility(View.VISIBLE);
		    historyAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Setup the listeners for each item on ListView
	 * 
	 */
	private void setUpListeners() {
		// One handler serves both lists, which is why onItemClick has to infer the source list.
		searchListView.setOnItemClickListener(this);
		dataHistoryListView.setOnItemClickListener(this);
	}
}
