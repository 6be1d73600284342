/*
 * Receives the two broadcasts sent from ListenerService's notification. The close button stops the
 * service, and a tap on the notification body opens the monitored app, using the package held in
 * the service's currentProcess.
 */
package com.meldetor.etommer.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meldetor.etommer.util.ActivityUtil;

import java.util.List;

class ListenerReceiver extends BroadcastReceiver {

	final ListenerService service;

	ListenerReceiver(ListenerService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.meldetor.etommer.notification.closenotify")) {
			service.stopSelf();
		} else if (action.equals("com.meldetor.etommer.notification.notifybarclick")) {

			// Before Lollipop it scans up to 50 running tasks and launches the package only when
			// none of them has it as the top activity; from Lollipop on it always launches it.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

				List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) service
						.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(50);
				boolean alive = false;
				for (ActivityManager.RunningTaskInfo ti : runningTasks) {
					if (ti.topActivity.getPackageName().equals(service.currentProcess)) {
						alive = true;
						break;
					}
				}

				if (!alive) {
					ActivityUtil.startApp(context, service.currentProcess);
				}
			} else {
				ActivityUtil.startApp(context, service.currentProcess);
			}
		}
	}
}
