/*
 * Formats and parses times for display: fixed-pattern strings from millisecond or second
 * timestamps, relative labels, the start of today, and clock-style text for durations in seconds.
 * Each method builds a new SimpleDateFormat in the shared static field sf, or sdf for parsing,
 * right before use, so results follow the default locale and time zone. Several methods take
 * seconds even though their parameter is named milliseconds.
 */
package com.m1905.micro.reserve.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	private static SimpleDateFormat sf = null;
	private static final long SECOND = 1000L;
	private static final long MINUTE = 60 * SECOND;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/*
	 * 得到当前日期
	 * 格式为：yyyy年MM月dd日
	 * @return 年月日
	 */
	public static String getCurrentDate() {
		Date date = new Date();
		sf = new SimpleDateFormat("yyyy年MM月dd日");
		return sf.format(date);
	}

	/*
	 * 将毫秒时间戳转换为日期
	 * 格式为：yyyy-MM-dd
	 * @param 毫秒
	 * @return 年月日
	 */
	public static String getDataToStringOne(long milliseconds) {
		Date date = new Date(milliseconds);
		sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(date);
	}

	/*
	 * 将秒级时间戳转换为日期
	 * 格式为：MM-dd  HH:mm
	 * @param 秒
	 */
	public static String getDate2DayString(long milliseconds) {
		// The argument is in seconds despite its name and is multiplied by 1000 before formatting.
		Date date = new Date(milliseconds * 1000);
		sf = new SimpleDateFormat("MM-dd  HH:mm");
		return sf.format(date);
	}

	/*
	 * 将秒级时间戳转换为时间
	 * 格式为：HH:mm
	 * @param 秒
	 */
	public static String getDateToDayString(long milliseconds) {
		Date date = new Date(milliseconds * 1000);
		sf = new SimpleDateFormat("HH:mm");
		return sf.format(date);
	}
	
	/**
	 * 按时间戳得到时间
	 * @param milliseconds
	 * @return
	 */
	public static String getDateToString(long milliseconds) {
		String date = "";
		// Elapsed time in ms: under 20 minutes gives "刚刚", under an hour whole minutes (45 min →
		// "45分钟"), 24–48 hours "昨天", and anything else, including 1–24 hours, the full date; a
		// future timestamp gives a negative value and so "刚刚".
		long final_time = (new Date().getTime()) - milliseconds;
		if (final_time < 20 * 60 * 1000) {
			date = "刚刚";
		} else if (final_time < 60 * 60 * 1000) {
			date = ((new Date().getTime()) - milliseconds) / (60 * 1000) + "分钟";
		} else if (final_time > 24 * 60 * 60 * 1000
				&& final_time < 48 * 60 * 60 * 1000) {
			date = "昨天";
		} else {
			Date myDate = new Date(milliseconds);
			sf = new SimpleDateFormat("yyyy年MM月dd日");
			date = sf.format(myDate);
		}
		return date;
	}
	
	/**
	 * 获取时间戳
	 * 当天的0点钟的时间戳
	 */
	public static Timestamp getDayBeginTimestamp() {
		Date d1 = new Date();
		GregorianCalendar now = new GregorianCalendar();
		now.setTime(d1);
		// 当天的0点钟
		Date d2 = new Date(d1.getTime() - now.get(Calendar.HOUR_OF_DAY) * 60 * 60  * 1000
				- now.get(Calendar.MINUTE) * 60 * 1000 - now.get(Calendar.SECOND)
				* 1000);
		return new Timestamp(d2.getTime());
	}
	
	/**
	 * 得到系统毫秒时间
	 * @return
	 */
	public static long getName() {
		return System.currentTimeMillis();
	}
	
	private static SimpleDateFormat sdf;
	/**
	 * 字符串类型的时间转换为时间戳形式
	 * @param time
	 * @return
	 */
	public static long getStringToDate(String time) {
		sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date();
		try {
			// On a ParseException the current date set above is kept, so unparseable input returns
			// the present time in ms.
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long dates = date.getTime();
		return dates;
	}

	public static String getTimeToString(long time) {
		// Input is seconds; 3725 gives hours 1, minutes (3725 − 3600) / 60 = 2, seconds 5, so
		// "01:02:05", and hours are not capped at 24.
		long hours = time / (60 * 60);
		String hour = hours < 10 ? "0" + hours : hours + "";
		long minutes = (time - 60 * 60 * hours) / 60;
		String minute = minutes < 10 ? "0" + minutes : minutes + "";

		long seconds = time - (60 * 60 * hours) - (60 * minutes);
		String second = seconds < 10 ? "0" + seconds : seconds + "";
		return hour + ":" + minute + ":" + second;

	}

	/**
	 * 秒转化成直播列表的时间显示
	 *
	 * @param times
	 * @return
	 */
	public static String todatlytime(int times) {
		int time = times;
		// One day is subtracted once, so 90000 s becomes 3600 s and prints "01:00".
		if (times >= 86400) {
			time = times - 86400;
		}
		String hours;
		String minutes;

		hours = time / 3600 < 10 ? "0" + time / 3600 : String.valueOf(time / 3600);
		minutes = time % 3600 / 60 < 10 ? "0" + time % 3600 / 60 : String.valueOf(time % 3600 / 60);
		// Reached only when time is still 25 hours or more after that subtraction, i.e. input of
		// at least 176400 s; 180000 leaves 93600 s, 26 hours, shown as "02:00".
		if (time / 3600 > 24) {
			hours = "0" + (time / 3600 - 24);   //24小时制
		}
		return hours + ":" + minutes;
	}
}
