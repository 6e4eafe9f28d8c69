/*
 * Signs a WeChat pay request by joining the caller's pairs into one query string with the API key
 * added last, hashing it with MD5 and returning upper-case hex. The list is walked once as given,
 * so a different order gives a different signature.
 */
package com.m1905.micro.reserve.util;

import org.apache.http.NameValuePair;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * WeChat pay request signing: "k1=v1&k2=v2&...&key=API_KEY" (parameters in the order given,
 * already sorted by name by the caller), MD5, upper-case hex.
 */
public class WXPayUtils {
    private static final String API_KEY = "YOUR_WX_API_KEY";

    public static String sign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair param : params) {
            // The '&' after every pair lets "key=" follow directly; an empty list signs just
            // "key=" plus the key.
            sb.append(param.getName()).append('=').append(param.getValue()).append('&');
        }
        sb.append("key=").append(API_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02X" keeps leading zeros, so each of the 16 digest bytes gives two characters
                // and the result is 32 long; byte 0x0A gives "0A", not "A".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is wrapped unchecked rather than
            // declared.
            throw new IllegalStateException(e);
        }
    }
}
