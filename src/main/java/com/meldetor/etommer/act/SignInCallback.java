/*
 * Applies a successful daily sign-in to the shared user info held by MainActivity. It marks the
 * user as signed in, adds the awarded points to the balance and asks the activity to refresh its
 * pages. Failures, whether a status other than 200 or a code other than 1, are silent apart from
 * the log line.
 */
package com.meldetor.etommer.act;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.meldetor.etommer.util.ToastUtil;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback extends SecureAjaxCallback<String> {
    final HomeFragment fragment;

    SignInCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        LogUtil.logInfo("==signIn===", status.getCode() + "  " + json);
        if (status.getCode() == HttpStatus.SC_OK) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.getInt("code") == 1) {
                    // This is the activity's own object, not a copy, so the change is seen by
                    // every page that reads it.
                    MyPersonelInfo myPersonelInfo = ((MainActivity) fragment.getActivity()).personelInfo;
                    // Setting the flag stops SignInClickListener from sending another request.
                    myPersonelInfo.setSignin(1);
                    int cur_score = myPersonelInfo.getSurplus();
                    // Example: a surplus of 120 and an integral of 5 give 125.
                    cur_score += jsonObject.getJSONObject("result").getInt("integral");
                    myPersonelInfo.setSurplus(cur_score);
                    ((MainActivity) fragment.getActivity()).refreshPersonelInfo(true);
                    ToastUtil.show(fragment.getActivity(), "签到成功！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
