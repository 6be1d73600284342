/*
 * Shows the question list held by CommonQuestionAct in a ListView. Each call reads the activity's
 * questions list directly, so the count and rows follow whatever the load callback last stored
 * there. Each row reuses the message-list item layout, shows only the tag and a forward arrow, and
 * hides the dot, body and time.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.CommonQuestionOrMsgBean;

class CommonQuestionAdapter extends BaseAdapter {
	final CommonQuestionAct	act;

	CommonQuestionAdapter(CommonQuestionAct act) {
		this.act = act;
	}

	/**
	 * Position must be a valid index into act.questions; an out-of-range position throws from the
	 * list itself.
	 */
	public CommonQuestionOrMsgBean getQuestion(int position) {
		return act.questions.get(position);
	}

	@Override
	public int getCount() {
		return act.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is. All five child views are set below, so visibility
		// left over from another row does not carry over.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.item_messagelist, null);
		}
		AQuery query = new AQuery(convertView);
		CommonQuestionOrMsgBean question = getQuestion(position);
		query.id(R.id.img_red_spot).visibility(View.GONE);
		query.id(R.id.img_arrow_r).visibility(View.VISIBLE);
		// The row displays the tag, while CommonQuestionClickListener sends the question text and
		// reply to the detail screen.
		query.id(R.id.txt_title).text(question.getTag());
		query.id(R.id.txt_content).visibility(View.GONE);
		query.id(R.id.txt_time).visibility(View.GONE);
		return convertView;
	}

}
