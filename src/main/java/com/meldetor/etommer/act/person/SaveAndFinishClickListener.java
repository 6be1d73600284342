/*
 * On click, runs PersonInfoAct's save-and-exit step and only then closes the activity.
 */
package com.meldetor.etommer.act.person;

import android.view.View;

class SaveAndFinishClickListener implements View.OnClickListener {
    final PersonInfoAct activity;

    SaveAndFinishClickListener(PersonInfoAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.saveAndExit();
        activity.finish();
    }
}
