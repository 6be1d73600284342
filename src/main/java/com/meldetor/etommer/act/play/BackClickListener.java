package com.meldetor.etommer.act.play;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TaskListAct activity;

    BackClickListener(TaskListAct tasklistact) {
        super();
        this.activity = tasklistact;
    }

    public void onClick(View view) {
        // Title-bar back closes the task list.
        activity.finish();
    }
}
