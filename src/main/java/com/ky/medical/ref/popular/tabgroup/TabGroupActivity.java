package com.ky.medical.ref.popular.tabgroup;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab's own stack of screens: every screen a child starts opens inside the group, and back, or a
 * child finishing, returns to the screen before it.
 */
public abstract class TabGroupActivity extends ActivityGroup {

	private final List<Intent> history = new ArrayList<Intent>();
	private final Class<? extends Activity> firstActivity;

	/** firstActivity is the group's first screen, or null for a group without one. */
	protected TabGroupActivity(Class<? extends Activity> firstActivity) {
		this.firstActivity = firstActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (firstActivity != null) {
			startChildActivity(new Intent(this, firstActivity));
		}
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
		startChildActivity(intent);
	}

	@Override
	public void finishFromChild(Activity child) {
		back();
	}

	private void startChildActivity(Intent intent) {
		history.add(intent);
		show();
	}

	private void show() {
		int top = history.size() - 1;
		setContentView(getLocalActivityManager().startActivity("screen" + top, history.get(top)).getDecorView());
	}

	/** Closes the current screen and shows the one before it; the first screen stays. */
	public void back() {
		if (!isHistoryFirstActivity()) {
			getLocalActivityManager().destroyActivity("screen" + (history.size() - 1), true);
			history.remove(history.size() - 1);
			show();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	public boolean isHistoryFirstActivity() {
		return history.size() <= 1;
	}
}
