/*
 * SQL text fragments for building statements by hand.
 */
package com.ky.common.dao.constant;

public class BaseDBConst {
	
	public static final String SPACE = " ";
	public static final String COMMA = ",";
	public static final String KEY_ID_WHERE = " where _id=?";
	public static final String KEY_ID = "_id";
	public static final String APOSTROPHE = "'";
	public static final String QUESTION_MARK = "?";
	/**
	 * Matches a named placeholder such as (:name) and captures name without the colon and
	 * parentheses.
	 */
	public static final String SQL_VARIABLES = "\\(:(.*?)\\)";

}
