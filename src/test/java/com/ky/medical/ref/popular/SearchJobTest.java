/*
 * End-to-end Robolectric tests of the search tab: a name search inside SearchGroup, an indication
 * search after switching the search type, and collecting a drug from its detail screen and finding
 * it in the collection list. setUp calls AppTestSupport.prepareDevice before each test. The
 * tab-based flows call startMainTabs and then reach each screen with current(SearchGroup.group,
 * type). Some data only shows up after the action that asks for it, so waitFor polls a condition
 * before any count or text is asserted.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.current;
import static com.ky.medical.ref.popular.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.medical.ref.popular.activity.ChemPreparationDetailActivity;
import com.ky.medical.ref.popular.activity.HighlighterPenActivity;
import com.ky.medical.ref.popular.activity.MoreCollectionActivity;
import com.ky.medical.ref.popular.activity.SearchInitActivity;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;
import com.ky.medical.ref.popular.tabgroup.SearchGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	@Before
	public void setUp() {
		AppTestSupport.prepareDevice();
	}

	@Test
	public void nameSearchListsMatchesAndOpensTheDetailInsideTheGroup() throws Exception {
		AppTestSupport.startMainTabs();
		final SearchInitActivity search = current(SearchGroup.group, SearchInitActivity.class);
		((EditText) search.findViewById(R.id.etSearchKeyword)).setText("阿莫");
		// Setting the keyword text is the only trigger here, with no button pressed, so the list
		// may still be empty on the next line.
		final ListView results = (ListView) search.findViewById(R.id.lvResultList);
		waitFor(() -> results.getAdapter().getCount() > 0);
		// The keyword must match exactly four rows; a different drug table changes this count.
		assertEquals(4, results.getAdapter().getCount());

		// performItemClick with a null view and position 0 opens the first result. assertSame on
		// getParent works because FrameworkActivityShadow.getParent returns the real mParent,
		// which is the group hosting the detail.
		results.performItemClick(null, 0, 0);
		final ChemPreparationDetailActivity detail = current(SearchGroup.group, ChemPreparationDetailActivity.class);
		assertSame(SearchGroup.group, detail.getParent());
		// The title is filled only after the detail loads, so the endsWith check waits for a
		// non-empty title.
		waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
		assertTrue(((TextView) detail.findViewById(R.id.tv_title)).getText().toString().endsWith("【阿莫西林胶囊】"));
		assertEquals("参考价格：0.25g*24粒 18.50元/盒", ((TextView) detail.findViewById(R.id.price_indication)).getText().toString());
		assertEquals("生产企业：华东示例制药有限公司", ((TextView) detail.findViewById(R.id.manufacturer)).getText().toString());
		LinearLayout general = (LinearLayout) detail.findViewById(R.id.layout_chem_drug_detail);
		assertEquals("通用名称", ((TextView) general.getChildAt(0).findViewById(R.id.detailTitle)).getText().toString());
		LinearLayout other = (LinearLayout) detail.findViewById(R.id.layout_other_drug_detail);
		// The last three children of the other-info layout are the three link sections, whatever
		// comes before them.
		int count = other.getChildCount();
		String[] links = {"其他企业说明书", "阿莫西林胶囊(北方示例药业)", "相关单方说明书", "阿莫西林颗粒", "相关复方说明书", "阿莫西林克拉维酸钾片"};
		// links holds section title and first drug name in pairs, so section i is checked against
		// links[2*i] and links[2*i+1]; for i = 1 that is 相关单方说明书 with 阿莫西林颗粒.
		for (int i = 0; i < 3; i++) {
			View item = other.getChildAt(count - 3 + i);
			assertEquals(links[2 * i], ((TextView) item.findViewById(R.id.detailTitle)).getText().toString());
			LinearLayout names = (LinearLayout) item.findViewById(R.id.other_drug_layout);
			assertEquals(links[2 * i + 1], ((TextView) names.getChildAt(0)).getText().toString());
		}
		// The first other-info section starts collapsed (GONE), and a click on ohterInfoTitle
		// turns it VISIBLE.
		View firstSection = other.getChildAt(0).findViewById(R.id.detailContent);
		assertEquals(View.GONE, firstSection.getVisibility());
		detail.findViewById(R.id.ohterInfoTitle).performClick();
		assertEquals(View.VISIBLE, firstSection.getVisibility());
		// Menu item id 1 opens HighlighterPenActivity in the same group. group.back() pops it so
		// the detail's own back button is tested next.
		detail.onOptionsItemSelected(new RoboMenuItem(1));
		assertTrue(current(SearchGroup.group, Activity.class) instanceof HighlighterPenActivity);
		SearchGroup.group.back();

		// Back returns to the results; clearing the box shows the recorded history.
		detail.findViewById(R.id.btn_back).performClick();
		// Back must return the same SearchInitActivity instance, not a freshly created one.
		assertSame(search, current(SearchGroup.group, SearchInitActivity.class));
		final AppDao appDao = DaoFactory.getAppDaoInstance(search);
		// Opening the detail must have recorded exactly one history drug.
		waitFor(() -> appDao.getHistoryDrugList().size() == 1);
		// A tap on the search box's right-hand clear button empties it.
		EditText box = (EditText) search.findViewById(R.id.etSearchKeyword);
		// Measure and layout give the box a 400×60 size. Without a layout its width is zero, so
		// the ACTION_UP at x = 395, five pixels from the right edge, could not land on the clear
		// button.
		box.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		box.layout(0, 0, 400, 60);
		box.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 395, 30, 0));
		assertEquals("", box.getText().toString());
		assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
		// With the box empty, the history list shows the single drug recorded above.
		assertEquals(1, ((ListView) search.findViewById(R.id.dataHistoryListView)).getAdapter().getCount());
	}

	@Test
	public void indicationSearchFindsDrugsByTheirIndications() throws Exception {
		AppTestSupport.startMainTabs();
		SearchInitActivity search = current(SearchGroup.group, SearchInitActivity.class);
		// Clicking search_type switches from name search to indication search before the keyword
		// is typed.
		search.findViewById(R.id.search_type).performClick();
		((EditText) search.findViewById(R.id.etSearchKeyword)).setText("疼痛");
		final ListView results = (ListView) search.findViewById(R.id.lvResultList);
		waitFor(() -> results.getAdapter().getCount() > 0);
		// Two drugs match the indication keyword, and the adapter items are DrugInfo beans whose
		// name_view is compared.
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("阿司匹林肠溶片", ((DrugInfo) results.getAdapter().getItem(0)).name_view);
	}

	@Test
	public void collectingADrugListsItInTheCollectionUntilCollectedAgain() throws Exception {
		AppTestSupport.startMainTabs();
		// relationID 101 selects the drug. The detail is built on its own with
		// Robolectric.buildActivity, outside any group.
		Intent intent = new Intent().putExtra("relationID", 101);
		final ChemPreparationDetailActivity detail = Robolectric.buildActivity(ChemPreparationDetailActivity.class, intent).setup().get();
		// The collection button becomes visible only once the drug has loaded, so clicking it
		// earlier would test nothing.
		waitFor(() -> detail.findViewById(R.id.btn_collection).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.btn_collection).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		// A new MoreCollectionActivity is built so its list reads the current collection. Tapping
		// the row must start the detail again with relationID 101.
		Activity collection = Robolectric.buildActivity(MoreCollectionActivity.class).setup().get();
		ListView list = (ListView) collection.findViewById(R.id.lvResultList);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(collection).getNextStartedActivity();
		assertEquals(ChemPreparationDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(101, opened.getIntExtra("relationID", 0));

		// A second click on the same button removes the drug. The rebuilt collection screen then
		// hides its list (GONE) instead of showing an empty one.
		detail.findViewById(R.id.btn_collection).performClick();
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
		collection = Robolectric.buildActivity(MoreCollectionActivity.class).setup().get();
		assertEquals(View.GONE, collection.findViewById(R.id.lvResultList).getVisibility());
	}
}
