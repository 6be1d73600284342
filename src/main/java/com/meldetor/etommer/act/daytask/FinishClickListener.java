/*
 * Click handler for the back area that finishes the DayTask_Act it was given.
 */
package com.meldetor.etommer.act.daytask;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final DayTask_Act activity;

    FinishClickListener(DayTask_Act act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {activity.finish();
    }
};
