/*
 * On click, reissues the list request of the fragment that the failed response callback belongs
 * to; a JSON build error is only printed.
 */
package com.meldetor.etommer.act.scorelist;

import android.view.View;

import org.json.JSONException;

class RetryClickListener implements View.OnClickListener {
  
  final ScoreResponseCallback callback;
  
  RetryClickListener(ScoreResponseCallback callback) {
    this.callback=callback;
  }

  @Override
  public void onClick(View v) {
    try {
      callback. fragment.requestList();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
