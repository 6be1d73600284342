/*
 * Handles the first button of the dialog shown for a task whose conditions are unmet. It opens
 * PersonInfoAct for a result with request code 100, and TaskListAct reloads its tasks if that
 * screen returns RESULT_OK.
 */
package com.meldetor.etommer.act.play;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;
import com.meldetor.etommer.act.person.PersonInfoAct;

class GoPerfectDialogListener implements DialogClickListener {
    final TaskItemClickListener parent;

    GoPerfectDialogListener(TaskItemClickListener parent) {
        super();
        this.parent = parent;
    }

    public void onClick(View view, EditText edittext) {
        Intent intent = new Intent();
        intent.setClass(parent.activity.getActivity(), PersonInfoAct.class);
        parent.activity.startActivityForResult(intent, 100);
    }
}
