/*
 * Shared string constants: charset names, the preferences file name, accessor prefixes and path
 * separators.
 */
package com.ky.common.constant;

public class Const {

	public static final String UTF_8 = "UTF-8";
	public static final String ISO_8859_1 = "ISO-8859-1";
	public static final String FOLDER_NM_SAVE_UPGRADE_ = "upgrade";
	public static final String PREFERENCES_NAME = "PreferencesFile";
	public static final String CLASS = "class";
	/**
	 * Regex form of a dot for String.split, where a bare dot would match any character.
	 */
	public static final String SPLIT_DOT = "\\.";
	public static final String STR_EMPTY = "";
	public static final String DOT = ".";
	public static final String STR_GET = "get";
	public static final String STR_SET = "set";
	public static final String ROOT_PATH = "/";
}
