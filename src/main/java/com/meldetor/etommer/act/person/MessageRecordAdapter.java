/*
 * Lists the user's messages from MessageRecordAct.messages, read directly so the count follows
 * what the load callback stored. Each row shows title, content and a formatted time in the shared
 * message-list item layout, with the red dot hidden.
 */
package com.meldetor.etommer.act.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.CommonQuestionOrMsgBean;
import com.meldetor.etommer.util.DateUtils;

class MessageRecordAdapter extends BaseAdapter {
	final MessageRecordAct	act;

	MessageRecordAdapter(MessageRecordAct act) {
		this.act = act;
	}

	public CommonQuestionOrMsgBean getMessage(int position) {
		return act.messages.get(position);
	}

	@Override
	public int getCount() {
		return act.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Arrow visibility is not set here, so a row keeps whatever the inflated layout or a
		// recycled view gives it.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.item_messagelist, null);
		}
		AQuery query = new AQuery(convertView);
		CommonQuestionOrMsgBean message = getMessage(position);
		query.id(R.id.img_red_spot).visibility(View.GONE);
		query.id(R.id.txt_title).text(message.getTitle());
		query.id(R.id.txt_content).text(message.getContent());
		// getAddtime is treated as seconds and scaled to milliseconds. The long literal makes the
		// multiply 64-bit, so 3,000,000 becomes 3,000,000,000, which is past the int range.
		query.id(R.id.txt_time).text(DateUtils.formatMillis(message.getAddtime() * 1000L));
		return convertView;
	}

}
