/*
 * Runs as a foreground service that watches which app is in front and times how long the user
 * stays in apps listed in the static pendingTasks. onStartCommand builds a custom notification
 * under ID 18 and starts one ListenerThread, which samples the foreground package every second and
 * sends codes to handler. ListenerHandler updates the notification, and when a task's time is
 * reached it grants the reward and stops the service. ListenerReceiver reacts to taps on the
 * notification's close button and body, and onDestroy clears the tasks, unregisters the receiver
 * and ends the thread loop.
 */
package com.meldetor.etommer.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.play.TaskBean;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ListenerService extends Service {

	/**
	 * Callers must fill this before the service starts, because onStartCommand reads entry 0.
	 */
	public static List<TaskBean> pendingTasks = new ArrayList<TaskBean>();

	Notification notification = null;
	NotificationManager notificationManager = null;
	ListenerReceiver closeReceiver;
	AQuery query = new AQuery(getBaseContext());

	/**
	 * ListenerThread sets this to true and onDestroy sets it to false; the thread loop runs while
	 * it is true.
	 */
	boolean listening = false;
	/**
	 * Holds the package now being timed; it stays empty until ListenerThread first sees a listed
	 * app.
	 */
	String currentProcess = "";
	/**
	 * Counts seconds spent in currentProcess and goes back to 0 when another listed app comes to
	 * the front.
	 */
	int listenedSeconds = 0;

	/**
	 * 0.更新监听时长，改进度
	 * 1.更新app图标、名称
	 * 2.完成监听任务
	 */
	Handler handler = new Handler(new ListenerHandler(this));

	private void registerCloseReceiver() {

		closeReceiver = new ListenerReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.meldetor.etommer.notification.closenotify");
		filter.addAction("com.meldetor.etommer.notification.notifybarclick");
		// Registered at runtime, so it receives only while the service exists and must be
		// unregistered in onDestroy.
		registerReceiver(closeReceiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		registerCloseReceiver();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		pendingTasks.clear();
		unregisterReceiver(closeReceiver);
		// The thread sees this at its next loop check, within about a second.
		listening = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		notification = new Notification(R.drawable.app_icon, "任务后台", System.currentTimeMillis());
		notification.icon = R.drawable.app_icon;
		notification.contentView = new RemoteViews(getPackageName(), R.layout.notifybar_appplaylistener);
		notification.contentView.setTextViewText(R.id.txt_notifybar_listenedapp, "等待任务："
				+ pendingTasks.get(0).getName());
		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

		Intent closeClickIntent = new Intent("com.meldetor.etommer.notification.closenotify");
		Intent notificaitonClickIntent = new Intent("com.meldetor.etommer.notification.notifybarclick");
		PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 1, closeClickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentView.setOnClickPendingIntent(R.id.img_notifybar_finish, closePendingIntent);

		// It has the same request code as the close intent, but the different action keeps the two
		// pending intents distinct.
		PendingIntent nfClickingPendingIntent = PendingIntent.getBroadcast(this, 1, notificaitonClickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentView.setOnClickPendingIntent(R.id.wrapper_notifybar, nfClickingPendingIntent);

		// ListenerHandler reuses ID 18 so that its updates replace this notification.
		startForeground(18, notification);

		// Prevents a second polling thread when the service receives another start command.
		if (!listening) {
			new ListenerThread(this).start();
		}
		// Not restarted after the process is killed: the pending tasks lived in it.
		return START_NOT_STICKY;
	}
}
