/*
 * Covers the news tab and the version check against a local server. The news list syncs in the
 * background, stores the items, shows them with downloaded thumbnails, and opens one item whose
 * page arrives later. One test shows that a sync keeps at most fifty items, dropping the oldest.
 * Two others start CheckNewVersionService and read the dialog or toast it leaves. setUp waits for
 * the server before each test.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.current;
import static com.ky.medical.ref.popular.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ky.common.service.CheckNewVersionService;
import com.ky.medical.ref.popular.activity.InformationDetailActivity;
import com.ky.medical.ref.popular.activity.InformationInitActivity;
import com.ky.medical.ref.popular.activity.MainTabs;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.InformationBean;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.tabgroup.InformationGroup;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepareDevice();
		// Tries a TCP connection to the port in the stub.port system property up to 600 times, 100
		// ms apart, so about 60 seconds, before failing.
		AppTestSupport.standIn();
	}

	@Test
	public void newsTabSyncsTheListShowsItWithThumbnailsAndOpensAnItem() throws Exception {
		MainTabs tabs = AppTestSupport.startMainTabs();
		// The news tab is added and shown as tab index 4.
		tabs.addFourthTab();
		tabs.getTabHost().setCurrentTab(4);
		final InformationInitActivity news = current(InformationGroup.group, InformationInitActivity.class);
		final ListView list = (ListView) news.findViewById(R.id.lvResultList);
		// The list is hidden while syncing, so the wait needs it visible and holding all three
		// synced items.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);
		// The synced items are also stored: the app DAO returns the same three.
		assertEquals(3, DaoFactory.getAppDaoInstance(news).getInformationList().size());

		// Lay the rows out: each binds its thumbnail, downloaded from the news server.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		// Only laid-out rows are bound by the adapter, and binding is what starts each thumbnail
		// download.
		list.layout(0, 0, 480, 800);
		final ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.thumb);
		// The thumbnail starts as the placeholder drawable; any other source means the download
		// finished.
		waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.placeholder);

		// Row 1 is clicked with its own child view; that item's detail, id 1002, is stored once
		// shown.
		list.performItemClick(list.getChildAt(1), 1, 1);
		InformationDetailActivity detail = current(InformationGroup.group, InformationDetailActivity.class);
		// The item is fetched off the main thread and shown when it arrives.
		final ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView01));
		// Right after opening, nothing is loaded, because the item is still being fetched.
		assertNull(web.getLastLoadDataWithBaseURL());
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
		String page = web.getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("一种新型口服抗凝药获批上市"));
		assertTrue(page.contains("无需常规监测INR"));
		// The page carries an image reference besides the article text, so the check looks at the
		// built HTML, not just the body.
		assertTrue(page.contains("btn_newdrug.png"));
		assertNotNull(DaoFactory.getAppDaoInstance(news).loadInformationDetail(1002));

		// An item the server no longer has leaves the page empty.
		Intent gone = new Intent().putExtra("contentid", "9999").putExtra("type", "warning");
		// A contentid of 9999 with type warning asks the server for an item it does not have.
		final ShadowWebView empty = shadowOf((WebView) Robolectric.buildActivity(InformationDetailActivity.class, gone)
				.setup().get().findViewById(R.id.webView01));
		// There is no page to wait on here, so the test waits for AsyncTask's pool to go idle. It
		// then drains the main looper so any posted result has run before checking that nothing
		// was loaded.
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> pool.getActiveCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(empty.getLastLoadDataWithBaseURL());
	}

	@Test
	public void aSyncKeepsTheNewItemsAndDropsTheOldestBeyondFifty() throws Exception {
		AppDao dao = DaoFactory.getAppDaoInstance(RuntimeEnvironment.getApplication());
		// Stores 50 old items, contentid 100 to 149, with inputtime falling as i grows, so 100 is
		// the newest and 149 the oldest. Three synced items make 53, and keeping 50 drops 147, 148
		// and 149.
		for (int i = 0; i < 50; i++) {
			InformationBean old = new InformationBean();
			old.contentid = 100 + i;
			old.inputtime = (1600000000L - i) * 1000;
			old.title = "旧资讯" + i;
			dao.saveInformationBean(old);
		}
		MainTabs tabs = AppTestSupport.startMainTabs();
		tabs.addFourthTab();
		tabs.getTabHost().setCurrentTab(4);
		final InformationInitActivity news = current(InformationGroup.group, InformationInitActivity.class);
		// The loading indicator going GONE marks the end of the sync.
		waitFor(() -> news.findViewById(R.id.synInfoLoading).getVisibility() == View.GONE);
		ListView list = (ListView) news.findViewById(R.id.lvResultList);
		assertEquals(50, list.getAdapter().getCount());
		assertEquals(1003, ((InformationBean) list.getAdapter().getItem(0)).contentid);
		// With three new items first, 1003 leads the list, and the last kept old item is 146.
		assertEquals(146, ((InformationBean) list.getAdapter().getItem(49)).contentid);
	}

	@Test
	public void aNewerVersionOffersTheUpdate() throws Exception {
		// The service starts with startId 1, and its dialog appears asynchronously.
		Robolectric.buildService(CheckNewVersionService.class, new Intent()).create().startCommand(0, 1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("新版本修正了若干问题，建议更新。", shadowOf(dialog).getMessage().toString());

		// A manual check the same day asks the server again.
		Intent manual = new Intent().putExtra("is_manual", true);
		Robolectric.buildService(CheckNewVersionService.class, manual).create().startCommand(0, 2);
		// A manual check uses startId 2 and must produce a new dialog object, not leave the first
		// one as the latest.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aManualCheckOnTheNewestVersionSaysSo() throws Exception {
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.ky.medical.ref.popular", 0);
		// Raising the installed versionCode to 2 makes the manual check report that the app is
		// already on the newest version.
		info.versionCode = 2;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		Intent manual = new Intent().putExtra("is_manual", true);
		Robolectric.buildService(CheckNewVersionService.class, manual).create().startCommand(0, 1);
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
