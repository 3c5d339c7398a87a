/*
 * A screen base that fills in the shared header's title.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.widget.TextView;

import com.ky.medical.ref.popular.R;

/**
 * A screen with the shared header.
 */
public class BaseActivity extends Activity {

	/**
	 * findViewById finds tv_title only after setContentView, so call this afterwards.
	 */
	protected void setHeaderTitle(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
	}
}
