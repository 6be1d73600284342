/*
 * Copies the full text into the question after every change, deletions included, so the bean
 * always holds what the box shows. The other two callbacks are left empty. QuestionPage adds this
 * watcher after its own setText, so restoring an earlier answer does not pass through it.
 */
package com.meldetor.etommer.act.vote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed answer in input_Content, where submitVote and hasAnswers read it.
 */
class InputContentWatcher implements TextWatcher {
	final QuestionBean question;

	InputContentWatcher(QuestionBean question) {
		this.question = question;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		question.setInput_Content(s.toString());
	}
}
