/*
 * Searches the reference database for drugs as the user types and lets them pick one to add to a
 * pending review list of at most five drugs. Each text change runs searchData, which cancels any
 * running task, puts an empty adapter in place and queues one background task on asyncLoader. That
 * task fills its own resultList and returns the keyword it searched. Its callback shows the rows
 * only if that keyword still equals the field text. When no search is showing, a history list from
 * appDao is shown instead. A tap adds the drug to the list carried in the launching Intent and
 * opens ExamineDrugSelectActivity.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import com.ky.common.paging.ListViewPagingBase;
import com.ky.common.paging.ValueHolder;
import com.ky.common.util.AndroidUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.adapter.SearchViewListAdapter;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.async.ProgressBarHandler;
import com.ky.medical.ref.popular.bean.DrugInfoParcelable;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One onItemClick serves both the search list and the history list; setUpListeners registers it on
 * both.
 */
public class ExamineDrugSearchActivity extends Activity implements AdapterView.OnItemClickListener {
    
    private final static String TAG = ExamineDrugSearchActivity.class.getName();
    
    private Context _context;
    
    private ListView dataHistoryListView;
    
    /**
     * Built around progressLayout in initComponentView; the paging callback sends it each page's
     * row count as the message code.
     */
    private ProgressBarHandler handler;
    
    private RelativeLayout progressLayout;
    
    private RelativeLayout historyLayout;
    
    private LinearLayout searchLayout;
    
    /**
     * The rows the search list currently shows. searchData and cancelSearch replace it with a new
     * list rather than clearing it. onItemClick reads its size to tell which list was tapped.
     */
    private List<DrugInfo> dataList;
    
    /**
     * Loaded once from appDao in loadHistoryDataList. onItemClick puts newly tapped drugs at its
     * front.
     */
    private List<DrugInfo> dataHistoryList;
    
    private ReferenceDao refDao;
    
    private AppDao appDao;
    
    private ListView searchListView;
    
    private CustomEditText etSearchKeyword;
    
    /**
     * Only addListViewPaging assigns this, so firstLoad needs that call to have run first.
     */
    private ListViewPagingBase base;
    
    private SearchViewListAdapter adapter;
    
    private SearchViewListAdapter historyAdapter;
    
    private Button backButton;
    
    // 默认按照标准名-原研搜索
    private int intSearchType = 1;
    
    private Button searchTypeBtn;
    
    private LinearLayout loadingLayout;
    
    /**
     * searchData and cancelSearch share this one loader, and each calls cancelAllTask before
     * changing the list, so an older search is asked to stop before its rows could be shown.
     */
    private AsyncLoader asyncLoader = new AsyncLoader();
    
