package com.m1905.micro.reserve.util;

/**
 * Cleans a reply before it is parsed: drops a byte-order mark and anything before the first '{'
 * or '['. Running it twice gives the same text.
 */
public class JsonUtil {

	public static String process(String json) {
		if (json == null) {
			return null;
		}
		int start = 0;
		while (start < json.length() && json.charAt(start) != '{' && json.charAt(start) != '[') {
			start++;
		}
		return start < json.length() ? json.substring(start).trim() : json.trim();
	}
}
