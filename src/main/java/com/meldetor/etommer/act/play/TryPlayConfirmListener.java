/*
 * Confirm action for the try-play dialog. It looks up the task at its stored position in the
 * activity's task adapter and asks the activity to accept it by id, logging any JSONException.
 */
package com.meldetor.etommer.act.play;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

import org.json.JSONException;

/**
 * 试玩提示弹框  确定事件
 */
class TryPlayConfirmListener implements DialogClickListener {

    /**
     * Resolved to a task at tap time, not when the dialog was built.
     */
    private final int position;
    final StatusTaskCallback parent;

    TryPlayConfirmListener(StatusTaskCallback parent, int position) {
        this.parent=parent;
        this.position=position;
    }

    @Override
    public void onClick(View view, EditText edit) {
        try {
            parent.activity.acceptTask(parent.activity.taskAdapter.getTask(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
