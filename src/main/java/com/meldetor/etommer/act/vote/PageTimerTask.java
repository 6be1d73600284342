/*
 * AsyncTask whose background loop sleeps a second per step and publishes the seconds left, which
 * onProgressUpdate writes on the UI thread. onPostExecute then clears isfirstShow and calls
 * showPage again.
 */
package com.meldetor.etommer.act.vote;

import android.os.AsyncTask;

import com.meldetor.etommer.R;

/**
 * Counts the page's min_answer_time seconds down on the title bar, then marks the page shown and
 * lets showPage wire its buttons.
 */
class PageTimerTask extends AsyncTask<String, Integer, String> {
	final VoteDetailAct act;
	final int page;

	PageTimerTask(VoteDetailAct act, int page) {
		this.act = act;
		this.page = page;
	}

	@Override
	protected String doInBackground(String... params) {
		// A min_answer_time of 3 shows 3秒, 2秒, 1秒 and ends after about three seconds; 0 or less
		// skips the loop, so the page is released at once.
		for (int i = act.questions.get(page).getMin_answer_time(); i > 0; i--) {
			publishProgress(i);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		act.aQuery.id(R.id.txt_actionbar_r).text(values[0] + "秒");
	}

	@Override
	protected void onPostExecute(String result) {
		act.questions.get(page).setIsfirstShow(false);
		act.showPage(page);
	}
}
