package com.ky.common.util;

import java.text.Collator;
import java.util.Locale;

public class StringUtils {

	public static boolean isNotEmpty(String str, boolean trim) {
		return str != null && (trim ? str.trim() : str).length() > 0;
	}

	/**
	 * Cuts str to length, or pads it on the right with filler; null counts as empty.
	 */
	public static String changeLengthString(String str, int length, String filler) {
		StringBuilder sb = new StringBuilder(str == null ? "" : str);
		while (sb.length() < length) {
			sb.append(filler);
		}
		return sb.substring(0, length);
	}

	/** 按中文拼音顺序比较 */
	public static int compareChineseChar(String str1, String str2) {
		return Collator.getInstance(Locale.CHINA).compare(str1 == null ? "" : str1, str2 == null ? "" : str2);
	}

	/** 为空或含有非汉字字符时为true */
	public static boolean isNotChinese(String str) {
		return str == null || !str.trim().matches("[\\u4e00-\\u9fa5]+");
	}
}
