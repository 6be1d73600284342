/*
 * Handles the server reply to a request that accepts a coin-earning task. On HTTP 200 with a JSON
 * code of 1, it starts play of the task id it was built with on the owning TaskListAct and then
 * reloads the task list. Any other code shows the server's msg text, and a non-200 status shows
 * the network-failure toast.
 */
package com.meldetor.etommer.act.play;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受赚币任务请求回调
 */
class AcceptTaskCallback extends SecureAjaxCallback<String> {

    private final int taskId;
    final TaskListAct activity;

    AcceptTaskCallback(TaskListAct act, int taskId) {
        this.activity=act;
        this.taskId=taskId;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==acceptPlayTask===", status.getCode()+"  "+json);
        if(status.getCode()==HttpStatus.SC_OK){
            try {
                JSONObject jobject = new JSONObject(json);
                if (1 == jobject.getInt("code")) {
                    // Play starts before the reload, so the task has already begun even if the
                    // reload throws a JSONException, which is caught separately here.
                    activity.startPlayTask(taskId);
                    try {
                        activity.loadTaskList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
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
