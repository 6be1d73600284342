/*
 * Starts an activity from another, either by class or from a ready intent. The class form builds
 * an explicit Intent and goes through the intent form.
 */
package com.meldetor.etommer.common;

import android.app.Activity;
import android.content.Intent;

public class ActivityStarter {

	public static void start(Activity activity, Class<?> cls) {
		start(activity, new Intent(activity, cls));
	}

	public static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
