/*
 * Builds the main screen as a TabHost with four tabs, each backed by an activity group or the more
 * screen, and switches between them from a RadioGroup. The order of the add calls in onCreate
 * fixes the tab indices 0 to 3, and both the radio listener and the back-key handling rely on
 * them. The back key first lets the current tab's group go back within its own history. It asks
 * whether to leave the app only when that group is at its first activity or the more tab is
 * showing.
 */
package com.ky.medical.ref.popular.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.tabgroup.CategoryGroup;
import com.ky.medical.ref.popular.tabgroup.CircumMapGroup;
import com.ky.medical.ref.popular.tabgroup.ExamineGroup;
import com.ky.medical.ref.popular.tabgroup.InformationGroup;
import com.ky.medical.ref.popular.tabgroup.SearchGroup;

/**
 * 主菜单
 */
public class MainTabs extends TabActivity {

	private static final String TAG = MainTabs.class.getName();

	private TabHost tabHost;

	/**
	 * 创建
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabs);

		// Must be assigned before the add methods run, because each of them adds its spec to this
		// host.
		tabHost = getTabHost();

		// Added in this order, they become tab 0 search, tab 1 category, tab 2 pharmacy map and
		// tab 3 more.
		addFirstTab();
		addSecondTab();
		addCircumDrugMapTab();
		addFifthTab();

		RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.mainTabs_radioGroup);
		RadioButton radio_button = (RadioButton) this.findViewById(R.id.mainTabs_radio_search);
		// Checks the search button so the radio group matches tab 0, which the host shows first.
		radio_button.setChecked(true);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio id maps to a fixed tab index; an unknown id leaves the current tab
				// unchanged.
				switch (checkedId) {
				case R.id.mainTabs_radio_search:
					tabHost.setCurrentTab(0);
					break;
				case R.id.mainTabs_radio_sort:
					tabHost.setCurrentTab(1);
					break;
				case R.id.mainTabs_radio_circum:
					tabHost.setCurrentTab(2);
					break;
				case R.id.mainTabs_radio_more:
					tabHost.setCurrentTab(3);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 添加菜单:查询
	 */
	public void addFirstTab() {
		Intent intent = new Intent(this, SearchGroup.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("search");
		spec.setIndicator("查询");
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	/**
	 * 添加菜单:分类检索
	 */
	public void addSecondTab() {
		Intent intent = new Intent(this, CategoryGroup.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("category");
		spec.setIndicator("分类");
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	/**
	 * 添加菜单:周边药店
	 */
	public void addCircumDrugMapTab() {
		Intent intent = new Intent(this, CircumMapGroup.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("circum");
		spec.setIndicator("药店");
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	/**
	 * 添加菜单:审查
	 */
	public void addThirdTab() {
		Intent intent = new Intent(this, ExamineGroup.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("examine");
		spec.setIndicator("审查");
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	/**
	 * 添加菜单:资讯
	 */
	public void addFourthTab() {
		Intent intent = new Intent(this, InformationGroup.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("information");
		spec.setIndicator("资讯");
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	/**
	 * 添加菜单:更多
	 */
	public void addFifthTab() {
		Intent intent = new Intent(this, MoreActivity.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("more");
		spec.setIndicator("更多");
		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.v(TAG, "system exist");
		// Ends the whole process once this activity is destroyed, for example after confirming the
		// exit dialog finishes it.
		System.exit(0);
	}

	/**
	 * 事件分发
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a back press is handled, so holding the key does not open
		// more dialogs; all other events go to the default dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
			int currTab = tabHost.getCurrentTab();
			if (currTab == 0) {
				// group is a static field of each tab group; while the group reports that it is
				// not at its first activity, back is passed to that group and consumed here.
				if (!SearchGroup.group.isHistoryFirstActivity()) {
					SearchGroup.group.onBackPressed();
					return true;
				}
			} else if (currTab == 1) {
				if (!CategoryGroup.group.isHistoryFirstActivity()) {
					CategoryGroup.group.onBackPressed();
					return true;
				}
			} else if (currTab == 2) {
				if (!CircumMapGroup.group.isHistoryFirstActivity()) {
					CircumMapGroup.group.onBackPressed();
					return true;
				}
			}
			// Reached on the more tab, or when the current group is at its first activity;
			// confirming finishes this activity, which then ends the process through onDestroy.
			new AlertDialog.Builder(this).setTitle(R.string.text_exit_title).setPositiveButton(R.string.bt_confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					MainTabs.this.finish();
				}
			}).setNegativeButton(R.string.bt_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).show();
			// The back event is consumed whichever button is chosen.
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

}
