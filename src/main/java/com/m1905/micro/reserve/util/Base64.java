package com.m1905.micro.reserve.util;

/**
 * Standard base64 (RFC 4648, with padding, no line breaks).
 */
public class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
