/*
 * Handles the confirm button of the usage-access dialog. It opens the system usage-access settings
 * screen with the new-task flag, and once access is granted the user must tap the task again.
 */
package com.meldetor.etommer.act.play;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

class UsageAccessOkListener implements DialogClickListener {
    final TaskListAct activity;

    UsageAccessOkListener(TaskListAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view, EditText edittext) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
