/*
 * Builds the view for the question at one position in act.questions. An input_type of 2 gets an
 * EditText tied to the bean; any other type gets a row for each option. With readOnly 0 a row
 * toggles on a tap; otherwise it shows a progress bar and a percentage. showOption draws the check
 * image both at build time and after each toggle.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetor.etommer.R;

/**
 * 问卷的一页: the question's title, then an input box (input_type 2) or its options. In read-only
 * mode each option shows its share of the answers.
 */
class QuestionPage {
	final VoteDetailAct act;
	final QuestionBean question;
	final View view;

	QuestionPage(VoteDetailAct act, int position) {
		this.act = act;
		this.question = act.questions.get(position);
		view = act.getLayoutInflater().inflate(R.layout.item_vote_question, null);
		((TextView) view.findViewById(R.id.txt_question)).setText((position + 1) + ". " + question.getTitle());
		if (question.getInput_type() == 2) {
			EditText edt = (EditText) view.findViewById(R.id.edt_input);
			edt.setVisibility(View.VISIBLE);
			// Text is restored before the watcher is added, so restoring does not write back into
			// the bean.
			edt.setText(question.getInput_Content());
			// Any non-zero readOnly, such as an already answered vote, turns the box off.
			edt.setEnabled(act.readOnly == 0);
			edt.addTextChangedListener(new InputContentWatcher(question));
		} else {
			LinearLayout wrapper = (LinearLayout) view.findViewById(R.id.wrapper_options);
			for (QuestionBean_Options option : question.getOptions()) {
				// Inflated with wrapper as parent but not attached, so the row keeps LinearLayout
				// params until addView.
				View row = act.getLayoutInflater().inflate(R.layout.item_vote_option, wrapper, false);
				((TextView) row.findViewById(R.id.txt_option)).setText(option.getTitle());
				showOption(row, option);
				if (act.readOnly == 0) {
					row.setOnClickListener(new OptionClickListener(this, option));
				} else {
					// e.g. 3 of 12 answers shows 25%.
					int share = question.getResult_number() == 0 ? 0
							: option.getNumber_in_result() * 100 / question.getResult_number();
					// Integer division truncates, so 1 of 3 gives 33 and the shares need not add
					// up to 100; a zero result count gives 0 rather than dividing by zero.
					AnimProgress progress = (AnimProgress) row.findViewById(R.id.progress_result);
					progress.setVisibility(View.VISIBLE);
					progress.setAnimProgress(share);
					TextView txtPercent = (TextView) row.findViewById(R.id.txt_percent);
					txtPercent.setVisibility(View.VISIBLE);
					txtPercent.setText(share + "%");
				}
				wrapper.addView(row);
			}
		}
	}

	/**
	 * The bean's selected flag alone picks the image, so a redraw always matches the bean.
	 */
	void showOption(View row, QuestionBean_Options option) {
		((ImageView) row.findViewById(R.id.img_checked)).setImageResource(
				option.isSelected() ? R.drawable.circle_green_c : R.drawable.circle_solid_gray);
	}
}
