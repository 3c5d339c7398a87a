/*
 * Hides the view it was given, such as a loading indicator, whenever any message arrives. msg.what
 * is only logged, so every message has the same effect.
 */
package com.ky.medical.ref.popular.async;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

public class ProgressBarHandler extends Handler {
	
	private static final String TAG = "System.out";
	private View view;

	public ProgressBarHandler(View view){
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.v(TAG, "关闭load图标 ： " + msg.what);
		inVisibilityView();
	}
	
	private void inVisibilityView(){
		// GONE also frees the view's layout space.
		view.setVisibility(View.GONE);
	}
	
}
