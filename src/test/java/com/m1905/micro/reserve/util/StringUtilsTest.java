/*
 * Checks StringUtils' input rules with accepted and rejected samples; each rejected value is
 * passed as the assertion message, so a failure names the input that slipped through.
 */
package com.m1905.micro.reserve.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules the login, register, password and profile screens check before sending. */
public class StringUtilsTest {

	@Test
	public void mobileFormat() {
		assertTrue(StringUtils.isMobilePhone("13800000000"));
		assertTrue(StringUtils.isMobilePhone("19912345678"));
		// Rejected inputs: null, empty, ten and twelve digits, a number starting 12, a leading
		// digit other than 1, a letter, and a leading space.
		for (String bad : new String[]{null, "", "1380000000", "138000000000", "12800000000", "23800000000", "1380000000a", " 13800000000"}) {
			assertFalse(bad, StringUtils.isMobilePhone(bad));
		}
	}

	@Test
	public void passwordAndNickNameRules() {
		assertTrue(StringUtils.chkPassword2("123456"));
		assertTrue(StringUtils.chkPassword2("Abc123xyz"));
		// Passwords accept letters and digits; a space, a symbol or Chinese characters make them
		// fail.
		for (String bad : new String[]{null, "", "abc 123", "abc@123", "密码123456"}) {
			assertFalse(bad, StringUtils.chkPassword2(bad));
		}
		assertTrue(StringUtils.chkNickName("boss"));
		assertTrue(StringUtils.chkNickName("影迷_01"));
		// A single character fails, underscores and Chinese characters pass, and spaces or other
		// symbols fail.
		for (String bad : new String[]{null, "", "b", "bo ss", "boss!"}) {
			assertFalse(bad, StringUtils.chkNickName(bad));
		}
		// isCh accepts Chinese text with Chinese punctuation but rejects angle-bracket markup.
		assertTrue(StringUtils.isCh("爱看电影，好片！"));
		assertFalse(StringUtils.isCh("<script>"));
	}

	@Test
	public void emptyText() {
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty(""));
		// Whitespace-only text counts as empty, while "0" does not.
		assertTrue(StringUtils.isEmpty("   "));
		assertFalse(StringUtils.isEmpty("0"));
	}
}
