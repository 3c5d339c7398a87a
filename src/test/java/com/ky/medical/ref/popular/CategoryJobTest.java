/*
 * Drives the category tab and the screens it opens under Robolectric. The tab's list leads through
 * sub-category lists and a drug list to a chemical preparation detail, and back again. A herb
 * detail is built straight from an intent, and the highlighter screen is drawn on and cleared. The
 * category screens live inside CategoryGroup.group, so after every click the test looks up the
 * group's current activity again and never reuses the previous screen object.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.current;
import static com.ky.medical.ref.popular.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.medical.ref.popular.activity.ChemPreparationDetailActivity;
import com.ky.medical.ref.popular.activity.DrugCategoryListActivity;
import com.ky.medical.ref.popular.activity.DrugDetailHerbActivity;
import com.ky.medical.ref.popular.activity.DrugListActivity;
import com.ky.medical.ref.popular.activity.HighlighterPenActivity;
import com.ky.medical.ref.popular.activity.MainTabs;
import com.ky.medical.ref.popular.activity.view.HighlighterPenView;
import com.ky.medical.ref.popular.tabgroup.CategoryGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

	@Before
	public void setUp() {
		// Runs before each test so the SD card reads as mounted with free space and no DAO cached
		// by an earlier test is reused.
		AppTestSupport.prepareDevice();
	}

	/**
	 * Sub-category screens and the top-level screen keep their rows in the same list_category
	 * ListView.
	 */
	private static ListView list(DrugCategoryListActivity screen) {
		return (ListView) screen.findViewById(R.id.list_category);
	}

	@Test
	public void categoriesLeadThroughSubCategoriesAndADrugListToTheDetail() throws Exception {
		MainTabs tabs = AppTestSupport.startMainTabs();
		// Clicking the sort radio button switches to the category tab; the top level has two
		// categories, and the second is checked by its name.
		tabs.findViewById(R.id.mainTabs_radio_sort).performClick();
		DrugCategoryListActivity top = current(CategoryGroup.group, DrugCategoryListActivity.class);
		assertEquals(2, list(top).getAdapter().getCount());
		assertEquals("中成药清热剂", list(top).getAdapter().getItem(1));

		// Clicking row 0 replaces the group's current activity, so the chemical sub-category
		// screen is looked up anew.
		list(top).performItemClick(null, 0, 0);
		DrugCategoryListActivity chemical = current(CategoryGroup.group, DrugCategoryListActivity.class);
		assertEquals("化学药品", ((TextView) chemical.findViewById(R.id.tv_title)).getText().toString());
		// 21 sub-categories: a page of 20, and the last one once the list is scrolled to its end.
		ListView subCategories = list(chemical);
		assertEquals(20, subCategories.getAdapter().getCount());
		// Measuring and laying out the list at 480 by 4000 pixels gives it real child rows before
		// its scroll listener is called.
		subCategories.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		subCategories.layout(0, 0, 480, 4000);
		// The listener the screen installed is read from the ListView's private field and sent
		// SCROLL_STATE_IDLE directly, in place of a real scroll coming to rest; that loads the
		// next page and takes the count from 20 to 21.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(subCategories, "mOnScrollListener");
		scroll.onScrollStateChanged(subCategories, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(21, subCategories.getAdapter().getCount());
		assertEquals("妇产科用药", subCategories.getAdapter().getItem(20));
		list(chemical).performItemClick(null, 0, 0);
		DrugCategoryListActivity antiInfectives = current(CategoryGroup.group, DrugCategoryListActivity.class);
		assertEquals(2, list(antiInfectives).getAdapter().getCount());

		// The drug list sets its adapter only after loading off the main thread, so waitFor runs
		// the main looper until an adapter appears.
		list(antiInfectives).performItemClick(null, 0, 0);
		final DrugListActivity drugs = current(CategoryGroup.group, DrugListActivity.class);
		waitFor(() -> ((ListView) drugs.findViewById(R.id.list_category)).getAdapter() != null);
		ListView drugList = (ListView) drugs.findViewById(R.id.list_category);
		assertEquals(3, drugList.getAdapter().getCount());
		drugList.performItemClick(null, 0, 0);
		final ChemPreparationDetailActivity detail = current(CategoryGroup.group, ChemPreparationDetailActivity.class);
		// The detail fills its title asynchronously; an empty title means the record has not
		// arrived yet.
		waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);

		// Two backs must return to the very same sub-category activity object, since Activity
		// equality is identity, so the group must keep that screen rather than rebuild it.
		detail.findViewById(R.id.btn_back).performClick();
		current(CategoryGroup.group, DrugListActivity.class).findViewById(R.id.btn_back).performClick();
		assertEquals(antiInfectives, current(CategoryGroup.group, DrugCategoryListActivity.class));
	}

	@Test
	public void herbDetailShowsItsSectionsAndLinksTheOtherMaker() throws Exception {
		AppTestSupport.startMainTabs();
		Intent intent = new Intent().putExtra("relationID", 1200001);
		// A relation id with no record shows nothing and closes its progress dialog.
		Intent missing = new Intent().putExtra("relationID", 1299999);
		// Only the latest dialog is checked, so this screen is built and its dialog seen closed
		// before the real detail opens its own.
		Robolectric.buildActivity(DrugDetailHerbActivity.class, missing).setup();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		final DrugDetailHerbActivity detail = Robolectric.buildActivity(DrugDetailHerbActivity.class, intent).setup().get();
		waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
		// Title, price and maker lines are compared as whole strings, including their label
		// prefixes.
		assertEquals("板蓝根颗粒", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("参考价格：10g*20袋 16.00元/盒", ((TextView) detail.findViewById(R.id.price_indication)).getText().toString());
		assertEquals("生产企业：南方示例中药有限公司", ((TextView) detail.findViewById(R.id.manufacturer)).getText().toString());
		LinearLayout other = (LinearLayout) detail.findViewById(R.id.layout_other_drug_detail);
		// The last child of the other-drugs section holds the row of maker links; its first
		// TextView is the other maker.
		LinearLayout makers = (LinearLayout) other.getChildAt(other.getChildCount() - 1).findViewById(R.id.other_drug_layout);
		TextView maker = (TextView) makers.getChildAt(0);
		assertEquals("西部示例制药厂", maker.getText().toString());
		((Spanned) maker.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(maker);
		assertEquals(1200002, shadowOf(detail).getNextStartedActivity().getIntExtra("relationID", 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w600dp-h1000dp")
	public void highlighterDrawsClearsAndCloses() {
		HighlighterPenActivity pen = Robolectric.buildActivity(HighlighterPenActivity.class).setup().get();
		HighlighterPenView view = (HighlighterPenView) ((ViewGroup) pen.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// A down at (10,10) and a move to (580,10) draw one horizontal line along y=10; both
		// events share a single timestamp.
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 580, 10, 0));
		// The view's backing bitmap is read from its private field so pixels on the stroke can be
		// checked.
		Bitmap bitmap = ReflectionHelpers.getField(view, "bitmap");
		assertEquals(Color.RED, bitmap.getPixel(50, 10));
		// The whole screen takes marks, not just a 480-pixel-wide part of it.
		assertEquals(Color.RED, bitmap.getPixel(560, 10));

		// Menu item 3 clears the marks; the field is read again so the check sees whatever bitmap
		// the view holds after clearing.
		pen.onOptionsItemSelected(new RoboMenuItem(3));
		bitmap = ReflectionHelpers.getField(view, "bitmap");
		assertNotEquals(Color.RED, bitmap.getPixel(50, 10));
		// Menu item 4 closes the screen, which isFinishing reports.
		pen.onOptionsItemSelected(new RoboMenuItem(4));
		assertTrue(pen.isFinishing());
	}
}
