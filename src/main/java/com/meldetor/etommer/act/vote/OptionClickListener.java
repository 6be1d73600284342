/*
 * Toggles the option on its bean, then redraws that row's check image through showOption. Nothing
 * clears the other options, so several can be selected at once.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;

/**
 * Each tap toggles the option; submitVote reads isSelected.
 */
class OptionClickListener implements View.OnClickListener {
	final QuestionPage page;
	final QuestionBean_Options option;

	OptionClickListener(QuestionPage page, QuestionBean_Options option) {
		this.page = page;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		option.setSelected(!option.isSelected());
		page.showOption(v, option);
	}
}
