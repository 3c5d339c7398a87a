/*
 * Defines the app's local SQLite schema. onCreate builds one CREATE TABLE statement per table into
 * a list and hands the whole list to the base helper's executeDdl. The four tables hold drug
 * search collections, check history, the news list and news details. Each has an autoincrement
 * integer id and a bigint regdate, and its columns match the public fields of the row beans.
 * onUpgrade is empty, so these DDL strings are the only place the schema is defined.
 */
package com.ky.medical.ref.popular.app.dao.helper;

import static com.ky.medical.ref.popular.app.dao.constant.AppDBConst.TABLE_DRUG_SEARCH_COLLECTION;
import static com.ky.medical.ref.popular.app.dao.constant.AppDBConst.TABLE_EXAMINE_HISTORY;
import static com.ky.medical.ref.popular.app.dao.constant.AppDBConst.TABLE_INFORMATION;
import static com.ky.medical.ref.popular.app.dao.constant.AppDBConst.TABLE_INFORMATION_DETAIL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.ky.common.dao.helper.BaseSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class AppDaoHelper extends BaseSQLiteHelper {

	/**
	 * Passes the database name, cursor factory and version straight to the base helper.
	 */
	public AppDaoHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Variant that also hands the base helper a dbPath along with the name, factory and version.
	 */
	public AppDaoHelper(Context context, String dbPath, String name,
			CursorFactory factory, int version) {
		super(context, dbPath, name, factory, version);
	}

	/** 数据表创建DDL */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Statements are collected in the order below and passed as one list to executeDdl. IF NOT
		// EXISTS leaves any table that already exists unchanged.
		List<String> ddlList = new ArrayList<String>();

		//搜索收藏数据表
		ddlList.add("CREATE TABLE IF NOT EXISTS "+TABLE_DRUG_SEARCH_COLLECTION+ " ("
				+ "id  INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "drugID  INTEGER, "
				+ "pid  TEXT, "
				+ "name_cn  TEXT, "
				+ "name_en  TEXT, "
				+ "ab_phonetic  TEXT, "
				+ "relation_id  INTEGER, "
				+ "name_view  TEXT, "
				+ "data_type INTEGER, "
				+ "regdate bigint(30));");
		
		//核对历史记录表, DrugDrugCheckId
		ddlList.add("CREATE TABLE IF NOT EXISTS "+TABLE_EXAMINE_HISTORY+ " ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "drugDrugCheckId INTEGER, "		// DrugDrugCheckId
				+ "searchDrugOne INTEGER, "
				+ "searchDrugTwo INTEGER, "
				+ "searchDrugOneName TEXT, "
				+ "searchDrugTwoName TEXT, "
				
				+ "viewDrugOne INTEGER, "	
				+ "viewDrugTwo INTEGER, "
				+ "viewDrugOneName TEXT, "
				+ "viewDrugTwoName TEXT, "
				
				+ "searchConditionId TEXT, "
				+ "searchConditionNm TEXT, "
				
				+ "data_type INTEGER, "
				+ "regdate bigint(30));");
		
		//新闻列表数据表
		ddlList.add("CREATE TABLE IF NOT EXISTS "+TABLE_INFORMATION+ " ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "contentid bigint(30), "
				+ "inputtime bigint(30), "
				+ "thumb TEXT, "
				+ "thumbtitle TEXT, "
				+ "title TEXT, "
				+ "username TEXT, "
				+ "type TEXT, "
				+ "regdate bigint(30));");

		//新闻明细数据表
		ddlList.add("CREATE TABLE IF NOT EXISTS "+TABLE_INFORMATION_DETAIL+ " ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "contentid bigint(30), "
				+ "title TEXT, "
				+ "content TEXT, "
				+ "username TEXT, "
				+ "inputtime bigint(30), "
				+ "thumb TEXT, "
				+ "copyfrom TEXT, "
				+ "regdate bigint(30));");
		
		// Table names come from AppDBConst, but the column lists are written out here. A column
		// added to a bean therefore needs a matching column in these strings.
		super.executeDdl(db, ddlList);
	}

	/** 表结构更新，当前无操作 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
