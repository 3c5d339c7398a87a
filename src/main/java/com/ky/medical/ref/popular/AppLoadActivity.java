/*
 * Launch screen that makes sure the bundled drug database is unpacked before the main tabs open.
 * It unpacks when the preference flag is unset or AppUtil finds the files missing, then saves
 * whether that worked. On success it starts the version check service and the tabs, then finishes,
 * so back does not return here. Each failure state shows a long toast and leaves this screen open.
 */
package com.ky.medical.ref.popular;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ky.common.activity.BaseActivity;
import com.ky.common.service.CheckNewVersionService;
import com.ky.common.util.AndroidUtil;
import com.ky.medical.ref.popular.activity.MainTabs;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.constant.AppConst;

/************************启动加载Activity***************************/
public class AppLoadActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The database is unpacked once; the flag records it, and a missing file unpacks again.
		int state = AppConst.UNZIP_SUCCESS;
		if (!AndroidUtil.getSharedPreferences(this).getBoolean(AppConst.UNZIP_APP_DB_FLAG, AppConst.UNZIP_APP_DB_FALSE)
				|| !AppUtil.checkDicExists()) {
			// The flag is saved as true only on success, so a failed unpack is tried again on the
			// next launch.
			state = AppUtil.unzipDB(this);
			AndroidUtil.getSharedPreferencesEditor(this)
					.putBoolean(AppConst.UNZIP_APP_DB_FLAG, state == AppConst.UNZIP_SUCCESS).commit();
		}

		if (state == AppConst.NOT_HAS_SDCARD) {
			Toast.makeText(this, "没有SD卡，无法加载药品数据！", Toast.LENGTH_LONG).show();
		} else if (state == AppConst.OUT_OF_SDCARD_SPACE) {
			Toast.makeText(this, "SD卡空间不足20MB，无法加载药品数据！", Toast.LENGTH_LONG).show();
		} else if (state == AppConst.UNZIP_FAULT) {
			Toast.makeText(this, "药品数据解压失败！", Toast.LENGTH_LONG).show();
		} else {
			startService(new Intent(this, CheckNewVersionService.class));
			startActivity(new Intent(this, MainTabs.class));
			// Finishing removes the loader from the back stack.
			finish();
		}
	}

	@Override
	public String getId() {
		return AppLoadActivity.class.getName();
	}
}
