/*
 * Service that checks the server for a newer app version. onStartCommand reads the is_manual extra
 * and, when a connection exists, starts CheckNewVersionAsyncTask, replacing any earlier task. In
 * the background, the task skips the request unless the check is manual or more than 24 hours have
 * passed since the last recorded check. Otherwise loadVersionUpdateInfo sends the device id and
 * version code, parses the JSON reply into VersionInfo, and the check time is stored.
 * onPostExecute compares the versions, shows a dialog or toast, and calls stopSelf.
 */
package com.ky.common.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.ky.common.model.VersionInfo;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.NetUtil;

import java.util.HashMap;

import org.json.JSONObject;

/********************
 * 
 * 新版本检查异步任务，根据后台返回决定是否弹出提示对话框
 *
 */
public class CheckNewVersionService extends Service {

	private static final String TAG = CheckNewVersionService.class.getName();

	/**
	 * Held so that a new start or onDestroy can cancel a running check.
	 */
	private CheckNewVersionAsyncTask mCheckNewVersionTask;

	// 检查版本URL地址
	public static final String URL_CHECK_VERSION = "https://service.app.example/mapi/getinfo.php";

	private Context mContext;

	// 是否手动点击检查版本
	private boolean is_manual = false;
	
	public static final String APP_ID = "YOUR_APP_ID";

	@Override
	public IBinder onBind(Intent intent) {
		// Binding isn't supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.mContext = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCheckNewVersionTask != null) {
			mCheckNewVersionTask.cancel(true);
			mCheckNewVersionTask = null;
		}
	}

	// 重写onStartCommand 方法
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// When no extras are given, is_manual keeps the value from an earlier start of this
		// instance.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			is_manual = bundle.getBoolean("is_manual");
		}

		// Without a connection no task runs, so the stopSelf in onPostExecute is never reached on
		// this path.
		if (AndroidUtil.hasConnecting(this)) {
			checkVersionUpdate();
		}

		return START_NOT_STICKY;// 服务被kill后不要重建
	}

	/**
	 * 开始检查版本
	 */
	private void checkVersionUpdate() {
		// cancel(true) may interrupt the old task's thread; the field then points only at the new
		// task.
		if (mCheckNewVersionTask != null) {
			mCheckNewVersionTask.cancel(true);
		}
		mCheckNewVersionTask = new CheckNewVersionAsyncTask();
		mCheckNewVersionTask.execute();
	}

	/**
	 * 加载远程版本信息
	 * 
	 * @return 远程版本
	 * @throws Exception
	 *             异常
	 */
	private VersionInfo loadVersionUpdateInfo() throws Exception {
		TelephonyManager tm = AndroidUtil.getTelephonyManager(mContext);
		// The device id is sent as the token parameter.
		String vid = tm.getDeviceId();
		int versionCode = AndroidUtil.getVerCode(mContext);
		VersionInfo versionInfo = null;
		String result = getVersionUpdateInfo(vid, versionCode);
		// An empty reply yields null; the task then records no check time and shows nothing, even
		// for a manual check.
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		JSONObject json = new JSONObject(result);
		String err_msg = json.optString("err_msg");
		// A non-empty err_msg becomes an exception, which doInBackground catches and logs.
		if (!TextUtils.isEmpty(err_msg)) {
			throw new Exception(json.getString("err_msg"));
		} else {
			versionInfo = new VersionInfo(json);
		}

		return versionInfo;
	}

	/**
	 * Builds the request parameters and passes them to NetUtil.sendHttpGet; failures are logged
	 * and rethrown to the caller.
	 */
	public static String getVersionUpdateInfo(String vid, int versionCode) throws Exception {
		try {
			HashMap<String, Object> parp = new HashMap<String, Object>();
			parp.put("version", versionCode);
			parp.put("appid", APP_ID);
			parp.put("token", vid);
			parp.put("device_type", "android");
			parp.put("device_version", android.os.Build.VERSION.RELEASE);

			return NetUtil.sendHttpGet(URL_CHECK_VERSION, parp);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			throw e;
		}
	}

	/**
	 * 检查版本更新的后台AsyncTask
	 * 
	 */
	private class CheckNewVersionAsyncTask extends AsyncTask<String, Integer, Boolean> {

		private int new_ver = -1;
		/**
		 * Captured when the task is constructed in checkVersionUpdate, before it runs.
		 */
		private int current_ver = AndroidUtil.getVerCode(mContext);

		private VersionInfo version_update_info;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean has_new_ver = false;

            try {
                SharedPreferences sharedPreferences = AndroidUtil.getSharedPreferences(mContext);
                // Defaults to 0, so the very first check always passes the 24-hour test.
                long last_version_check_time = sharedPreferences.getLong("last_check_version_time", 0);
                // 手动检查不受24小时间隔限制；只有取到版本信息后才记录检查时间
                if (is_manual || System.currentTimeMillis() - last_version_check_time > 24 * 60 * 60 * 1000) {
                    version_update_info = loadVersionUpdateInfo();
                    if (version_update_info != null) {
                        SharedPreferences.Editor editor = AndroidUtil.getSharedPreferencesEditor(mContext);
                        editor.putLong("last_check_version_time", System.currentTimeMillis());
                        editor.commit();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            // new_ver stays -1 when no info arrived, so the comparison below yields false.
            if (version_update_info != null) {
                new_ver = version_update_info.getVer_code();
            }

			// Example: server 12 against installed 11 gives true; equal codes give false.
			if (new_ver > current_ver) {
				has_new_ver = true;
			}

			return has_new_ver;
		}

		@Override
		protected void onPostExecute(Boolean has_new_ver) {
			// Update values other than 1 and 0 show nothing.
			if (version_update_info != null && has_new_ver) {
				// 1:服务端通知更新新版本 0:服务端通知忽略更新新版本
				if (version_update_info.getUpdate() == 1) {

					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(version_update_info.getTitle());
					builder.setMessage(version_update_info.getMsg());

					// 马上更新 / 以后再说
					builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Uri uri = Uri.parse(version_update_info.getUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							// NEW_TASK is needed because the activity is started from a Service
							// context, not from an activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);

							dialog.dismiss();
						}
					});
					builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// 如果强制更新，取消按钮也直接跳转到更新页面
							if (version_update_info.getForce() == 1) {
								Uri uri = Uri.parse(version_update_info.getUrl());
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
							}
							dialog.dismiss();
						}
					});

					final Dialog mDialog = builder.create();
					// A Service has no activity window, so the dialog is given a system alert
					// window type before it is shown.
					mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					mDialog.show();

				} else if (version_update_info.getUpdate() == 0) {
					Toast.makeText(mContext, version_update_info.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else if (is_manual && version_update_info != null) {
				Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_LONG).show();
			}

			// service自动结束
			stopSelf();
		}
	}
}
