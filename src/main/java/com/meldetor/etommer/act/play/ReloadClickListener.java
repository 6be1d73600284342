/*
 * Reloads the task list of the activity behind the given TaskListCallback when the reload button
 * is tapped, logging any JSONException.
 */
package com.meldetor.etommer.act.play;

import android.view.View;

import org.json.JSONException;

/**
 * 重新加载按钮点击事件
 */
class ReloadClickListener implements View.OnClickListener {

    final TaskListCallback panel;

    ReloadClickListener(TaskListCallback panel) {
        this.panel=panel;
    }

    @Override
    public void onClick(View v) {
        try {
            panel.activity.loadTaskList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
