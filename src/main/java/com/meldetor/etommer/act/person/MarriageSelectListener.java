/*
 * Applies a choice from the marriage-status list dialog to PersonInfoAct: it stores a numeric
 * code, sets the chosen label on the person info and refreshes the detail adapter.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;

import java.util.List;

class MarriageSelectListener implements ItemClickCallback {
    final PersonInfoAct activity;
    private final String[] marriageOptions;

    MarriageSelectListener(PersonInfoAct activity, String[] marriageOptions) {
        super();
        this.activity = activity;
        this.marriageOptions = marriageOptions;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id, List<? extends ListItemBean> list) {
        // The code is the position plus one, so the first option is stored as 1.
        activity.marriage = position + 1;
        activity.personInfo.setMarriage(marriageOptions[position]);
        activity.adapter.setDetail(activity.personInfo);
    }
}
