/*
 * Runs as a foreground service that downloads an APK from the URL in its start intent and shows
 * progress in a custom notification. onStartCommand builds the notification, promotes the service
 * under ID 19 and starts ServiceDownloadThread. The thread sends percentages to the handler, which
 * redraws the same notification and, at 100, opens the installer and stops the service.
 */
package com.meldetor.etommer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.meldetor.etommer.R;

public class DownloadService extends Service {

	Notification notification = null;
	NotificationManager notificationManager = null;
	/**
	 * ServiceDownloadThread reads this, so it must be set before the thread starts.
	 */
	String downloadUrl = "";

	/**
	 * Created with the service on the main thread, so DownloadServiceHandler updates the
	 * notification there.
	 */
	Handler handler = new Handler(new DownloadServiceHandler(this));

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		downloadUrl = intent.getStringExtra("downloadUrl");

		notification = new Notification(R.drawable.app_icon, "demoapp更新", System.currentTimeMillis());
		notification.icon = R.drawable.app_icon;
		notification.contentView = new RemoteViews(getPackageName(), R.layout.notifybar_download_apk);

		notification.contentView.setProgressBar(R.id.progressbar, 100, 0, false);
		notification.contentView.setTextViewText(R.id.txt_progress, "0%");

		// The intent is empty, so tapping the notification opens nothing.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(),
				PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;

		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

		// DownloadServiceHandler reuses ID 19 so that its updates replace this notification.
		startForeground(19, notification);
		startDownload();
		// Restarted after the process is killed, the service gets its intent again, so the URL is kept.
		return START_REDELIVER_INTENT;
	}

	private void startDownload() {
		new ServiceDownloadThread(this).start();
	}
}
