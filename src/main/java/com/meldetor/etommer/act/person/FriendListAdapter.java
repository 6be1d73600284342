/*
 * Feeds a ListView with friends, each row showing avatar, nickname and points total, plus an
 * expandable sub-list of point records that is rebuilt every time the row is bound. The expandable
 * container gets a reference back to this adapter. Whether it is shown follows the friend bean's
 * expand flag, so a row's open state comes from the bean on each bind.
 */
package com.meldetor.etommer.act.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.custom_v.ExpandingLinearLayout;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {
	List<MyFriendBean> friends;
	Context context;
	LayoutInflater inflater;

	public FriendListAdapter(List<MyFriendBean> friends, Context context) {
		this.friends = friends;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public MyFriendBean getFriend(int position) {

		return friends.get(position);
	}

	@Override
	public int getCount() {

		return friends.size();
	}

	@Override
	public Object getItem(int position) {

		return getFriend(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so friends are identified by position, not by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A convertView passed back by the ListView is reused and only a missing one is inflated,
		// so every field below must be set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.act_myfriendslist_item, null);
		}
		AQuery query = new AQuery(convertView);
		MyFriendBean friend = getFriend(position);
		query.id(R.id.img_avator).image(friend.getAvatar(), false, true);
		query.id(R.id.txt_name).text(friend.getNickname());
		query.id(R.id.txt_awardnum).text(friend.getIntegral() + "");
		ExpandingLinearLayout warper = (ExpandingLinearLayout) convertView
				.findViewById(R.id.warpper_linlay);
		warper.setBaseAdapter(this);
		// Clearing the container first stops a recycled row from keeping the previous friend's
		// records.
		warper.removeAllViews();
		// With a null or empty points list there is no arrow and no count, and the sub-list stays
		// hidden.
		if (friend.getIntegral_list() == null
				|| (friend.getIntegral_list()).size() == 0) {
			query.id(R.id.img_arrow).visibility(View.GONE);
			query.id(R.id.txt_des).text("邀请成功");
			query.id(R.id.txt_awardnum).visibility(View.INVISIBLE);
			warper.hide();
		} else {
			// Both branches set the count's visibility, so a recycled row never
			// keeps the other branch's state.
			query.id(R.id.txt_awardnum).visibility(View.VISIBLE);
			query.id(R.id.txt_des).text("为我带来的积分数");
			query.id(R.id.img_arrow).visibility(View.VISIBLE);
			// Adds one child row per record, showing its add time and its points.
			for (MyFriendBean_Integral integral : friend.getIntegral_list()) {
				View item = inflater.inflate(
						R.layout.act_myfriendslist_item_item, null);
				TextView nameView = (TextView) item
						.findViewById(R.id.txt_name);
				TextView awardView = (TextView) item
						.findViewById(R.id.txt_awardnum);
				nameView.setText(integral.getAddtime() + "");
				awardView.setText(integral.getIntegral() + "");
				warper.addView(item);
			}
			// The arrow image and the container follow the expand flag together: arrow_t with the
			// list shown, arrow_b with it hidden.
			if (friend.isExpand()) {
				query.id(R.id.img_arrow).image(R.drawable.arrow_t);
				warper.show();
			} else {
				query.id(R.id.img_arrow).image(R.drawable.arrow_b);
				warper.hide();
			}

		}

		return convertView;
	}

}
