/*
 * Opens a SQLite database in a caller-chosen directory when a path is given, and otherwise falls
 * back to SQLiteOpenHelper's default location. The writable getter opens or creates dbPath/dbName,
 * runs onCreate or onUpgrade when the stored version differs, calls onOpen and caches the handle.
 * The readable getter reuses that cache, tries the writable path, and then falls back to a
 * read-only open.
 */
package com.ky.common.dao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ky.common.util.BaseUtil;

public abstract class SQLiteHelper extends SQLiteOpenHelper{

	private static final String TAG = SQLiteHelper.class.getSimpleName();
	private String dbPath = null;
	private String dbName = null;
	private int dbVersion = 0;
	private SQLiteDatabase.CursorFactory cursorFactory = null;
	private SQLiteDatabase sqliteDatabase = null;
	private boolean isInitializing = false;

	/**
	 * Leaves dbPath null, so both getters always defer to the default location.
	 */
	public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		
		super(context, name, factory, version);
	}

	public SQLiteHelper(Context context, String path, String name,SQLiteDatabase.CursorFactory factory, int version) {
		
		super(context, name, factory, version);
		
		this.dbPath = path;
		this.dbName = name;
		this.cursorFactory = factory;
		this.dbVersion = version;
	}

	/**
	 * Opens the database under dbPath when one is set, otherwise defers to the default location.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase(){

		if (BaseUtil.isEmpty(this.dbPath)) {
		
			return super.getWritableDatabase();
		
		} else {

			// A cached handle is reused only if it is open and writable, so a read-only handle
			// cached earlier gets replaced here.
			if (sqliteDatabase != null && sqliteDatabase.isOpen() && !sqliteDatabase.isReadOnly())
				return sqliteDatabase;

			// Set while opening, so a call back into this getter from onCreate, onUpgrade or
			// onOpen fails instead of looping.
			if (isInitializing) {
				throw new IllegalStateException("getWritableDatabase called recursively");
			}

			boolean success = false;
			SQLiteDatabase db = null;
			try {

				isInitializing = true;

				if (dbName == null) {
					// With no name, create(null) gives an in-memory database that is not kept on
					// disk.
					db = SQLiteDatabase.create(null);
				} else {
					String path = dbPath + "/" + dbName;
					db = SQLiteDatabase.openOrCreateDatabase(path, cursorFactory);
				}

				int version = db.getVersion();

				// A stored version of 0 runs onCreate; a stored 1 against dbVersion 2 runs
				// onUpgrade(db, 1, 2). The new version is committed only if the callback succeeds;
				// otherwise the transaction rolls back and the old version stays.
				if (dbVersion != version) {
					db.beginTransaction();
					try {
						if (version == 0) {
							onCreate(db);
						} else {
							onUpgrade(db, version, dbVersion);
						}
						db.setVersion(dbVersion);
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				}

				onOpen(db);
				success = true;
				return db;

			} finally {

				isInitializing = false;

				// On success, any previously cached handle is closed and replaced; on failure, the
				// half-opened handle is closed so it does not leak.
				if (success) {
					if (sqliteDatabase != null) {
						try {
							sqliteDatabase.close();
						} catch (Exception e) {
						}
					}
					sqliteDatabase = db;
				} else {
					if (db != null)
						db.close();
				}
			}
		}

	}

	/**
	 * Falls back to opening the database read-only when it cannot be opened for writing.
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {

		if (BaseUtil.isEmpty(this.dbPath)) {

			return super.getReadableDatabase();

		} else {

			// Unlike the writable getter, this accepts any open cached handle, including a
			// read-only one.
			if (sqliteDatabase != null && sqliteDatabase.isOpen())
				return sqliteDatabase;

			if (isInitializing) {
				throw new IllegalStateException("getReadableDatabase called recursively");
			}

			try {

				return getWritableDatabase();

			} catch (SQLiteException e) {

				if (dbName == null) {
					throw e; // Can't open a temp database read-only!
				}

				Log.e(TAG, "Couldn't open " + dbName + " for writing (will try read-only):", e);
				SQLiteDatabase db = null;

				try {

					isInitializing = true;
					String path = dbPath + "/" + dbName;
					db = SQLiteDatabase.openDatabase(path, cursorFactory,SQLiteDatabase.OPEN_READONLY);
					// A read-only handle cannot run onCreate or onUpgrade, so a version mismatch
					// ends the fallback.
					if (db.getVersion() != dbVersion) {
						throw new SQLiteException("Can't upgrade read-only database from version " + db.getVersion() +" to " + dbVersion + ": " + path);
					}

					onOpen(db);
					Log.w(TAG, "Opened " + dbName + " in read-only mode");
					sqliteDatabase = db;
					return sqliteDatabase;

				} finally {

					isInitializing = false;
					// The handle is closed only when an exception stopped it from being cached.
					if (db != null && db != sqliteDatabase) {
						db.close();
					}

				}

			}

		}

	}
}
