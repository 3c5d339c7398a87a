package com.ky.common.async;

/**
 * IAsyncTaskExecute with empty hooks, so a task only writes doInBackground and callback.
 */
public abstract class BaseAsyncTaskExecute implements IAsyncTaskExecute {

	public void onPreExecute() {
	}

	public void updating(Object... objects) {
	}

	public void cancelled() {
	}
}
