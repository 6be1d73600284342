/*
 * Feeds VotekListAct's ListView from a list of VoteBean rows, each showing the title and its
 * integral. setVotes swaps in a whole new list and redraws.
 */
package com.meldetor.etommer.act.vote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;

import java.util.ArrayList;
import java.util.List;

class VoteListAdapter extends BaseAdapter {
	final VotekListAct act;
	/**
	 * Starts empty, so loadVotes sees a count of 0 and shows its loading view until the first
	 * reply.
	 */
	List<VoteBean> votes = new ArrayList<VoteBean>();

	VoteListAdapter(VotekListAct act) {
		this.act = act;
	}

	public VoteBean getVote(int position) {
		return votes.get(position);
	}

	public void setVotes(List<VoteBean> votes) {
		this.votes = votes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return votes.size();
	}

	@Override
	public Object getItem(int position) {
		return getVote(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the click listener goes by position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled as it is; only a missing one is inflated from item_simple.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.item_simple, null);
		}
		AQuery query = new AQuery(convertView);
		VoteBean vote = getVote(position);
		query.id(R.id.txt_title).text(vote.getTitle());
		// An integral of 5 shows as "+5积分".
		query.id(R.id.txt_content).text("+" + vote.getIntegral() + "积分");
		return convertView;
	}
}
