package com.ky.common.async;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs each task's doInBackground off the main thread and its callback on it. A task put under a
 * key still running replaces it; cancelled tasks get cancelled() and no callback.
 */
public class AsyncLoader {

	private final Map<String, Task> tasks = new HashMap<String, Task>();

	public void putTask(String key, Object url, Object params, IAsyncTaskExecute execute) {
		cancel(tasks.remove(key));
		Task task = new Task(key, execute);
		tasks.put(key, task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, params);
	}

	public void cancelAllTask() {
		for (Task task : tasks.values()) {
			cancel(task);
		}
		tasks.clear();
	}

	private void cancel(Task task) {
		if (task != null && task.cancel(false)) {
			task.execute.cancelled();
		}
	}

	private class Task extends AsyncTask<Object, Object, Object> {
		private final String key;
		private final IAsyncTaskExecute execute;

		Task(String key, IAsyncTaskExecute execute) {
			this.key = key;
			this.execute = execute;
		}

		@Override
		protected void onPreExecute() {
			execute.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... objects) {
			return execute.doInBackground(objects);
		}

		@Override
		protected void onPostExecute(Object result) {
			if (tasks.get(key) == this) {
				tasks.remove(key);
			}
			execute.callback(result);
		}
	}
}
