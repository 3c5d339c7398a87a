/*
 * Hooks for the stages of a background task: setup, work, progress, result and cancellation.
 */
package com.ky.common.async;

public interface IAsyncTaskExecute {
	void onPreExecute();
	Object doInBackground(Object ...objects);
	void updating(Object ...objects);
	void callback(Object object);
	void cancelled();
}
