/*
 * Opens VoteDetailAct for the tapped row, passing that vote's id under the extra "vote_id".
 */
package com.meldetor.etommer.act.vote;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldetor.etommer.custom_v.AdapterItemClickListener;

class VoteItemClickListener extends AdapterItemClickListener {
	final VotekListAct act;

	VoteItemClickListener(VotekListAct act) {
		this.act = act;
	}

	@Override
	public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(act.getActivity(), VoteDetailAct.class);
		// The position indexes the adapter's current list, so the clicked list must be the one fed
		// by act.adapter.
		intent.putExtra("vote_id", act.adapter.getVote(position).getId());
		act.startActivity(intent);
	}
}
