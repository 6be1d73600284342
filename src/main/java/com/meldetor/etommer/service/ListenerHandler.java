package com.meldetor.etommer.service;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.play.TaskBean;
import com.meldetor.etommer.act.play.TaskRewardManager;

import org.json.JSONException;

/**
 * Handles codes from ListenerThread on the main thread for ListenerService: 0 refreshes the
 * elapsed-time text, 1 shows the current task's icon and name, and 2 grants the reward and ends
 * the service. All three act on the first entry of ListenerService.pendingTasks, so that list must
 * not be empty when a message arrives.
 */
class ListenerHandler implements Handler.Callback {

	final ListenerService service;

	ListenerHandler(ListenerService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message message) {

		TaskBean currentTask = ListenerService.pendingTasks.get(0);

		if (message.what == 0) {
			// Shows listenedSeconds against the task's try_time, for example 12 / 30.
			service.notification.contentView.setTextViewText(R.id.txt_notifybar_listenedtime, "任务进行时长："
					+ service.listenedSeconds + " / " + currentTask.getTry_time() + " 秒");
			service.notificationManager.notify(18, service.notification);
		} else if (message.what == 1) {
			// The icon is taken from AQuery's image cache rather than fetched.
			Bitmap iconBitmap = new AQuery(service.getBaseContext()).getCachedImage("http://www.appserver.example"
					+ currentTask.getImage());

			service.notification.contentView.setImageViewBitmap(R.id.img_notifybar_currentapp, iconBitmap);
			service.notification.contentView.setTextViewText(R.id.txt_notifybar_listenedapp, currentTask.getName());
			service.notificationManager.notify(18, service.notification);
		} else if (message.what == 2) {
			try {
				// The keep reward applies only when keep and status both equal 1; in every other
				// case the normal integral is used.
				int integrals = currentTask.getKeep() == 1 && currentTask.getStatus() == 1 ? currentTask
						.getKeep_integral() : currentTask.getIntegral();

				TaskRewardManager.getInstance().addIntegrals(service.getBaseContext(), currentTask.getId(),
						currentTask.getProcess(), integrals);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The task is removed before stopSelf, although onDestroy then clears the whole list.
			ListenerService.pendingTasks.remove(currentTask);
			service.stopSelf();
		}
		return false;
	}
}
