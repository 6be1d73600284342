/*
 * Retry button handler that re-sends the daily task request through the callback's activity. A
 * JSONException while building the request is only printed.
 */
package com.meldetor.etommer.act.daytask;

import android.view.View;

import org.json.JSONException;

class RetryClickListener implements View.OnClickListener {
    final DailyTaskCallback callback;

    RetryClickListener(DailyTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        try {
            callback.activity.requestDailyTasks();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
};
