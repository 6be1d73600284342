/*
 * When the question-list row on the personal tab is clicked, builds an explicit intent for
 * CommonQuestionAct and starts it through the owning fragment.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.act.person.CommonQuestionAct;
import com.meldetor.etommer.custom_v.SingleClickListener;

class QuestionListClickListener extends SingleClickListener{

	@Override
	public void onViewClick(View v) {
		Intent questionIntent = new Intent();
		questionIntent.setClass(owner.getActivity(), CommonQuestionAct.class);
		owner.startActivity(questionIntent);
	}

	QuestionListClickListener(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;

}
