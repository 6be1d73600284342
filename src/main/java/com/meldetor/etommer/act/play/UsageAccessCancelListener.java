/*
 * Handles the cancel button of the usage-access dialog; it does nothing, so the task tap ends
 * without starting anything.
 */
package com.meldetor.etommer.act.play;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

class UsageAccessCancelListener implements DialogClickListener {
    final TaskListAct activity;

    UsageAccessCancelListener(TaskListAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view, EditText edittext) {
    }
}
