/*
 * Loads a ListView one page at a time. loadViewData runs the subclass's getChangeData on a
 * background task through AsyncLoader, and its callback hands the returned ValueHolder to
 * refreshView, which picks the first-page path or the next-page path from firstRefreshFlag. Both
 * paths compare the size of the shared dataList with the holder's totalCount to decide whether the
 * loading footer stays and whether another page may be requested. The scroll listener set up at
 * construction starts the next load when the list settles on its last row. This class never adds
 * rows to dataList and only reads its size, so getChangeData has to fill that same list.
 */
package com.ky.common.paging;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;

import java.util.List;

/********************
 * 
 通用翻页控制基类
 这里实现了翻页的通用实现方法，只有"getChangeData"需要在调用的时候来处理业务逻辑，获取列表数据
 *
 */
public abstract class ListViewPagingBase {
	
	private static final String TAG = ListViewPagingBase.class.getName();
	
	private BaseAdapter adapter;
	private List<?> dataList;
	//默认每页显示的条数
	private int pageSize = 10;
	//默认第一页
	private int pageCurrent = 0;
	//查询结果的条数总数
	private long totalCount = 0;
	//是否允许查询下页元素的标识
	private boolean searchNextPageItemflag = false;
	//需要被翻页的ListView对象
	private ListView listView;
	//下次加载是否为第一页加载
	private boolean firstRefreshFlag = true;

	/**
	 * Footer with a spinner and text, shown while more rows remain and removed once dataList
	 * reaches totalCount.
	 */
	private LinearLayout loadingLayout;
	
	/**
	 * The constructors only register the scroll listener and load nothing, so the caller must call
	 * loadViewData or firstLoadData to fetch the first page.
	 */
	public ListViewPagingBase(Context context,ListView listView,BaseAdapter adapter,List<?> dataList,int pageSize){
		this.dataList = dataList;
		this.adapter = adapter;
		this.listView = listView;
		this.pageSize = pageSize;
		//创建默认的翻页Loading layout
		loadingLayout = createLoadLayout(context);
		init();
	}
	
	/**
	 * Leaves pageSize at its default of 10.
	 */
	public ListViewPagingBase(Context context,ListView listView,BaseAdapter adapter,List<?> dataList){
		this.dataList = dataList;
		this.adapter = adapter;
		this.listView = listView;
		//创建默认的翻页Loading layout
		loadingLayout = createLoadLayout(context);
		init();
	}
	
	//重新绑定数据到翻页对象
	public void firstLoadData(BaseAdapter adapter,List<?> dataList){
		// Resetting these makes the next callback take the first-page path and request offset 0 *
		// pageSize = 0.
		firstRefreshFlag = true;
		pageCurrent = 0;
		totalCount = 0;
		this.dataList = dataList;
		this.adapter = adapter;
		loadViewData();
	}
	
	//第一页加载数据，绑定数据到ListView
	private void firstRefreshView(final ValueHolder holder){
		// Removed first so that a reload through firstLoadData never attaches the footer twice.
		listView.removeFooterView(loadingLayout);
		if(holder == null){
			// A null result keeps first-page mode, so the next result again goes through this
			// method.
			firstRefreshFlag = true;
			Log.e(TAG, "search result is null!");
		}else{
			firstRefreshFlag = false;
			totalCount = holder.totalCount;
			long size = dataList == null? 0:dataList.size();
			// When size is greater than totalCount, neither branch runs and the flag keeps its
			// earlier value.
			if(size == totalCount){
				searchNextPageItemflag = false;
			}else if(size < totalCount){
				// Advancing the page sets the next offset: with pageSize 10, the next request asks
				// for offset 1 * 10 = 10.
				pageCurrent++;
				//添加默认的Loading footer
				listView.addFooterView(loadingLayout,null,false);
				
				
				searchNextPageItemflag = true;
			}
		}
		// The footer is added before setAdapter because older platform versions reject footers
		// that are added after an adapter is set.
		listView.setAdapter(adapter);
	}
	
