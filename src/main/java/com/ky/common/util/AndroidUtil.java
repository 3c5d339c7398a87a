/*
 * Static helpers over Android system services and the app's single private preferences file. The
 * network checks share getActiveNetworkInfo, which tolerates a missing ConnectivityManager.
 */
package com.ky.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ky.common.constant.Const;

import java.io.File;

/**
 * Device state: storage, network, phone, preferences and the soft keyboard.
 */
public class AndroidUtil {

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static File getSDStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}

	/** 外部存储的可用字节数 */
	public static long getSDCardFreeSize() {
		// Bytes available to the app, measured on the external storage root.
		StatFs statFs = new StatFs(getSDStorageDirectory().getPath());
		return statFs.getAvailableBytes();
	}

	public static boolean hasConnecting(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * Same answer as hasConnecting.
	 */
	public static boolean hasNet(Context context) {
		return hasConnecting(context);
	}

	public static boolean isWiFiActive(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Only the active network counts, so Wi-Fi that is joined while another network is active
		// gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null, and then both callers report no connection.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** 本机号码，无法读取时为null */
	public static String getPhoneNumber(Context context) {
		try {
			// Without phone-state permission this throws SecurityException, which becomes null.
			// The platform may also return null or an empty string when the SIM does not hold a
			// number.
			return getTelephonyManager(context).getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// -1 for a failed package lookup, the same value VersionInfo gives for a missing
			// ver_code.
			return -1;
		}
	}

	public static SharedPreferences getSharedPreferences(Context context) {
		// One MODE_PRIVATE file named by Const.PREFERENCES_NAME. The login name and the database
		// unpack flag shown elsewhere both live here.
		return context.getSharedPreferences(Const.PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
		return getSharedPreferences(context).edit();
	}

	public static void hiddenSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// With nothing focused there is no window token to pass, so the keyboard is left as it is.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
