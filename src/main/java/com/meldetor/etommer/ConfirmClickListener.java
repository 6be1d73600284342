/*
 * Confirm handler for the update dialog: it opens a DownloadDialog for the given version URL on
 * the given activity. The text field passed in by the dialog is ignored.
 */
package com.meldetor.etommer;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;
import com.meldetor.etommer.service.DownloadDialog;

class ConfirmClickListener implements DialogClickListener {

		private final Activity activity;
		private final String versionUrl;
		
		ConfirmClickListener(Activity activity, String versionUrl) {
			this.activity = activity;
			this.versionUrl = versionUrl;
		}

		@Override
		public void onClick(View view, EditText userInput) {
			DownloadDialog dialog = new DownloadDialog(activity, this.versionUrl);
			dialog.show();
		}
	}
