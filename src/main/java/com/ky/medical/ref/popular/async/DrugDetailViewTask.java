/*
 * Loads a drug detail screen in two stages through one AsyncLoader. The constructor queues
 * getGeneralData(detailID). The first refreshView then attaches the adapter to the list, makes the
 * list visible and queues getOtherInfoData. Every later refreshView only calls
 * notifyDataSetChanged. refreshView never reads its result argument, so the adapter's backing data
 * must already reflect a load by the time its callback runs.
 */
package com.ky.medical.ref.popular.async;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;

import java.util.List;

public abstract class DrugDetailViewTask{

	/**
	 * True until the first refreshView. It decides whether refreshView sets up the list and starts
	 * the second load, or only refreshes the list.
	 */
	private boolean firstLoadDataFlag;
	private Context _context;
	private ListView listView;
	private BaseAdapter adapter;
	private Integer detailID;
	private AsyncLoader loader;

	public DrugDetailViewTask(Context context, ListView listView, BaseAdapter adapter, Integer detailID){
		this.firstLoadDataFlag = true;
		this._context = context;
		this.listView = listView;
		this.adapter = adapter;
		this.detailID = detailID;
		this.loader = new AsyncLoader();
		
		loadGeneralViewData();
	}

	@SuppressWarnings("unchecked")
	public void loadGeneralViewData(){
		// The key is the prefix plus detailID, e.g. drugDetailGeneralInfoLoad7 for detailID 7. The
		// other-info load uses a different prefix, so the two tasks never share a key.
		loader.putTask("drugDetailGeneralInfoLoad"+detailID, null, null, new BaseAsyncTaskExecute(){
			@Override
			public Object doInBackground(Object... params){
				return getGeneralData(detailID);
			}
			@Override
			public void callback(Object result){
				refreshView((List<Object>) result);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public void loadOtherViewData(){
		loader.putTask("drugDetailOtherInfoLoad"+detailID, null, null, new BaseAsyncTaskExecute(){
			@Override
			public Object doInBackground(Object... params){
				return getOtherInfoData();
			}
			@Override
			public void callback(Object result){
				refreshView((List<Object>) result);
			}
		});
	}
	
	// 首次加载后显示列表并继续加载其他信息，之后仅刷新列表
	public void refreshView(List<?> result){
		// Taken only on the first call, normally by the general load's callback. The adapter is
		// set before the list is shown, so the list never appears without data.
		if(firstLoadDataFlag){
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			this.firstLoadDataFlag = false;
			
			// Queued here rather than in the constructor, so other info loads only after the
			// general data is shown. Its result then reaches the else branch.
			loadOtherViewData();
		}else{
			// Later results only redraw the adapter's current data.
			adapter.notifyDataSetChanged();
		}
	}

	public abstract List<?> getGeneralData(Integer detailID);
	public abstract List<?> getOtherInfoData();
	public AsyncLoader getAsyncLoader(){
		return loader;
	}
}
