/*
 * A background thread started by the first back press. It posts the exit toast to the UI thread,
 * sleeps two seconds and then clears MainActivity.exitPending. Because that field is volatile, the
 * UI thread sees the cleared value. An interrupted sleep clears the flag at once.
 */
package com.meldetor.etommer.act;

/**
 * Started by the first back press: shows the app_exit toast, then after two seconds lets a back
 * press ask again instead of leaving.
 */
class ExitHintTask extends Thread {

	ExitHintTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ExitToastRunnable(this));
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.exitPending = false;
	}

	final MainActivity activity;
}
