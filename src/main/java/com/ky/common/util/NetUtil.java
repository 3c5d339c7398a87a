/*
 * Blocking HTTP over HttpURLConnection for GET, form POST and file download. Android throws on
 * network calls made from the main thread, so the shown callers run these inside AsyncLoader
 * tasks. Each entry point builds its URL or body with toQuery, opens the connection through open
 * so both timeouts are set, and moves bytes with copy. Any exception is logged under the class
 * name and turned into null or false, so a timeout looks the same as a server error.
 */
package com.ky.common.util;

import android.util.Log;

import com.ky.common.constant.Const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking HTTP calls; each returns null (or false) when the request fails.
 */
public class NetUtil {

	private static final String TAG = NetUtil.class.getName();
	/**
	 * Milliseconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 15000;

	public static String sendHttpGet(String url) {
		return sendHttpGet(url, null);
	}

	public static String sendHttpGet(String url, Map<String, ?> params) {
		// With null body, request makes a GET. The params are URL-encoded into the query string.
		return request(withQuery(url, params), null);
	}

	public static String sendHttpPost(String url, Map<String, ?> params) {
		// Unlike HttpConnectionUtil.postAsync, these values are URL-encoded here.
		return request(url, toQuery(params, true));
	}

	/** 下载文件到本地路径 */
	public static boolean downloadFile(String url, String localPath, Map<String, ?> params) {
		try {
			HttpURLConnection conn = open(withQuery(url, params));
			InputStream in = conn.getInputStream();
			File file = new File(localPath);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				copy(in, out);
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "download " + url + ": " + e);
			return false;
		}
	}

	/**
	 * GET when body is null, otherwise a form POST of body, which is already encoded.
	 */
	public static String request(String url, String body) {
		try {
			HttpURLConnection conn = open(url);
			// A null body keeps the default GET. Even an empty string switches to POST.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(Const.UTF_8));
				out.close();
			}
			// HttpURLConnection throws here for error statuses of 400 and above, so those replies
			// become null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				copy(in, bytes);
			} finally {
				in.close();
			}
			return bytes.toString(Const.UTF_8);
		} catch (Exception e) {
			Log.e(TAG, url + ": " + e);
			return null;
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String withQuery(String url, Map<String, ?> params) {
		String query = toQuery(params, true);
		return query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	/** "key=value" pairs joined by "&", the values URL-encoded when encode is set. */
	public static String toQuery(Map<String, ?> params, boolean encode) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value becomes the text "null". Keys are never encoded.
				String value = String.valueOf(entry.getValue());
				sb.append(entry.getKey()).append('=').append(encode ? BaseUtil.urlEncoderToString(value, Const.UTF_8) : value);
			}
		}
		return sb.toString();
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 at end of stream, which ends the loop.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
