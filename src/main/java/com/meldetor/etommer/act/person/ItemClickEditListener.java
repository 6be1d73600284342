/*
 * Opens the edit dialog for a tapped row of the person-info list, but only while PersonInfoAct is
 * in edit mode. In view mode, taps are ignored.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.meldetor.etommer.custom_v.AdapterItemClickListener;

class ItemClickEditListener extends AdapterItemClickListener {
    final PersonInfoAct activity;

    ItemClickEditListener(PersonInfoAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        if (activity.editing) {
            activity.showEditDialog(position);
        }
    }
}
