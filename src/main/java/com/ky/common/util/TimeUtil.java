/*
 * Formats epoch milliseconds with pattern, in the default locale and default time zone.
 */
package com.ky.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static String longToString(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}
