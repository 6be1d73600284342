package com.meldetor.etommer.act.play;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

class NextTimeDialogListener implements DialogClickListener {
    final TaskItemClickListener parent;

    NextTimeDialogListener(TaskItemClickListener taskitemclicklistener) {
        super();
        this.parent = taskitemclicklistener;
    }

    /**
     * Empty on purpose: "next time" leaves the task untouched.
     */
    public void onClick(View view, EditText edittext) {
    }
}
