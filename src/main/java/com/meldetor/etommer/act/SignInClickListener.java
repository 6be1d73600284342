/*
 * Starts a sign-in request from the home page. It only does so when the activity has user info and
 * that info is not already marked as signed in.
 */
package com.meldetor.etommer.act;

import android.view.View;

import com.meldetor.etommer.bean.MyPersonelInfo;

import org.json.JSONException;

class SignInClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SignInClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyPersonelInfo myPersonelInfo = ((MainActivity) fragment.getActivity())
                .getPersonelInfo();
        // The guard relies on the sign-in flag, which SignInCallback sets only after a successful
        // reply.
        if (myPersonelInfo != null && myPersonelInfo.getSignin() != 1) {
            try {
                fragment.requestSignIn(myPersonelInfo.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
