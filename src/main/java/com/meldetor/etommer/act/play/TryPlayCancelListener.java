/*
 * Cancel action for the try-play dialog; its onClick does nothing, so the task is not accepted.
 */
package com.meldetor.etommer.act.play;

import android.view.View;
import android.widget.EditText;

import com.cn.yb.dialog.input.DialogClickListener;

/**
 * 试玩提示弹框  取消事件
 */
class TryPlayCancelListener implements DialogClickListener {

    final StatusTaskCallback parent;
    TryPlayCancelListener(StatusTaskCallback parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View view, EditText edit) {

    }
}
