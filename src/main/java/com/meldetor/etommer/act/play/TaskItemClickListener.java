/*
 * Routes a tap on a task row by the task's status code. Status -1 shows a dialog offering to
 * complete personal info, and 2 or 4 shows a toast saying the task is unavailable. Any other
 * status first checks usage access; once access is granted, status 1 or 3 starts the play request
 * and the rest ask the server for the task's status.
 */
package com.meldetor.etommer.act.play;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cn.yb.dialog.input.ConfirmDialog;
import com.meldetor.etommer.R;
import com.meldetor.etommer.custom_v.AdapterItemClickListener;

import org.json.JSONException;

class TaskItemClickListener extends AdapterItemClickListener {
    final TaskListAct activity;

    TaskItemClickListener(TaskListAct activity) {
        super();
        this.activity = activity;
    }

    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        int status = activity.taskAdapter.getTask(position).getStatus();
        if (status == -1) {  //未满足条件的
            ConfirmDialog confirmdialog = new ConfirmDialog(activity.getActivity());
            confirmdialog.setTitle(activity.taskAdapter.getTask(position).getName());
            confirmdialog.setContent(activity.taskAdapter.getTask(position).getDescription());
            confirmdialog.setFirstButton(new GoPerfectDialogListener(this), R.string.goPerfect, 0);
            confirmdialog.setSecondButton(new NextTimeDialogListener(this), R.string.nexttime, 0).show();
        } else if (status == 4 || status == 2) {
            Toast.makeText(activity.getActivity(), "任务不能再做了，看看其他的吧！", Toast.LENGTH_SHORT).show();
        } else {
            // A true result means access is missing and the permission dialog is already showing,
            // so this tap does nothing more.
            boolean needCheckPermission = activity.checkUsageStatsPermission();
            if (!needCheckPermission) {
                if (status != 3 && status != 1) {
                    try {
                        activity.queryTaskStatus(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        activity.startPlayTask(activity.taskAdapter.getTask(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
