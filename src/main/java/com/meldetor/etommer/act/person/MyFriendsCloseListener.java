/*
 * Finishes the friends list activity when its attached view is clicked.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class MyFriendsCloseListener implements View.OnClickListener {

    final MyFriendsListAct act;

    MyFriendsCloseListener(MyFriendsListAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.finish();
    }

}
