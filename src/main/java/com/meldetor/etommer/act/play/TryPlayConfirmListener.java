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
     * This is a list position. The id sent to acceptTask is read from the task at that position
     * when clicked.
     */
    private final int taskId;
    final StatusTaskCallback parent;

    TryPlayConfirmListener(StatusTaskCallback parent, int taskId) {
        this.parent=parent;
        this.taskId=taskId;
    }

    @Override
    public void onClick(View view, EditText edit) {
        try {
            parent.activity.acceptTask(parent.activity.taskAdapter.getTask(taskId).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
