/*
 * Tests AppLoadActivity on first start. With storage available it unpacks the database, sets
 * UNZIP_APP_DB_FLAG, starts CheckNewVersionService and MainTabs, then finishes. With no SD card or
 * too little free space it only shows a toast and starts nothing.
 */
package com.ky.medical.ref.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.ky.common.service.CheckNewVersionService;
import com.ky.common.util.AndroidUtil;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.constant.AppConst;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartUpJobTest {

	@Before
	public void setUp() {
		AppTestSupport.prepareDevice();
	}

	@Test
	public void firstStartUnpacksTheDatabaseStartsTheVersionCheckAndOpensTheTabs() {
		Activity load = Robolectric.buildActivity(AppLoadActivity.class).setup().get();
		// The unpacked database file must exist under AppUtil.getAppSysDBPath() and be non-empty.
		assertTrue(new File(AppUtil.getAppSysDBPath(), AppConst.DATABASE_NAME).length() > 0);
		assertTrue(AndroidUtil.getSharedPreferences(load).getBoolean(AppConst.UNZIP_APP_DB_FLAG, false));
		assertEquals(CheckNewVersionService.class.getName(), shadowOf(load).getNextStartedService().getComponent().getClassName());
		assertEquals("com.ky.medical.ref.popular.activity.MainTabs", shadowOf(load).getNextStartedActivity().getComponent().getClassName());
		assertTrue(load.isFinishing());
	}

	@Test
	public void withoutAnSdCardTheUserIsToldAndNothingOpens() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity load = Robolectric.buildActivity(AppLoadActivity.class).setup().get();
		assertEquals("没有SD卡，无法加载药品数据！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(load).getNextStartedActivity());
	}

	@Test
	public void withTooLittleSpaceTheUserIsToldAndNothingOpens() {
		// Arguments are 25600 total, 4096 free and 4096 available blocks. With ShadowStatFs's
		// 4096-byte block size, 4096 × 4096 bytes is 16 MB, which is under the 20 MB the toast
		// names.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 4096, 4096);
		Activity load = Robolectric.buildActivity(AppLoadActivity.class).setup().get();
		assertEquals("SD卡空间不足20MB，无法加载药品数据！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(load).getNextStartedActivity());
		// When the space check fails nothing is unpacked, so the unzip flag must stay false.
		assertTrue(!AndroidUtil.getSharedPreferences(load).getBoolean(AppConst.UNZIP_APP_DB_FLAG, false));
	}
}