    private Intent curIntent;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.examine_drug_search);
        _context = this;
        // Both DAOs come from DaoFactory with this activity as context. refDao serves the searches
        // and name lookups, and appDao the history list.
        appDao = DaoFactory.getAppDaoInstance(_context);
        refDao = DaoFactory.getReferenceDaoInstance(_context);
        // 设置标题
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_examine_main);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_indicator);
        searchLayout = (LinearLayout) findViewById(R.id.searchLl);
        searchListView = (ListView) findViewById(R.id.lvResultList);
        dataList = new ArrayList<DrugInfo>();
        // This empty adapter is later replaced by searchData and cancelSearch, which each build a
        // new one over a new list.
        adapter = new SearchViewListAdapter(_context, dataList);
        initComponentView();
        // Must run before setUpListeners, which registers the click listener on
        // dataHistoryListView; that view is only looked up inside initListView.
        initListView();
        initButtonView();
        setUpListeners();
        // Read last, which still works because onItemClick, its only reader, can only fire after
        // onCreate returns.
        curIntent = getIntent();
    }
    
    // 初始化组件
    private void initComponentView() {
        progressLayout = (RelativeLayout) this.findViewById(R.id.rlpb);
        handler = new ProgressBarHandler(progressLayout);
        searchTypeBtn = (Button) this.findViewById(R.id.search_type);
        searchTypeBtn.setVisibility(View.GONE);
        etSearchKeyword = (CustomEditText) this.findViewById(R.id.etSearchKeyword);
        etSearchKeyword.setHint(R.string.search_drug_name_hint);
        etSearchKeyword.setBackgroundResource(R.drawable.search_et__no_btn_bg);
        // The hint is cleared while the field has focus. On losing focus it comes back matching
        // the search type: 0 gives the indication hint, and any other value gives the drug-name
        // hint.
        etSearchKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSearchKeyword.setHint("");
                } else {
                    if (intSearchType == 0) {
                        etSearchKeyword.setHint(R.string.search_indication_hint);
                    } else {
                        etSearchKeyword.setHint(R.string.search_drug_name_hint);
                    }
                }
            }
        });
        // A tap on the field's right-side drawable runs cancelSearch.
        etSearchKeyword.setRightDrawablesDownEvent(new CustomEditText.RightDrawablesDownEvent() {
            @Override
            public void execute() {
                cancelSearch();
            }
        });
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including the setText("") inside cancelSearch. That call
                // therefore re-enters searchData with an empty key and takes its short-key branch.
                searchData();
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearchKeyword.requestFocus();
    }
    
    /*
     * 取消本次搜索
     */
    private void cancelSearch() {
        // 取消运行的异步事件
        asyncLoader.cancelAllTask();
        // A new list makes dataList.size() 0, so onItemClick treats taps as history taps from now
        // on.
        dataList = new ArrayList<DrugInfo>();
        adapter = new SearchViewListAdapter(_context, dataList);
        searchListView.setAdapter(adapter);
        loadingLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        historyAdapter.notifyDataSetChanged();
        // Clearing the text triggers the TextWatcher, so searchData runs once more with an empty
        // key after the history is already showing.
        etSearchKeyword.setText("");
        etSearchKeyword.setCompoundDrawablePadding(5);
    }
    
    /*
     * 搜索方法
     */
    private void searchData() {
        // 取消异步搜索事件
        asyncLoader.cancelAllTask();
        // A fresh list and adapter are installed before the key is checked, so even a
        // one-character key leaves the search list empty.
        dataList = new ArrayList<DrugInfo>();
        // 清空适配器
        adapter = new SearchViewListAdapter(_context, dataList);
        searchListView.setAdapter(adapter);
        String searchKey = etSearchKeyword.getText().toString().trim();
        Log.v(TAG, "search input>>>" + searchKey);
        // At least two characters are needed after trimming. For example, " a " trims to "a",
        // length 1, and falls to the history branch, while "ab" starts a search.
        if (searchKey != null && searchKey.length() > 1) {
            etSearchKeyword.setCompoundDrawablePadding(5);
            historyLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            // doInBackground re-reads the untrimmed text. callback compares against the untrimmed
            // text too, so the two stay consistent.
            asyncLoader.putTask("loadData", null, null, new BaseAsyncTaskExecute() {
                // Cleared by cancelled(). searchResult checks it between rows, so a cancelled
                // search stops early and never sets resultList.
                private boolean isNotCancel = true;
                
                // Starts as an empty list, so a task that stops early or fails hands callback an
                // empty list, which shows the no-result toast.
                private List<DrugInfo> resultList = new ArrayList<DrugInfo>();
                
                @Override
                public Object doInBackground(Object... params) {
                    // Reads the field again on the background thread, untrimmed. So "ab " is
                    // searched with its trailing space, while the length check above used the
                    // trimmed text.
                    return searchResult(etSearchKeyword.getText().toString());
                }
                
                // This returns the keyword it searched, not the rows. callback uses that keyword
                // to recognise stale results, and the rows go through resultList.
                private String searchResult(String searchKey) {
                    List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();
                    try {
                        // Any type other than 0 runs the two name queries, and their rows are
                        // mapped to DrugInfo with drugID, relation_id and name_view.
                        if (intSearchType != 0) {
                            List<?> objStandList = refDao
                                    .getDrugInfoListByDrugName1(searchKey);
                            // Both queries run before any mapping, so cancelling during the
                            // queries is only noticed at the first row check.
                            List<?> objOriginList = refDao
                                    .getDrugInfoListByDrugName2(searchKey);
                            for (Object object : objStandList) {
                                if (isNotCancel) {
                                    if (object instanceof BaseDaoBean) {
                                        BaseDaoBean curDaoBean = (BaseDaoBean) object;
                                        DrugInfo resultDrugInfo = new DrugInfo();
                                        // Each column goes through toString and Integer.valueOf. A
                                        // missing or non-numeric value throws, and the catch below
                                        // returns the key with resultList still empty.
                                        resultDrugInfo.drugID = Integer.valueOf(curDaoBean.get(
                                                "drugID").toString());
                                        resultDrugInfo.relation_id = Integer.valueOf(curDaoBean.get(
                                                "RelationID").toString());
                                        resultDrugInfo.name_view = curDaoBean.get("NameView")
                                                .toString();
                                        drugInfoList.add(resultDrugInfo);
                                    }
                                } else {
                                    // exitCurAsyncTask hands back its argument unchanged, so an
                                    // early exit returns the same key as a normal finish; only
                                    // resultList stays empty.
                                    searchKey = exitCurAsyncTask(searchKey);
                                    return searchKey;
                                }
                            }
                            // Rows from the second query are gathered apart and appended after the
                            // first query's rows, so first-query matches come first. A drug found
                            // by both queries appears twice.
                            List<DrugInfo> tempOriginList = new ArrayList<DrugInfo>();
                            for (Object object : objOriginList) {
                                if (isNotCancel) {
                                    if (object instanceof BaseDaoBean) {
                                        BaseDaoBean curDaoBean = (BaseDaoBean) object;
                                        DrugInfo resultDrugInfo = new DrugInfo();
                                        resultDrugInfo.drugID = Integer.valueOf(curDaoBean.get(
                                                "drugID").toString());
                                        resultDrugInfo.relation_id = Integer.valueOf(curDaoBean.get(
                                                "RelationID").toString());
                                        resultDrugInfo.name_view = curDaoBean.get("NameView")
                                                .toString();
                                        tempOriginList.add(resultDrugInfo);
                                    }
                                } else {
                                    searchKey = exitCurAsyncTask(searchKey);
                                    return searchKey;
                                }
                            }
                            if (isNotCancel) {
                                drugInfoList.addAll(tempOriginList);
                            } else {
                                searchKey = exitCurAsyncTask(searchKey);
                                return searchKey;
                            }
                        } else {
                            // Type 0 searches by indication and also copies res_id and
                            // PreparationName. Unlike the name branch, a row that is not a
                            // BaseDaoBean ends this search instead of being skipped.
                            List<?> objList = refDao
                                    .getDrugInfoListByIndication(searchKey);
                            if (isNotCancel) {
                                for (Object object : objList) {
                                    if (isNotCancel) {
                                        if (object instanceof BaseDaoBean) {
                                            BaseDaoBean curDaoBean = (BaseDaoBean) object;
                                            DrugInfo resultDrugInfo = new DrugInfo();
                                            resultDrugInfo.drugID = Integer.valueOf(curDaoBean.get(
                                                    "drugID").toString());
                                            resultDrugInfo.relation_id = Integer
                                                    .valueOf(curDaoBean.get("RelationID").toString());
                                            resultDrugInfo.res_id = Integer.valueOf(
                                                    curDaoBean.get("res_id").toString());
                                            resultDrugInfo.name_view = curDaoBean.get("NameView")
                                                    .toString();
                                            resultDrugInfo.preparationName = curDaoBean.get(
                                                    "PreparationName").toString();
                                            drugInfoList.add(resultDrugInfo);
                                        } else {
                                            searchKey = exitCurAsyncTask(searchKey);
                                            return searchKey;
                                        }
                                    } else {
                                        searchKey = exitCurAsyncTask(searchKey);
                                        return searchKey;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // On any failure the key is still returned. callback then matches it
                        // against the field and, with resultList empty, shows the no-result toast.
                        Log.e(TAG, "search >>>" + searchKey + ": " + e);
                        return searchKey;
                    }
                    // The rows are kept for callback, which shows them on the main thread.
                    if (isNotCancel) {
                        // Handing the rows over through the field keeps the return value free to
                        // carry the key, which callback compares on the main thread.
                        resultList = drugInfoList;
                    } else {
                        searchKey = exitCurAsyncTask(searchKey);
                    }
                    return searchKey;
                    
                }
                
                // Returns its argument unchanged.
                private String exitCurAsyncTask(String curSearchValue) {
                    return curSearchValue;
                }
                
                @Override
                public void cancelled() {
                    isNotCancel = false;
                }
                
                @Override
                public void callback(Object result) {
                    try {
                        // The comparison uses the untrimmed field text, as doInBackground did. For
                        // example, if the user types "asp" while the "as" search runs, that task
                        // returns "as", which no longer matches, and its rows are dropped.
                        if (result.toString().equals(etSearchKeyword.getText().toString())) {
                            dataList = resultList;
                            loadingLayout.setVisibility(View.GONE);
                            etSearchKeyword.setCompoundDrawablePadding(5);
                            // A null or empty result hides the search area and shows a short toast
                            // near the top-left corner, offset 40 and 90 pixels.
                            if (dataList != null && dataList.size() != 0) {
                                /* 数据适配器 */
                                adapter = new SearchViewListAdapter(_context, dataList);
                                searchListView.setAdapter(adapter);
                            } else {
                                searchLayout.setVisibility(View.INVISIBLE);
                                Toast toast = Toast.makeText(ExamineDrugSearchActivity.this,
                                        R.string.search_no_result, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP | Gravity.LEFT, 40, 90);
                                toast.show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception inside the block makes callback call itself again with the
                        // same result.
                        callback(result);
                    }
                }
                
            });
        } else if (searchKey.length() <= 1) {
            // The history comes back only if the search list is on screen, so repeated short keys
            // while the history already shows change nothing.
            if (searchListView.isShown()) {
                searchLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /*
     * 初始化列表
     */
    private void initListView() {
        addDataHistoryListView();
    }
    
    private void initButtonView() {
        backButton = (Button) this.findViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // The activity is finished before the soft keyboard is hidden for it.
                ExamineDrugSearchActivity.this.finish();
                // 返回之前自动隐藏输入法
                AndroidUtil.hiddenSoftInput(ExamineDrugSearchActivity.this);
            }
        });
    }
    
    // 添加搜索历史列表
    private void addDataHistoryListView() {
        historyLayout = (RelativeLayout) this.findViewById(R.id.history_layout);
        dataHistoryListView = (ListView) this.findViewById(R.id.dataHistoryListView);
        // 加载最近浏览列表记录
        loadHistoryDataList();
    }
    
    /*
     * 加载列表数据
     */
    private void loadHistoryDataList() {
        dataHistoryList = appDao.getHistoryDrugList();
        historyAdapter = new SearchViewListAdapter(_context, dataHistoryList);
        dataHistoryListView.setAdapter(historyAdapter);
        // The history layout is made visible only when at least one drug is stored. With none, it
        // keeps the visibility set in the layout file.
        if (dataHistoryList.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /*
     * 添加列表分页
     */
    private void addListViewPaging() {
        searchListView = (ListView) this.findViewById(R.id.lvResultList);
        dataList = new ArrayList<DrugInfo>();
        adapter = new SearchViewListAdapter(_context, dataList);
        // Pages hold 50 rows. The paging base calls getChangeData for each page with its number,
        // size and start offset.
        base = new ListViewPagingBase(_context, searchListView, adapter, dataList, 50) {
            @Override
            public ValueHolder getChangeData(int pageNo, int pageSize, int startIndex) {
                Log.v(TAG, "\u300b\u300b\u300b\u300b\u300b\u300b>>>>>>>>>\u5f53\u524d\u9875\uff1a" + pageNo
                        + ">>>>>>>>>\u9875\u5927\u5c0f\uff1a" + pageSize
                        + ">>>>>>>>>\u8d77\u59cb\u4f4d\u7f6e\uff1a" + startIndex);
                ValueHolder valueHolder = new ValueHolder();
                // The rows come from getPerPageDataList using the field text at the moment the
                // page loads, not the text at the time paging began.
                List<DrugInfo> tempList = getPerPageDataList(pageSize, startIndex);
                long totalCount;
                // Only page 0 asks the database for the total count; later pages reuse the value
                // the paging base kept through getTotalCount.
                if (pageNo == 0) {
                    totalCount = queryTotalCount();// 查询总记录数
                } else {
                    totalCount = getTotalCount();
                }
                valueHolder.list = tempList;
                valueHolder.totalCount = totalCount;
                dataList.addAll(tempList);
                // The row count is the message code sent to ProgressBarHandler, so an empty page
                // sends 0.
                handler.sendEmptyMessage(tempList.size());
                return valueHolder;
            }
        };
    }
    
    private void inVisibilityProgressBar() {
        progressLayout.setVisibility(View.GONE);
    }
    
    private void setUpListeners() {
        searchListView.setOnItemClickListener(this);
        dataHistoryListView.setOnItemClickListener(this);
    }
    
    /**
     * Uses the same two-character trimmed-key rule as searchData, but loads through base instead
     * of asyncLoader, and hides the keyboard once the first page starts.
     */
    private void firstLoad() {
        String searchKey = etSearchKeyword.getText().toString().trim();
        if (searchKey != null && searchKey.length() > 1) {
            historyLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            dataList = new ArrayList<DrugInfo>();
            adapter = new SearchViewListAdapter(_context, dataList);
            // A new list and adapter go to base, so rows from an earlier key are not kept.
            base.firstLoadData(adapter, dataList);
            searchListView.setVisibility(View.VISIBLE);
            AndroidUtil.hiddenSoftInput(this);
        } else if (searchKey.length() <= 1) {
            // The short-key branch acts only when the search list is on screen: it hides the
            // progress bar and the list, then shows the history.
            if (searchListView.isShown()) {
                inVisibilityProgressBar();
                searchListView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DrugInfo curDrug = null;
        // Both lists share this handler, and dataList being empty means the history is showing. So
        // position indexes dataHistoryList then, and the search results otherwise.
        if (dataList.size() == 0) {
            curDrug = dataHistoryList.get(position);
        } else {
            curDrug = dataList.get(position);
        }
        
        AndroidUtil.hiddenSoftInput(this);
        // contains uses DrugInfo's equals. The drug is added at index 0 of the in-memory list;
        // nothing here saves it through appDao.
        if (!dataHistoryList.contains(curDrug)) {
            dataHistoryList.add(0, curDrug);
        }
        //获取待审核数据列表
        ArrayList<DrugInfoParcelable> listDrug = curIntent.getParcelableArrayListExtra("listExamineDrug");
       
        // 待审核列表不存在时新建
        if (listDrug == null) {
            // The extra is absent when this screen was opened without it, as ExamineDrugActivity's
            // add button does, so the pending list starts empty.
            listDrug = new ArrayList<DrugInfoParcelable>();
        }
        
        // 如果列表数量满5则提示用户无法再添加
        if (listDrug.size() < 5) {
            // Reached only with fewer than five drugs pending. For example, four pending become
            // five after the add, and a fifth tap with five pending goes to the else branch.
            boolean isMatch = false;
            for (DrugInfoParcelable drug:listDrug) {
                // Duplicates are found by comparing drugID int values, so the same drug from
                // another row or list is still refused. A match shows a centred toast and nothing
                // is added.
                if (drug.drugID.intValue() == curDrug.drugID.intValue()) {
                    Toast toast = Toast.makeText(_context,
                            "\u8be5\u836f\u7269\u5df2\u7ecf\u5728\u5f85\u5ba1\u6838\u5217\u8868\u4e2d", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    isMatch = true;
                    break;
                }
            }
            
            if (!isMatch) {
                //封装DrugInfo数据
                DrugInfoParcelable drugInfoPar = new DrugInfoParcelable();
                // Only drugID and relation_id are copied from the tapped row. name_view is looked
                // up again in refDao by drugID.
                drugInfoPar.drugID = curDrug.drugID;
                drugInfoPar.relation_id = curDrug.relation_id;
                //取回name_view
                DrugInfo tempDrug = refDao.getDrugName(drugInfoPar.drugID);
                drugInfoPar.name_view = tempDrug.name_view;
                
                listDrug.add(drugInfoPar);
                
                // The enlarged list goes out in a new Intent under the same key it was read from.
                // This activity is not finished, so it stays on the back stack.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("listExamineDrug", listDrug);
                intent.setClass(_context, ExamineDrugSelectActivity.class);
                startActivity(intent);
            }
        } else {
            // With five drugs already pending, only a toast near the top-right appears and no
            // screen is opened.
            Toast toast = Toast.makeText(_context,
                    "\u6700\u591a\u53ea\u80fd\u67095\u7ec4\u836f\u7269\u540c\u65f6\u5ba1\u67e5", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.RIGHT | Gravity.TOP, 40, 30);
            toast.show();
        }
        
    }
    
    /*
     * 获取分页后的每页数据
     */
    public List<DrugInfo> getPerPageDataList(int perPageCount, int startIndex) {
        // The query uses the untrimmed field text, the current search type, the start offset and
        // the page size. Its result is cast to List<DrugInfo> without a check.
        List<DrugInfo> tempList = (List<DrugInfo>) refDao.getNextPageDrugInfo(
                this.etSearchKeyword.getText().toString(), intSearchType, startIndex, perPageCount);
        return tempList;
        
    }
    
    /*
     * 获取总记录数
     */
    public long queryTotalCount() {
        // Counts matches for the same type and untrimmed text that getPerPageDataList uses, so the
        // total and the pages describe the same search.
        long totalCount = refDao.queryTotalCount(intSearchType,
                this.etSearchKeyword.getText().toString());
        return totalCount;
    }
}
