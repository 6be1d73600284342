/*
 * Turns the play-task list reply into TaskBean objects for TaskListAct's adapter. Every reply
 * hides the loading overlay first. A code of 1 fills the adapter; an empty list or any other code
 * shows the empty-list image. A non-200 status or an unparsable body shows a retry button wired to
 * ReloadClickListener.
 */
package com.meldetor.etommer.act.play;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskListCallback extends SecureAjaxCallback<String> {
    final TaskListAct activity;

    TaskListCallback(TaskListAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==playTaskList===", status.getCode() + "  "
                + json);
        activity.loadingLayout.hideLoading();
        if (status.getCode() == HttpStatus.SC_OK) {

            try {
                JSONObject j = new JSONObject(json);
                if (j.getInt("code") == 1) {
                    List<TaskBean> list = new ArrayList<TaskBean>();
                    Gson gson = new Gson();
                    JSONArray array = j.getJSONArray("result");
                    // Reads each array element back as text and maps it to a TaskBean with Gson.
                    for (int i = 0; i < array.length(); i++) {
                        TaskBean bean = gson.fromJson(
                                array.getString(i), TaskBean.class);
                        list.add(bean);
                    }
                    // The adapter gets the new list even when it is empty, so old tasks are
                    // cleared before the empty image appears.
                    activity.taskAdapter.setTasks(list);
                    if (list.size() == 0) {
                        activity.loadingLayout.showImageMessage(R.drawable.false_loadbg, R.string.task_listisempty);
                    }
                } else {
                    // Treats a code other than 1 as an empty list rather than an error, and the
                    // adapter keeps its previous tasks.
                    activity.loadingLayout.showImageMessage(R.drawable.false_loadbg, R.string.task_listisempty);
                }
            } catch (JSONException e) {
                // A parse error leaves the adapter unchanged and offers a retry.
                e.printStackTrace();
                activity.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new ReloadClickListener(this));
            }
            return;
        } else {
            activity.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new ReloadClickListener(this));
            return;
        }
    }
}
