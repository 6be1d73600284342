/*
 * Applies a choice from the education list dialog to PersonInfoAct: it stores a numeric code,
 * copies the chosen label into the person info and refreshes the detail adapter.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.widget.AdapterView;

import com.cn.yb.dialog.listdialog.ItemClickCallback;
import com.cn.yb.dialog.listdialog.ListItemBean;

import java.util.List;

class EducationSelectListener implements ItemClickCallback {
    final PersonInfoAct activity;
    private final String[] educationOptions;

    EducationSelectListener(PersonInfoAct activity, String[] educationOptions) {
        super();
        this.activity = activity;
        this.educationOptions = educationOptions;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id, List<? extends ListItemBean> list) {
        // Position is zero-based and the stored code adds one, so the first option is stored as 1.
        activity.education = position + 1;
        activity.personInfo.setEducation(educationOptions[position]);
        activity.adapter.setDetail(activity.personInfo);
    }
}
