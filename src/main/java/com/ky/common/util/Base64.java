package com.ky.common.util;

import java.nio.charset.StandardCharsets;

public class Base64 {

	/** UTF-8 bytes of str in standard Base64 */
	public static String encode(String str) {
		return java.util.Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
	}
}
