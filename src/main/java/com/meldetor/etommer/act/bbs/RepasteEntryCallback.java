/*
 * Handles the response to the repaste list request made by BbsListAct. After hiding the loading
 * state, HTTP 200 with code 1 parses the result array into beans and hands them to the activity's
 * adapter. Any other code shows the empty-list message. A non-200 status or malformed JSON shows a
 * retry that calls loadRepasteEntries again. On the first successful load the guide overlay is
 * started once, and that is remembered in preferences.
 */
package com.meldetor.etommer.act.bbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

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

class RepasteEntryCallback extends SecureAjaxCallback<String> {
    final BbsListAct activity;

    RepasteEntryCallback(BbsListAct act) {
        activity = act;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status){

        LogUtil.logInfo("==repasteEntry===", status.getCode() + "  " + json);
        // Loading is hidden before any branch, so every outcome below replaces it with a list, a
        // message or a retry.
        activity.loadingWrapper.hideLoading();

        if(status.getCode() == HttpStatus.SC_OK){
            try {
                JSONObject jsonObject = new JSONObject(json);

                if(jsonObject.getInt("code") == 1){

                    List<BBsBean> list = new ArrayList<BBsBean>();
                    Gson g = new Gson();
                    JSONArray array = jsonObject.getJSONArray("result");
                    for(int i=0;i<array.length();i++){
                        // getString yields each element's JSON text, which Gson then maps onto
                        // BBsBean.
                        String object = array.getString(i);
                        list.add(g.fromJson(object, BBsBean.class));
                    }
                    activity.adapter.setBeans(list);

                    // An empty result still reaches the guide check below, so the guide can start
                    // over the empty message.
                    if(list.size()==0)
                        activity.loadingWrapper.showImageMessage(R.drawable.false_loadbg,  R.string.task_listisempty);

                    // the guide overlay is shown only the first time
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("showGuide", Context.MODE_PRIVATE);
                    if(sharedPreferences.getBoolean("showedBBS", false))
                        activity.findViewById(R.id.operGuideBBS).setVisibility(View.GONE);
                    else {
                        BbsGuide bbsGuide = (BbsGuide) activity.findViewById(R.id.operGuideBBS);
                        bbsGuide.setVisibility(View.VISIBLE);
                        bbsGuide.startGuide();
                        // commit writes synchronously, so the flag is already stored when this
                        // callback returns and any later load hides the guide.
                        sharedPreferences.edit().putBoolean("showedBBS", true).commit();
                    }

                }else {
                    activity.loadingWrapper.showImageMessage(R.drawable.false_loadbg,  R.string.task_listisempty);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.loadingWrapper.showRetry(0, R.string.loadstr_netfalse, new RepasteRetryListener(this));
            }
        }else {
            activity.loadingWrapper.showRetry(
                    0,
                    R.string.loadstr_netfalse,
                    new RepasteRetryListener(this));
        }
    }
};
