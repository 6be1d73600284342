/*
 * Handles the daily task summary response for DayTask_Act. After the loading state is hidden, HTTP
 * 200 with code 1 passes the result object to showTaskSummary, and any other code shows the empty
 * message. A non-200 status or any JSONException shows a retry wired to RetryClickListener.
 */
package com.meldetor.etommer.act.daytask;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class DailyTaskCallback extends SecureAjaxCallback<String> {
    final DayTask_Act activity;

    DailyTaskCallback(DayTask_Act act) {
        activity = act;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status){

        LogUtil.logInfo("==listDailyTask===", status.getCode() + "  " + json);
        activity.loadingLayout.hideLoading();

        if(status.getCode() == HttpStatus.SC_OK){
            try {
                JSONObject jsonObject = new JSONObject(json);

                if(jsonObject.getInt("code") == 1){
                    // A missing field throws out of showTaskSummary before any text view is set,
                    // so the user sees the retry instead.
                    activity.showTaskSummary(jsonObject.getJSONObject("result"));

                }else {
                    activity.loadingLayout.showMessage(R.string.task_listisempty);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.loadingLayout.showRetry(0,  R.string.loadstr_netfalse, new RetryClickListener(this));
            }
        }else {
            activity.loadingLayout.showRetry(0,  R.string.loadstr_netfalse, new RetryClickListener(this));
        }
    }
};
