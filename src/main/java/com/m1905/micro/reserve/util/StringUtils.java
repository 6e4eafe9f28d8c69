package com.m1905.micro.reserve.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input rules the screens check before sending, plus small text helpers.
 */
public class StringUtils {
	/** Mainland mobile number: 11 digits, starting 13-19. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** Password characters: letters and digits only (the screens check the 6-23 length). */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
	/** Account / nick name: 2-20 of Chinese, letters, digits or '_'. */
	private static final Pattern NICK_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,20}$");
	/** Text without special characters: Chinese, letters, digits, spaces and common punctuation. */
	private static final Pattern PLAIN_TEXT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9\\s，。！？、；：,.!?;:]*$");

	/** null, "" or only white space. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isMobilePhone(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	public static boolean chkPassword2(String s) {
		return s != null && PASSWORD.matcher(s).matches();
	}

	public static boolean chkNickName(String s) {
		return s != null && NICK_NAME.matcher(s).matches();
	}

	public static boolean isCh(String s) {
		return s != null && PLAIN_TEXT.matcher(s).matches();
	}

	/** Milliseconds left as "mm:ss" (minutes not capped at 59). */
	public static String formatTime(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** Whole years from the birthday (epoch milliseconds) to today. */
	public static int getAge(long birthdayMillis) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTimeInMillis(birthdayMillis);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
