package com.ky.medical.ref.popular.tabgroup;

import android.app.Activity;
import android.os.Bundle;

import com.ky.medical.ref.popular.activity.InformationInitActivity;

public class InformationGroup extends TabGroupActivity {

	public static InformationGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		group = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Class<? extends Activity> getFirstActivity() {
		return InformationInitActivity.class;
	}
}
