/*
 * Handles the reply to the try-play status check for the task at one list position. On code 1 it
 * shows a ConfirmDialog whose first button goes to TryPlayConfirmListener and whose second goes to
 * TryPlayCancelListener. Otherwise it shows the server msg or the network-failure toast.
 */
package com.meldetor.etommer.act.play;

import com.androidquery.callback.AjaxStatus;
import com.cn.yb.dialog.input.ConfirmDialog;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击试玩按钮 请求试玩状态回调
 */
class StatusTaskCallback extends SecureAjaxCallback<String> {

    /**
     * Index into the activity's task adapter, read again when the reply arrives, so if setTasks
     * replaced the list meanwhile it may point to another task.
     */
    private final int position;
    final TaskListAct activity;

    StatusTaskCallback(TaskListAct act, int position) {
        this.activity=act;
        this.position=position;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==statusPlayTask===", status.getCode()+"  "+json);
        if(status.getCode()==HttpStatus.SC_OK){
            try {
                JSONObject jobject = new JSONObject(json);
                if (1 == jobject.getInt("code")) {
                    final ConfirmDialog dialog = new ConfirmDialog(activity.getActivity());
                    // Try time is divided by 60 with integer division, so 300 shows as 5 minutes
                    // and 90 as 1.
                    dialog.setTitle(activity.taskAdapter.getTask(position).getName() + "-试玩" + (activity.taskAdapter.getTask(position).getTry_time() / 60) + "分钟");
                    dialog.setContent(activity.taskAdapter.getTask(position).getDescription());
                    dialog.setFirstButton(new TryPlayConfirmListener(this, position), R.string.try_play, 0);
                    dialog.setSecondButton(new TryPlayCancelListener(this), R.string.cancel, 0);
                    dialog.show();
                }else {
                    ToastUtil.show(activity.getActivity(), jobject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            ToastUtil.show(activity.getActivity(), R.string.loadstr_netfalse);
        }
    }
}
