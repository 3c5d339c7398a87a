/*
 * Queues a subclass-supplied load on its own AsyncLoader and passes the result to refreshView,
 * which does nothing unless overridden. The constructor queues the task immediately, so
 * getOtherInfoData may be called as soon as the object exists.
 */
package com.ky.medical.ref.popular.async;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;

import java.util.List;

public abstract class ChemDrugDetailOtherViewTask{

	/**
	 * Used only to build the task key.
	 */
	private Integer detailID;
	private AsyncLoader loader;

	public ChemDrugDetailOtherViewTask(Integer detailID){
		this.detailID = detailID;
		this.loader = new AsyncLoader();
		
		loadOtherViewData();
	}

	@SuppressWarnings("unchecked")
	public void loadOtherViewData(){
		// The key is a fixed prefix plus detailID. For example, detailID 42 gives
		// drugDetailOtherInfoLoad42, and a null detailID gives drugDetailOtherInfoLoadnull.
		loader.putTask("drugDetailOtherInfoLoad"+detailID, null, null, new BaseAsyncTaskExecute(){
			@Override
			public Object doInBackground(Object... params){
				return getOtherInfoData();
			}
			@Override
			public void callback(Object result){
				// The unchecked cast passes on whatever List getOtherInfoData returned.
				refreshView((List<Object>) result);
			}
		});
	}

	public void refreshView(List<?> result){}
	public abstract List<?> getOtherInfoData();
	public AsyncLoader getAsyncLoader(){
		return loader;
	}
}
