/*
 * Runnable that shows the app_exit string as a short toast, using the activity reached through its
 * ExitHintTask owner.
 */
package com.meldetor.etommer.act;

import android.widget.Toast;

import com.meldetor.etommer.R;

class ExitToastRunnable implements Runnable {

	ExitToastRunnable(ExitHintTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.activity.getActivity(), R.string.app_exit, Toast.LENGTH_SHORT).show();
	}

	final ExitHintTask owner;

}
