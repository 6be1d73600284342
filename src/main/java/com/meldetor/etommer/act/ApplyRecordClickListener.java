/*
 * Opens the score list screen in its withdrawal-record mode by passing ScoreType 1.
 * ScoreListClickListener opens the same screen with 0.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.act.scorelist.ScoreListAct;
import com.meldetor.etommer.common.ActivityStarter;
import com.meldetor.etommer.custom_v.SingleClickListener;

class ApplyRecordClickListener extends SingleClickListener {
    final ConversionFragment fragment;

    ApplyRecordClickListener(ConversionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        Intent applyintent = new Intent(fragment.getActivity(), ScoreListAct.class);
        // 1 selects the withdrawal records; ScoreListClickListener sends 0 for the point records.
        applyintent.putExtra("ScoreType", 1);
        ActivityStarter.start(fragment.getActivity(), applyintent);
    }
}