	//翻页加载数据后刷新列表
	private void pagingRefreshView(ValueHolder holder){
		// On a failed page load the footer stays visible and the flag is raised again, so
		// scrolling back to the bottom retries the same page.
		if(holder == null){
			firstRefreshFlag = true;
			//允许再次滚动到底部时重新加载
			searchNextPageItemflag = true;
			Log.e(TAG, "search result is null!");
		}else{
			firstRefreshFlag = false;
			// The subclass has already added the new rows to dataList, so the adapter only needs
			// to be told to redraw.
			adapter.notifyDataSetChanged();
			long size = dataList == null? 0:dataList.size();
			//页面定位，设置页面定位
			pageCurrent++;
			if(totalCount == size){
				listView.removeFooterView(loadingLayout);
				searchNextPageItemflag = false;
			}else{
				searchNextPageItemflag = true;
			}
		}
	}
	
	private void refreshView(ValueHolder holder){
		if(firstRefreshFlag){
			firstRefreshView(holder);
		}else{
			pagingRefreshView(holder);
		}
	}
	
	//初始化滚动监听
	private void init(){
		//监听滚动
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the footer, so this fires when the footer row is the last
				// visible row.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
					Log.i(TAG, ">>>>>>setOnScrollListener  下页元素查询标识 "+ searchNextPageItemflag + ">>>>>>Current Page is:" + pageCurrent);
					if (searchNextPageItemflag) {
						// Cleared before loading so that repeated idle events don't start
						// duplicate requests; the refresh callbacks raise it again.
						searchNextPageItemflag = false;
						loadViewData();
					}
				}
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
	}
	
	//底层翻页，通过开启异步线程加载数据
	public void loadViewData(){
		new AsyncLoader().putTask("loadData", null, null, new BaseAsyncTaskExecute() {
			@Override
			public Object doInBackground(Object... params) {
				// Runs off the UI thread and reads pageCurrent and pageSize at run time. For
				// example, page 3 with size 10 gives offset 30.
				return getChangeData(pageCurrent, pageSize, pageCurrent * pageSize);
			}
			@Override
			public void callback(Object result) {
				// A null result takes the failure branches; any result that isn't a ValueHolder
				// fails this cast.
				refreshView((ValueHolder)result);
			}
		});
	}
	
	/********************
	 * 获取数据方法
	 * @param pageCount
	 * @param pageSize
	 * @param offSet
	 * @return ValueHolder对象封装底层数据
	 *
	 */
	public abstract ValueHolder getChangeData(int pageCount,int pageSize,int offSet);
	
	//创建默认的LoadLayout,非必填
	private LinearLayout createLoadLayout(Context context){
		// An inner horizontal row of spinner and text, centered inside an outer layout that
		// becomes the footer.
		LinearLayout ll1 = new LinearLayout(context);
		ll1.setOrientation(LinearLayout.HORIZONTAL);
		
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setPadding(0, 5, 0, 5);

		ll1.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView tvLoadText = new TextView(context);
		tvLoadText.setText(" loading...");
		tvLoadText.setTextColor(Color.BLACK);
		tvLoadText.setGravity(Gravity.CENTER_VERTICAL);
		ll1.addView(tvLoadText, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT));
		ll1.setGravity(Gravity.CENTER);
		
		LinearLayout ll2 = new LinearLayout(context);
		ll2.addView(ll1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		ll2.setGravity(Gravity.CENTER);
		return ll2;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void setDataList(List<?> dataList) {
		this.dataList = dataList;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Takes effect on the next request's offset; changing it mid-paging shifts the offsets of
	 * later pages.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCurrent() {
		return pageCurrent;
	}

	/**
	 * The next loadViewData requests this page at offset pageCurrent * pageSize.
	 */
	public void setPageCurrent(int pageCurrent) {
		this.pageCurrent = pageCurrent;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
