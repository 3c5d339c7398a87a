package com.ky.medical.ref.popular.tabgroup;

import android.app.Activity;
import android.os.Bundle;

public class CircumMapGroup extends TabGroupActivity {

	public static CircumMapGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		group = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Class<? extends Activity> getFirstActivity() {
		return null;
	}
}
