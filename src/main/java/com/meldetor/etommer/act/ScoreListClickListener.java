/*
 * Opens the score list screen in its point-record mode by passing ScoreType 0.
 * ApplyRecordClickListener opens the same screen with 1.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.act.scorelist.ScoreListAct;
import com.meldetor.etommer.common.ActivityStarter;
import com.meldetor.etommer.custom_v.SingleClickListener;

class ScoreListClickListener extends SingleClickListener {
    final ConversionFragment fragment;

    ScoreListClickListener(ConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        Intent integralintent = new Intent(fragment.getActivity(), ScoreListAct.class);
        // 0 selects the point records; 1 selects the withdrawal records.
        integralintent.putExtra("ScoreType", 0);
        ActivityStarter.start(fragment.getActivity(), integralintent);
    }
}
