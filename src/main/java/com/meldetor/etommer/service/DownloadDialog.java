/*
 * Shows a progress dialog that cannot be cancelled and starts downloading its URL as soon as it is
 * constructed. DialogDownloadThread does the work, and DownloadDialogHandler shows progress and
 * opens the installer.
 */
package com.meldetor.etommer.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldetor.etommer.R;

public class DownloadDialog extends Dialog {

	/**
	 * Created during field initialisation on the constructing thread's looper, so the dialog must
	 * be built on a looper thread, normally the main one; progress messages from the download
	 * thread are then handled there.
	 */
	Handler handler = new Handler(new DownloadDialogHandler(this));

	View contentView;
	TextView progressText;
	ProgressBar progressBar;
	String url;

	public DownloadDialog(Context context, String downloadUrl) {
		super(context, R.style.listdailog);

		contentView = LayoutInflater.from(context).inflate(R.layout.dowlnload_dialog, null);
		progressText = (TextView) contentView.findViewById(R.id.txt_progress);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);

		setContentView(contentView);
		setCancelable(false);

		// Must be set before startDownload, because the thread reads url.
		url = downloadUrl;

		startDownload();
	}

	private void startDownload() {
		new DialogDownloadThread(this).start();
	}
}
