package com.ky.medical.ref.popular.tabgroup;

import android.app.Activity;
import android.os.Bundle;

import com.ky.medical.ref.popular.activity.SearchInitActivity;

public class SearchGroup extends TabGroupActivity {

	public static SearchGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		group = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Class<? extends Activity> getFirstActivity() {
		return SearchInitActivity.class;
	}
}
