/*
 * Handles the server reply to a point-award request sent by TaskRewardManager for a played task.
 * On HTTP 200 it parses the JSON, builds a status message and tells each listener registered with
 * the manager whether the award succeeded. It then posts a status-bar notification that names the
 * app by its label and sets the push receiver's skipNextNotification flag. Replies with any other
 * status are only logged.
 */
package com.meldetor.etommer.act.play;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.reciever.JpushReciever;
import com.meldetor.etommer.util.LogUtil;

import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class AddIntegralsCallback extends SecureAjaxCallback<String> {
    final TaskRewardManager manager;
    private final String packageName;
    private final int taskId;
    private final Context context;

    AddIntegralsCallback(TaskRewardManager manager, String packageName, int taskId, Context context) {
        super();
        this.manager = manager;
        this.packageName = packageName;
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==addIntegralsForKept===", status.getCode() + "  "
                + json);
        if (status.getCode() == HttpStatus.SC_OK) {

            try {
                JSONObject j = new JSONObject(json);
                String msg = "";
                // A code of 1 means the request was handled. result.status then says whether the
                // award succeeded, and play_status picks the message: 1 for a first play, anything
                // else for an open. Listeners are told only in this branch.
                if (j.getInt("code") == 1) {
                    JSONObject result = j.getJSONObject("result");
                    boolean success = result.getBoolean("status");
                    if (success) {
                        int playStatus = result.getInt("play_status");
                        if (playStatus == 1) {
                            msg = "任务首次试玩完成";
                        } else {
                            msg = "任务打开完成";
                        }
                    } else {
                        msg = "任务完成失败，失败原因:" + j.getString("msg");
                    }
                    for (TaskStatusListener listener : manager.listeners) {
                        if (listener != null) {
                            listener.onTaskCompleted(packageName,
                                    result.getBoolean("status"), taskId);
                        }
                    }
                } else {
                    msg = "任务完成失败，失败原因:" + j.getString("msg");
                }
                // Finds the app name by scanning every installed package for the task's package.
                // If none matches, the name stays empty and the notification shows only the
                // message.
                PackageManager pm = context.getPackageManager();
                List<PackageInfo> packages = pm
                        .getInstalledPackages(0);

                String appName = "";
                for (PackageInfo packageInfo : packages) {
                    if (packageInfo.packageName.equals(packageName)) {
                        appName = packageInfo.applicationInfo.loadLabel(
                                context.getPackageManager()).toString();
                        break;
                    }
                }

                // 状态栏消息通知
                NotificationManager manage = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification();
                notification.icon = R.drawable.app_icon;
                notification.when = System.currentTimeMillis();
                // Auto-cancel removes the notification when the user taps it. Because it is posted
                // under the manager's notificationId, a later post with the same id replaces it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.setLatestEventInfo(context,
                        "eTommor任务完成", appName + "   " + msg, null);
                manage.notify((manager.notificationId), notification);
                JpushReciever.skipNextNotification = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        return;
    }
}
