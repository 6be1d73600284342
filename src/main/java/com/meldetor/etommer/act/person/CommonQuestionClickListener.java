/*
 * Opens the detail screen for a tapped question, passing the question text as the "title" extra
 * and its reply as the "content" extra.
 */
package com.meldetor.etommer.act.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldetor.etommer.custom_v.AdapterItemClickListener;

class CommonQuestionClickListener extends AdapterItemClickListener {

    final CommonQuestionAct act;

    CommonQuestionClickListener(CommonQuestionAct act) {
        this.act = act;
    }

    @Override
    public void onItemClicked(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position is used directly as an index into act.questions, the same list the adapter
        // draws its rows from.
        Intent intent = new Intent(act.getActivity(), CommonQuestionDetialAct.class);
        intent.putExtra("title", act.questions.get(position).getQuestion());
        intent.putExtra("content", act.questions.get(position).getReply());
        act.startActivity(intent);
    }

}
