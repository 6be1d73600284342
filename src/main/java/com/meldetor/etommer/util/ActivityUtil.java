/*
 * Static helpers around the package and activity managers. They read the app's version code, check
 * by name whether a service class or a process is running, and start another app either through a
 * url or through its launcher intent.
 */
package com.meldetor.etommer.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class ActivityUtil {

	/**
	 * The app's own versionCode from its manifest; 0 if it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// 0 stands for an unreadable version code.
			return 0;
		}
	}

	/**
	 * True when any running service's component class name equals the full name of serviceClass;
	 * Integer.MAX_VALUE puts no cap on how many services are listed.
	 */
	public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
		List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
		// A null list from the manager counts as no services running.
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				// Full class names are compared, so a class of the same simple name in another
				// package does not match.
				if (serviceClass.getName().equals(info.service.getClassName()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Whether a process of that name is running.
	 */
	public static boolean isAppRunning(Context context, String process) {
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// The process name must match exactly, case included.
				if (info.processName.equals(process))
					return true;
			}
		}
		return false;
	}

	/**
	 * Opens the task's url (the app's own link or its page) with whatever handles it.
	 */
	public static void openApp(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a context that is not an Activity start the intent; without it such a
		// start throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Brings up the installed app of that package through its launcher activity; nothing when it
	 * has none (or is not installed).
	 */
	public static void startApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// The same flag is set for the same reason: the context may be an application or
			// service context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
