/*
 * Handles the invited-friends list response. On HTTP 200 with code 1 it refills act.friends from
 * "result" with Gson and, if any friends exist, sets a FriendListAdapter over that list. An empty
 * list or another server code shows the no-friends image message. A parse error or a non-200
 * status shows a retry prompt bound to this callback. hideLoading runs first on every path.
 */
package com.meldetor.etommer.act.person;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;
import com.google.gson.Gson;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyFriendsLoadCallback extends SecureAjaxCallback<String> {

    final MyFriendsListAct act;

    MyFriendsLoadCallback(MyFriendsListAct act) {
        this.act = act;
    }

    @Override
    public void callback(String url, String object, AjaxStatus status) {
        LogUtil.logInfo("===getInviteFriendLists====", status.getCode() + "  " + object);
        act.loadingLayout.hideLoading();
        if (status.getCode() == HttpStatus.SC_OK) {
            JSONObject json;
            try {
                json = new JSONObject(object);
                if (json.getInt("code") == 1) {
                    // Cleared so a reload replaces the previous rows.
                    act.friends.clear();
                    Gson gson = new Gson();
                    JSONArray friends = json.getJSONArray("result");
                    for (int i = 0; i < friends.length(); i++) {
                        act.friends.add(gson.fromJson(friends.getString(i), MyFriendBean.class));
                    }
                    // Returns before any adapter is set, so when the list is empty the ListView
                    // keeps whatever adapter it already had and the image message is shown over
                    // it.
                    if (act.friends.size() == 0) {
                        act.loadingLayout.showImageMessage(R.drawable.false_loadbg, "亲，您还没有好友哦，\n快去分享给好友界面邀请好友吧！");
                        return;
                    }
                    // The adapter is given the act.friends list object, the same list
                    // MyFriendsItemClickListener reads by position.
                    act.listView.setAdapter(new FriendListAdapter(act.friends, act.getActivity()));
                } else {
                    // Any code other than 1 shows the same no-friends message as an empty list.
                    if (json.getInt("code") != 1) {
                        act.loadingLayout.showImageMessage(R.drawable.false_loadbg, "亲，您还没有好友哦，\n快去分享给好友界面邀请好友吧！");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body is treated like a network failure and offers a retry through
                // this callback.
                act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new MyFriendsRetryListener(this));
            }
        } else {
            act.loadingLayout.showRetry(0, R.string.loadstr_netfalse, new MyFriendsRetryListener(this));
        }
    }

}
