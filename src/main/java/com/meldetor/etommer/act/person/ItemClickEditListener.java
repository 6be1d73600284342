package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.meldetor.etommer.custom_v.AdapterItemClickListener;

class ItemClickEditListener extends AdapterItemClickListener {
    final PersonInfoAct activity;

    ItemClickEditListener(PersonInfoAct personinfoact) {
        super();
        this.activity = personinfoact;
    }

    @Override
    public void onItemClicked(AdapterView<?> adapterview, View view, int i, long l) {
        // Row clicks open the edit dialog only in edit mode; otherwise they are ignored.
        if (activity.editing) {
            activity.showEditDialog(i);
        }
    }
}
