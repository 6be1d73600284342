/*
 * Keeps a static registry of activities so that all of them can be finished at once. finishAll
 * skips null or finishing entries but leaves every entry listed; entries leave only through
 * removeActivity, which ignores any exception.
 */
package com.meldetor.etommer.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

	private static List<Activity> activities = new ArrayList<Activity>();

	public static void finishAll() {
		for (Activity a : activities) {
			if (a != null && !a.isFinishing())
				a.finish();
		}
	}

	public static void addActivity(Activity a) {
		activities.add(a);
	}

	public static void removeActivity(Activity a) {
		try {
			activities.remove(a);
		} catch (Exception e) {

		}
	}
}
