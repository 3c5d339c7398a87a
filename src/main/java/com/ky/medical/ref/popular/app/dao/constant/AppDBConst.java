/*
 * Names the app's SQLite database file, its schema version and the four table names used by
 * AppDaoHelper's DDL and the row beans.
 */
package com.ky.medical.ref.popular.app.dao.constant;

/**
 * Constants only; nothing here is instantiated.
 */
public class AppDBConst {

	/** 数据库名 */
	public static final String DATABASE_NAME = "app.db";
	/** 数据库版本 1：针对当前时本地硬编码建表DDL */
	public static final int DATABASE_VERSION = 1;
	
	/** 药品搜索结果收藏 */
	public static final String TABLE_DRUG_SEARCH_COLLECTION = "DRUG_SEARCH_COLLECTION";
	/** 核对历史记录 */
	public static final String TABLE_EXAMINE_HISTORY = "EXAMINE_HISTORY";
	/** 新闻列表数据 */
	public static final String TABLE_INFORMATION = "INFORMATION";
	/** 新闻明细数据 */
	public static final String TABLE_INFORMATION_DETAIL = "INFORMATION_DETAIL";

}
