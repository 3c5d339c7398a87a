package com.ky.common.net;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.util.NetUtil;

import java.util.Map;

public class HttpConnectionUtil {

	/**
	 * Posts params, whose values the caller has already URL-encoded, off the main thread; the
	 * reply, or null on failure, goes to callback.execute(String) on the main thread.
	 */
	public static void postAsync(final String url, final Map<String, String> params, final HttpConnectionCallback callback) {
		new AsyncLoader().putTask(url, url, params, new BaseAsyncTaskExecute() {
			@Override
			public Object doInBackground(Object... objects) {
				return NetUtil.request(url, NetUtil.toQuery(params, false));
			}

			@Override
			public void callback(Object result) {
				callback.execute((String) result);
			}
		});
	}
}
