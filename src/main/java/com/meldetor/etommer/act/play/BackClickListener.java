/*
 * Closes TaskListAct when the title bar's back area is clicked; initViews attaches it.
 */
package com.meldetor.etommer.act.play;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TaskListAct activity;

    BackClickListener(TaskListAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
