package com.ky.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ky.common.async.AsyncLoader;
import com.ky.medical.ref.popular.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most one live activity per getId() value in a map shared by every subclass; a later one
 * with the same id finishes the earlier.
 */
public abstract class BaseActivity extends Activity{

	/**
	 * Static and insertion-ordered, so finishAll reaches activities in registration order.
	 */
	protected static Map<String, Activity> activityMap = new LinkedHashMap<String, Activity>();
	private AsyncLoader asyncLoader;
	protected AsyncLoader getAsyncLoader() {
		if(asyncLoader == null) {
			asyncLoader = new AsyncLoader();
		}
		return asyncLoader;
	}
	
	public abstract String getId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(getId(), this);
	}

	protected boolean clickToExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.text_exit_title);
		builder.setPositiveButton(R.string.bt_confirm,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finishAll();
					}
				});

		builder.setNegativeButton(R.string.bt_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		builder.show();
		return true;
	}
	
	protected void finishAll(){
		Iterator<Activity> iterator = activityMap.values().iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if(activity != null && !activity.isFinishing()) activity.finish();
		}
		// The loop only finishes activities; clearing drops the map's references to them.
		activityMap.clear();
		// Also finishes this activity even when it is not in the map.
		this.finish();
	}
	
	protected void addActivity(String key, Activity value){
		Activity activity = activityMap.put(key, value);
		if(activity != null) activity.finish();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The activity stays the same across the change, so its entry stays in the map.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Drops the entry only while it still holds this activity, not a newer one with the same id.
		if (activityMap.get(getId()) == this) {
			activityMap.remove(getId());
		}
		super.onDestroy();
	}
}
