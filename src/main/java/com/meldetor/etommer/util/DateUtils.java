/*
 * Formats dates with SimpleDateFormat in the default locale and time zone, building a new
 * formatter on each call; the two shortcuts use year-month-day with 24-hour time.
 */
package com.meldetor.etommer.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
	
	public static String formatNow() {
		return format(new Date(), "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String formatMillis(long millis) {
		return format(new Date(millis), "yyyy-MM-dd HH:mm:ss");
	}
}
