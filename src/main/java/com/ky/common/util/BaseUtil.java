/*
 * Null-safe checks and encoding for strings. Blank means whitespace-only after trim. Encoding
 * falls back to the raw input when the charset name is rejected.
 */
package com.ky.common.util;

import java.net.URLEncoder;
import java.util.Collection;

public class BaseUtil {

	/**
	 * True for null, a blank string or an empty collection.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return obj.toString().trim().length() == 0;
		}
		// Any other type, including maps and arrays, counts as not empty.
		return obj instanceof Collection && ((Collection<?>) obj).isEmpty();
	}

	/** URL编码，null按空串处理 */
	public static String urlEncoderToString(String str, String enc) {
		try {
			return URLEncoder.encode(str == null ? "" : str, enc);
		} catch (Exception e) {
			// On a failure the unencoded input is returned, and that may be null.
			return str;
		}
	}
}
