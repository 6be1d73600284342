/*
 * Runs on the dialog's looper thread and turns each progress message, whose what field is a
 * percentage, into text and progress-bar updates; at 100 it opens the system package installer on
 * the downloaded APK.
 */
package com.meldetor.etommer.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadDialogHandler implements Handler.Callback {

	final DownloadDialog dialog;

	DownloadDialogHandler(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean handleMessage(Message message) {

		dialog.progressText.setText(message.what + "%");
		dialog.progressBar.setProgress(message.what);

		if (message.what == 100) {
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "demoapp.apk"));
			Intent i = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK allows the activity to be started from a context that is not an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(uri, "application/vnd.android.package-archive");
			dialog.getContext().startActivity(i);
		}
		// Returning false lets Handler.handleMessage run as well, which the plain Handler used
		// here leaves empty.
		return false;
	}
}
