/*
 * Exercises the drug interaction check end to end. The drug search adds drugs, and the select
 * screen builds the list of pairs to check. The detail shows each section in its own WebView, and
 * a check can be collected, uncollected and reopened from history. The helpers pick a search
 * result and read a named detail section. Screens inside the examine tab are found through
 * ExamineGroup.group. Screens opened by intent are built directly, and the intent they start is
 * read back from the Robolectric shadow.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.current;
import static com.ky.medical.ref.popular.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.medical.ref.popular.activity.ExamineDetailActivity;
import com.ky.medical.ref.popular.activity.ExamineDrugActivity;
import com.ky.medical.ref.popular.activity.ExamineDrugSearchActivity;
import com.ky.medical.ref.popular.activity.ExamineDrugSelectActivity;
import com.ky.medical.ref.popular.activity.ExamineInitActivity;
import com.ky.medical.ref.popular.activity.MainTabs;
import com.ky.medical.ref.popular.activity.MoreExamineCollectionActivity;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.bean.DrugCheckBean;
import com.ky.medical.ref.popular.bean.DrugInfoParcelable;
import com.ky.medical.ref.popular.tabgroup.ExamineGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamineJobTest {

	@Before
	public void setUp() {
		// Clears cached DAOs and mounts the SD card before each test.
		AppTestSupport.prepareDevice();
	}

	/** Types a key in the drug search and picks its first result. */
	private static void pick(final ExamineDrugSearchActivity search, String key) throws Exception {
		((EditText) search.findViewById(R.id.etSearchKeyword)).setText(key);
		// Setting the keyword starts the search, and results arrive later, so the helper waits for
		// a non-empty adapter before clicking row 0.
		final ListView results = (ListView) search.findViewById(R.id.lvResultList);
		waitFor(() -> results.getAdapter().getCount() > 0);
		results.performItemClick(null, 0, 0);
	}

	/** The section titles of a detail, and the page shown under the one named. */
	private static String section(Activity detail, String title) {
		// Walks each section row of the detail and matches its title text. It returns the HTML
		// last given to that row's WebView through loadDataWithBaseURL, and fails with an
		// AssertionError when no title matches.
		LinearLayout sections = (LinearLayout) detail.findViewById(R.id.layout_drug_detail);
		for (int i = 0; i < sections.getChildCount(); i++) {
			View item = sections.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(R.id.detailTitle)).getText().toString())) {
				return shadowOf((WebView) item.findViewById(R.id.detailContent)).getLastLoadDataWithBaseURL().data;
			}
		}
		throw new AssertionError("no section " + title);
	}

	/**
	 * Builds a drug with only its id and display name set, enough for the listExamineDrug extra.
	 */
	private static DrugInfoParcelable drug(int drugID, String name) {
		DrugInfoParcelable drug = new DrugInfoParcelable();
		drug.drugID = drugID;
		drug.name_view = name;
		return drug;
	}

	@Test
	public void twoDrugsWithAKnownInteractionLeadToItsDetailWhichCanBeCollected() throws Exception {
		MainTabs tabs = AppTestSupport.startMainTabs();
		// The examine tab is added first and then shown as tab index 4.
		tabs.addThirdTab();
		tabs.getTabHost().setCurrentTab(4);
		current(ExamineGroup.group, ExamineInitActivity.class).findViewById(R.id.btn_examine_add).performClick();
		// Picking a first drug leads to the select screen, whose interaction list already shows
		// two rows.
		pick(current(ExamineGroup.group, ExamineDrugSearchActivity.class), "阿司");

		ExamineDrugSelectActivity select = current(ExamineGroup.group, ExamineDrugSelectActivity.class);
		ListView interactions = (ListView) select.findViewById(R.id.examine_drug_interaction_list);
		assertEquals(2, interactions.getAdapter().getCount());
		// The edit button reopens the search so a second drug can be added to the same selection.
		select.findViewById(R.id.examine_drug_list_edit_btn).performClick();
		pick(current(ExamineGroup.group, ExamineDrugSearchActivity.class), "华法");
		select = current(ExamineGroup.group, ExamineDrugSelectActivity.class);
		// After the second pick the select screen is again looked up as the current activity, now
		// listing both drugs.
		assertEquals(2, ((ListView) select.findViewById(R.id.examine_drug_list)).getAdapter().getCount());
		select.findViewById(R.id.examine_drug_btn).performClick();

		ExamineDetailActivity detail = current(ExamineGroup.group, ExamineDetailActivity.class);
		// Each section is found by its title text. The explanation keeps its reference markers as
		// sup tags, and the references section begins with reference 2.
		assertTrue(section(detail, "审查内容").contains("阿司匹林肠溶片(口服)--华法林钠片(口服)"));
		assertEquals("阿司匹林与华法林钠合用，出血风险显著增加<sup>[2]</sup><sup>[3]</sup>。", section(detail, "说明"));
		assertEquals("避免合用", section(detail, "应用分级"));
		assertTrue(section(detail, "参考文献").startsWith("[2] Systematic overview of warfarin"));

		// The collection button toggles: the first click collects, with the success toast, and the
		// second click cancels.
		detail.findViewById(R.id.btn_collection).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// A freshly built collection screen reads the stored check, so it sees exactly the one
		// collected row.
		Activity collection = Robolectric.buildActivity(MoreExamineCollectionActivity.class).setup().get();
		ListView collected = (ListView) collection.findViewById(R.id.examine_result_list);
		assertEquals(1, collected.getAdapter().getCount());
		collected.performItemClick(null, 0, 0);
		Intent again = shadowOf(collection).getNextStartedActivity();
		// Clicking the collected row reopens the check with 1300003 and 1300004 as drugOneID and
		// drugTwoID.
		assertEquals(1300003, again.getIntExtra("drugOneID", 0));
		assertEquals(1300004, again.getIntExtra("drugTwoID", 0));
		detail.findViewById(R.id.btn_collection).performClick();
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

		// The history keeps the checked set, which opens the check again.
		detail.findViewById(R.id.btn_back).performClick();
		// Back from the detail must land on the select screen again; current() fails the test
		// otherwise.
		current(ExamineGroup.group, ExamineDrugSelectActivity.class);
		// A new init screen reads the check history, which holds two rows at this point.
		Activity init = Robolectric.buildActivity(ExamineInitActivity.class).setup().get();
		ListView history = (ListView) init.findViewById(R.id.dataHistoryListView);
		assertEquals(2, history.getAdapter().getCount());
		// The row is chosen from the first row's drugDrugCheckId: 0 there picks row 0, and any
		// other value picks row 1.
		int set = ((ExamineHistoryBean) history.getAdapter().getItem(0)).drugDrugCheckId == 0 ? 0 : 1;
		history.performItemClick(null, set, set);
		// The chosen history row reopens ExamineDrugActivity with a drugDrugCheckList of exactly
		// one pair.
		Intent reopened = shadowOf(init).getNextStartedActivity();
		assertEquals(ExamineDrugActivity.class.getName(), reopened.getComponent().getClassName());
		assertEquals(1, ((List<?>) reopened.getSerializableExtra("drugDrugCheckList")).size());
	}

	@Test
	public void threeDrugsGiveEachInteractingPairOnceLowestIdFirst() {
		AppTestSupport.startMainTabs();
		// The three drugs are passed out of id order (1200006, 1200004, 1200005) so ordering
		// inside each pair is really tested.
		ArrayList<DrugInfoParcelable> drugs = new ArrayList<DrugInfoParcelable>();
		drugs.add(drug(1200006, "布洛芬缓释胶囊"));
		drugs.add(drug(1200004, "阿司匹林肠溶片"));
		drugs.add(drug(1200005, "华法林钠片"));
		Intent intent = new Intent().putParcelableArrayListExtra("listExamineDrug", drugs);
		Activity select = Robolectric.buildActivity(ExamineDrugSelectActivity.class, intent).setup().get();
		select.findViewById(R.id.examine_drug_btn).performClick();

		Intent result = shadowOf(select).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		List<DrugCheckBean> pairs = (List<DrugCheckBean>) result.getSerializableExtra("drugDrugCheckList");
		Set<String> keys = new HashSet<String>();
		for (DrugCheckBean pair : pairs) {
			// Every pair must have oneID below twoID. Collecting "one_two" keys in a set catches
			// duplicates: three drugs give three pairs, and three distinct keys prove none
			// repeats.
			assertTrue(pair.getOneID() < pair.getTwoID());
			keys.add(pair.getOneID() + "_" + pair.getTwoID());
		}
		assertEquals(3, pairs.size());
		assertEquals(3, keys.size());
		assertTrue(keys.contains("1300004_1300005"));
		// Feeding the same intent to ExamineDrugActivity shows all three pairs as result rows.
		Activity found = Robolectric.buildActivity(ExamineDrugActivity.class, result).setup().get();
		assertEquals(3, ((ListView) found.findViewById(R.id.examine_result_list)).getAdapter().getCount());
	}

	@Test
	public void aDetailOpenedWithThePairReversedShowsTheSameCheck() {
		AppTestSupport.startMainTabs();
		// The detail is opened with the higher id 1300005 as drug one and 1300004 as drug two.
		Intent intent = new Intent().putExtra("drugOneID", 1300005).putExtra("drugTwoID", 1300004)
				.putExtra("drugOneName", "布洛芬").putExtra("drugTwoName", "华法林钠")
				.putExtra("searchDrugOne", 1300005).putExtra("searchDrugTwo", 1300004)
				.putExtra("searchDrugOneName", "布洛芬").putExtra("searchDrugTwoName", "华法林钠");
		Activity detail = Robolectric.buildActivity(ExamineDetailActivity.class, intent).setup().get();
		// The explanation is the one stored for the pair, and the reviewed content names 1300004's
		// drug first, the lower id.
		assertEquals("布洛芬可增强华法林钠的抗凝作用<sup>[2]</sup>。", section(detail, "说明"));
		assertTrue(section(detail, "审查内容").contains("华法林钠--布洛芬"));
	}

	@Test
	public void aSixthDrugIsRefused() throws Exception {
		AppTestSupport.startMainTabs();
		ArrayList<DrugInfoParcelable> drugs = new ArrayList<DrugInfoParcelable>();
		// Five drugs with ids 1200001 to 1200005 already fill the selection passed in.
		for (int id = 1200001; id <= 1200005; id++) {
			drugs.add(drug(id, "药" + id));
		}
		Intent intent = new Intent().putParcelableArrayListExtra("listExamineDrug", drugs);
		ExamineDrugSearchActivity search = Robolectric.buildActivity(ExamineDrugSearchActivity.class, intent).setup().get();
		// Picking a sixth shows the five-group limit toast and starts no activity, so
		// getNextStartedActivity returns null.
		pick(search, "布洛");
		assertEquals("最多只能有5组药物同时审查", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(search).getNextStartedActivity());
	}
}
