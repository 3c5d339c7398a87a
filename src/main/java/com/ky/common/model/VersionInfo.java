/*
 * Holds the version server's reply, read once in the constructor and exposed only through getters.
 * A missing ver_code becomes -1, a missing update or force becomes 0, and missing strings become
 * empty through optString.
 */
package com.ky.common.model;

import org.json.JSONObject;

/**
 * The version server's answer.
 */
public class VersionInfo {

	private int ver_code;
	private int update;
	private int force;
	private String title;
	private String msg;
	private String url;

	public VersionInfo(JSONObject json) {
		ver_code = json.optInt("ver_code", -1);
		update = json.optInt("update");
		force = json.optInt("force");
		title = json.optString("title");
		msg = json.optString("msg");
		url = json.optString("url");
	}

	public int getVer_code() {
		return ver_code;
	}

	public int getUpdate() {
		return update;
	}

	public int getForce() {
		return force;
	}

	public String getTitle() {
		return title;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}
}
