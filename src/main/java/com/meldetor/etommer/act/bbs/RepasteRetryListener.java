/*
 * Retry button handler that re-runs the repaste list request through the callback's activity. A
 * JSONException while building the request is only printed.
 */
package com.meldetor.etommer.act.bbs;

import android.view.View;

import org.json.JSONException;

class RepasteRetryListener implements View.OnClickListener {
    final RepasteEntryCallback owner;

    RepasteRetryListener(RepasteEntryCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.activity.loadRepasteEntries();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
};
