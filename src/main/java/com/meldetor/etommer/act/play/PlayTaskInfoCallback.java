/*
 * Handles the reply carrying play details for a tapped task. It closes the waiting dialog and
 * parses result into a TaskBean with Gson. For status 0, 1 or 3, it makes that task
 * ListenerService's only pending task, starts the service if it isn't running, and opens the
 * task's app by its url if its process isn't running. A non-1 code shows the server msg, and a
 * non-200 status shows the network-failure toast.
 */
package com.meldetor.etommer.act.play;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.service.ListenerService;
import com.meldetor.etommer.util.ActivityUtil;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;
import com.google.gson.Gson;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击广告 播放广告相关信息请求回调
 */
class PlayTaskInfoCallback extends SecureAjaxCallback<String> {

    final TaskListAct activity;

    PlayTaskInfoCallback(TaskListAct act) {
        this.activity=act;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // Dismissed first, so the dialog closes on every reply, whether it succeeds or fails.
        activity.sportDialog.dismiss();
        LogUtil.logInfo("==playTaskInfo===", status.getCode()+"  "+json);
        if(status.getCode()==HttpStatus.SC_OK){
            try {
                JSONObject jobject = new JSONObject(json);
                if (jobject.getInt("code")==1) {
                    Gson gson=new Gson();
                    TaskBean task=gson.fromJson(jobject.getString("result"), TaskBean.class);
                    if(task.getStatus()==0||task.getStatus()==1||task.getStatus()==3){
                        // Status 1 tasks get a try time of 5, replacing whatever the server sent.
                        if(task.getStatus()==1){
                            task.setTry_time(5);
                        }
                        // Clearing first leaves exactly this task pending and drops any task
                        // tapped earlier.
                        ListenerService.pendingTasks.clear();
                        ListenerService.pendingTasks.add(task);
                        if(!ActivityUtil.isServiceRunning(activity.getActivity(), ListenerService.class)){
                            Intent intent = new Intent(activity.getBaseContext(), ListenerService.class);
                            activity.startService(intent);
                        }
                        if(!ActivityUtil.isAppRunning(activity.getActivity(), task.getProcess()))//检查应用是否已经打开
                            ActivityUtil.openApp(activity.getActivity(), task.getUrl());//打开应用
                    }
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
