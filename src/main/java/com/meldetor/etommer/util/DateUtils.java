package com.meldetor.etommer.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String format2(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
	
	public static String formatNow() {
		return format2(new Date(), "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String formatMillis(long l) {
		return format2(new Date(l), "yyyy-MM-dd HH:mm:ss");
	}
}
