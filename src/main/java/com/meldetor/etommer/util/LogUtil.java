/*
 * Writes info-level log lines only while Settings.enabled is true.
 */
package com.meldetor.etommer.util;

import android.util.Log;

import com.meldetor.etommer.storage.Settings;

public class LogUtil {

	public static void logInfo(String tag, String content) {
		if (Settings.enabled)
			Log.i(tag, content);
	}
}
