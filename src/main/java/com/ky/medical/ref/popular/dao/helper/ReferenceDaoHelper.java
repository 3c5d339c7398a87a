package com.ky.medical.ref.popular.dao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ky.common.dao.helper.BaseSQLiteHelper;

/**
 * The bundled drug database, unpacked by AppUtil.unzipDB; its tables ship ready, so there is
 * nothing to create or upgrade.
 */
public class ReferenceDaoHelper extends BaseSQLiteHelper {

	public ReferenceDaoHelper(Context context, String dbPath, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbPath, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
