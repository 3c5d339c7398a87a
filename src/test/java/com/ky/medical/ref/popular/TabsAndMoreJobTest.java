/*
 * Tests MainTabs and the More tab. The radio buttons select tabs 0 to 3, a group keeps its screen
 * across tab switches, back steps inside a group before asking to exit, About and Help open
 * WebViewActivity, and the clear dialog empties one list per choice. A last test covers the two
 * added tabs. setUp starts the tabs for every test, and more() selects the More tab and returns
 * the activity it shows.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.medical.ref.popular.activity.ChemPreparationDetailActivity;
import com.ky.medical.ref.popular.activity.DrugCategoryListActivity;
import com.ky.medical.ref.popular.activity.ExamineInitActivity;
import com.ky.medical.ref.popular.activity.InformationInitActivity;
import com.ky.medical.ref.popular.activity.MainTabs;
import com.ky.medical.ref.popular.activity.MoreActivity;
import com.ky.medical.ref.popular.activity.MoreExamineCollectionActivity;
import com.ky.medical.ref.popular.activity.SearchInitActivity;
import com.ky.medical.ref.popular.activity.WebViewActivity;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.tabgroup.CategoryGroup;
import com.ky.medical.ref.popular.tabgroup.CircumMapGroup;
import com.ky.medical.ref.popular.tabgroup.ExamineGroup;
import com.ky.medical.ref.popular.tabgroup.InformationGroup;
import com.ky.medical.ref.popular.tabgroup.SearchGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsAndMoreJobTest {

	/**
	 * MainTabs started in setUp, shared by the helpers and each test.
	 */
	private MainTabs tabs;

	@Before
	public void setUp() {
		AppTestSupport.prepareDevice();
		tabs = AppTestSupport.startMainTabs();
	}

	private MoreActivity more() {
		tabs.findViewById(R.id.mainTabs_radio_more).performClick();
		// The More tab's current activity is cast straight to MoreActivity, with no group lookup.
		return (MoreActivity) tabs.getCurrentActivity();
	}

	private static void back(Activity activity) {
		// Only an ACTION_DOWN back key is dispatched, and that is enough for each back step
		// asserted below.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void radioButtonsSwitchTabsAndBackStaysInsideAGroupUntilItsFirstScreen() {
		// Radio-to-index mapping checked below: sort is 1, circum is 2, more is 3 and search is 0.
		tabs.findViewById(R.id.mainTabs_radio_sort).performClick();
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		current(CategoryGroup.group, DrugCategoryListActivity.class);
		tabs.findViewById(R.id.mainTabs_radio_circum).performClick();
		assertEquals(2, tabs.getTabHost().getCurrentTab());
		assertNotNull(CircumMapGroup.group);
		assertTrue(more() instanceof MoreActivity);
		assertEquals(3, tabs.getTabHost().getCurrentTab());
		tabs.findViewById(R.id.mainTabs_radio_search).performClick();
		assertEquals(0, tabs.getTabHost().getCurrentTab());

		SearchInitActivity search = current(SearchGroup.group, SearchInitActivity.class);
		// Starting the detail from the search screen must place it inside SearchGroup, as the
		// current check on the next line confirms.
		search.startActivity(new Intent(search, ChemPreparationDetailActivity.class).putExtra("relationID", 101));
		current(SearchGroup.group, ChemPreparationDetailActivity.class);
		// Switching away and back keeps the group and the screen it shows.
		tabs.findViewById(R.id.mainTabs_radio_sort).performClick();
		tabs.findViewById(R.id.mainTabs_radio_search).performClick();
		current(SearchGroup.group, ChemPreparationDetailActivity.class);
		// The latest dialog is saved so the first back can be shown to open no new dialog.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// The first back pops the detail and returns the original search screen. The second back,
		// on the group's first screen, brings up the exit confirmation.
		back(tabs);
		assertEquals(search, current(SearchGroup.group, SearchInitActivity.class));
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		back(tabs);
		assertEquals("确定退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aboutAndHelpOpenTheirPages() {
		MoreActivity more = more();
		ListView list = (ListView) more.findViewById(R.id.more_listView01);
		String[] titles = {"关于", "帮助"};
		String[] urls = {"file:///android_asset/about.html", "file:///android_asset/help.html"};
		// Items 0 and 1 start WebViewActivity with a url extra. Building the page from that intent
		// checks its title and, through ShadowWebView, the URL it loaded.
		for (int i = 0; i < 2; i++) {
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(more).getNextStartedActivity();
			assertEquals(urls[i], intent.getStringExtra("url"));
			Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
			assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.web_view_content)).getLastLoadedUrl());
		}

		// Item 2 opens a choice dialog, and choice 1 must start MoreExamineCollectionActivity.
		list.performItemClick(null, 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(MoreExamineCollectionActivity.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachKindOfClearingEmptiesItsOwnList() {
		AppDao dao = DaoFactory.getAppDaoInstance(tabs);
		// Saving one drug bean and one examine bean for data_type 1 and 2 gives each of the four
		// lists read below one row, the starting point of the left table.
		for (int type = 1; type <= 2; type++) {
			DrugSearchCollectionBean drug = new DrugSearchCollectionBean();
			drug.relation_id = 101;
			drug.name_view = "阿莫西林胶囊";
			drug.data_type = type;
			dao.saveDrugSearchCollection(drug);
			ExamineHistoryBean check = new ExamineHistoryBean();
			check.searchConditionId = "1200004;1200005";
			check.searchConditionNm = "阿司匹林肠溶片 and 华法林钠片";
			check.data_type = type;
			dao.saveExamineCollection(check);
		}
		MoreActivity more = more();
		ListView list = (ListView) more.findViewById(R.id.more_listView01);
		// tips[kind] is the toast expected after confirming choice kind.
		String[] tips = more.getResources().getStringArray(R.array.clear_history_tip);
		// Row k holds the sizes after clearing choice k, in the order drug history, drug
		// collection, examine history, examine collection. Each choice empties only its own list;
		// after kind 2, for example, only the examine collection keeps its one row.
		int[][] left = {{0, 1, 1, 1}, {0, 0, 1, 1}, {0, 0, 0, 1}, {0, 0, 0, 0}};
		for (int kind = 0; kind < 4; kind++) {
			// Item 4 opens the clear dialog. A choice is picked, the positive button confirms it,
			// and idling the looper runs the clearing before the counts are read.
			list.performItemClick(null, 4, 4);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(tips[kind], ShadowToast.getTextOfLatestToast());
			assertEquals(left[kind][0], dao.getHistoryDrugList().size());
			assertEquals(left[kind][1], dao.getCollectionDrugList().size());
			assertEquals(left[kind][2], dao.getExamineHistoryList().size());
			assertEquals(left[kind][3], dao.getExamineCollectionList().size());
		}
	}

	@Test
	public void addedTabsHoldTheInteractionCheckAndTheNews() {
		// Adding the third and fourth extra tabs makes indexes 4 and 5 exist, hosting ExamineGroup
		// and InformationGroup.
		tabs.addThirdTab();
		tabs.addFourthTab();
		tabs.getTabHost().setCurrentTab(4);
		Activity examine = current(ExamineGroup.group, ExamineInitActivity.class);
		assertEquals("用药审查", ((TextView) examine.findViewById(R.id.tv_title)).getText().toString());
		tabs.getTabHost().setCurrentTab(5);
		Activity news = current(InformationGroup.group, InformationInitActivity.class);
		assertEquals("资讯", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
	}
}
