/*
 * Toggles the expandable detail section of a tapped friend row. The expanded flag is kept on the
 * friend bean so it matches the animated view. Friends with a null or empty integral list are
 * ignored.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.meldetor.etommer.R;
import com.meldetor.etommer.custom_v.AdapterItemClickListener;
import com.meldetor.etommer.custom_v.ExpandingLinearLayout;

class MyFriendsItemClickListener extends AdapterItemClickListener {

    final MyFriendsListAct act;

    MyFriendsItemClickListener(MyFriendsListAct act) {
        this.act = act;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (act.friends.get(position).getIntegral_list() == null || act.friends.get(position).getIntegral_list().size() == 0)
            return;
        // The expanding section is found inside the clicked row view, not looked up by position.
        ExpandingLinearLayout list = (ExpandingLinearLayout) view.findViewById(R.id.warpper_linlay);
        // The flag is flipped, the view animates to the new state, then the new state is stored. A
        // collapsed row (false) animates open with true, and the bean records true.
        boolean isExpand = !act.friends.get(position).isExpand();
        list.animate(isExpand);
        act.friends.get(position).setExpand(isExpand);
    }

}
