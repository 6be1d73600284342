/*
 * Handles the second button of the dialog shown for a task whose conditions are unmet; its click
 * does nothing.
 */
package com.meldetor.etommer.act.play;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

class NextTimeDialogListener implements DialogClickListener {
    final TaskItemClickListener parent;

    NextTimeDialogListener(TaskItemClickListener parent) {
        super();
        this.parent = parent;
    }

    public void onClick(View view, EditText edittext) {
    }
}
