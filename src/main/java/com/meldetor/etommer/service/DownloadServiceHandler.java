/*
 * Handles DownloadService messages on the main thread. message.what carries a percentage from 0 to
 * 100, which is written into the notification's text and bar and posted again under ID 19, the
 * foreground notification. At 100 it starts the package installer on the downloaded APK and stops
 * the service.
 */
package com.meldetor.etommer.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.meldetor.etommer.R;

import java.io.File;

class DownloadServiceHandler implements Handler.Callback {

	final DownloadService service;

	DownloadServiceHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message message) {

		// The pending intent is rebuilt on every update, and FLAG_CANCEL_CURRENT replaces the
		// previous one.
		PendingIntent contentIntent = PendingIntent.getActivity(service.getBaseContext(), 0, new Intent(),
				PendingIntent.FLAG_CANCEL_CURRENT);
		service.notification.contentIntent = contentIntent;

		service.notification.contentView.setTextViewText(R.id.txt_progress, message.what + "%");
		service.notification.contentView.setProgressBar(R.id.progressbar, 100, message.what, false);
		service.notificationManager.notify(19, service.notification);

		if (message.what == 100) {
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "demoapp.apk"));
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(uri, "application/vnd.android.package-archive");
			// NEW_TASK is required to start an activity from a service context.
			service.startActivity(i);
			// The service stops only after the installer has been launched.
			service.stopSelf();
		}
		return false;
	}
}
