/*
 * Handles the action-bar text button of PersonInfoAct. A first click turns on edit mode; a later
 * click marks the data as changed and saves it. Nothing happens before person info is loaded.
 */
package com.meldetor.etommer.act.person;

import android.content.res.Resources;
import android.view.View;

import com.meldetor.etommer.R;

import org.json.JSONException;

class EditSaveClickListener implements View.OnClickListener {
    final PersonInfoAct activity;

    EditSaveClickListener(PersonInfoAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.personInfo != null) {
            Resources resources = activity.getResources();
            // The button's own text holds the mode: the edit label means viewing, and any other
            // text, such as the save label set below, means this click saves.
            if (activity.query.id(R.id.txt_actionbar_r).getText().equals(resources.getString(R.string.edit))) {
                activity.editing = true;
                activity.query.id(R.id.txt_actionbar_r).text("保存");
            } else {
                //保存数据
                activity.changed = true;
                try {
                    activity.savePersonInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
