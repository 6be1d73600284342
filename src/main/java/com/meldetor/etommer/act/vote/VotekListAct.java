/*
 * Lists the votes open to the signed-in member. onCreate wires the title bar, the list and the
 * adapter. Every onResume posts a signed listVote request, and VoteListCallback puts the reply
 * into the adapter. The adapter, the loading layout and the AQuery are package fields that the
 * listeners and the callback reach into directly, so initViews must run before any load.
 */
package com.meldetor.etommer.act.vote;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票列表. A tap opens VoteDetailAct with the vote's id; the list reloads whenever the screen
 * shows again.
 */
public class VotekListAct extends BaseActivity {
	/**
	 * Bound to the activity in onCreate; used both to find views and to send the POST.
	 */
	AQuery query;
	LoadingRelativeLayout loadingLayout;
	ListView listView;
	VoteListAdapter adapter;

	private void initViews() {
		query.id(R.id.txt_title).text(R.string.main_vote);
		query.id(R.id.wraper_back).clicked(new VoteListBackListener(this));
		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		listView = (ListView) findViewById(R.id.lsv_content);
		adapter = new VoteListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VoteItemClickListener(this));
	}

	/**
	 * Posts {action:"listVote", params:{member_id, access_token, type, secret}}; the reply arrives
	 * later in VoteListCallback.
	 */
	final void loadVotes() throws JSONException {
		// The loading view appears only while the list is empty; later reloads keep the shown rows
		// until the reply replaces them.
		if (adapter.getCount() == 0) {
			loadingLayout.showLoading(R.string.loadstr_loading);
		}
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		// The member id is read from the stored profile each time, so it follows whoever is signed
		// in now.
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", userId);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");
		// The secret is signed from the action name, the member id and the same type "2" sent
		// above, so a change to any of these must be made in both places.
		params.put("secret", ApiSigner.sign("listVote-", userId + "-", "2"));
		json.put("action", "listVote");
		json.put("params", params);
		query.post("https://www.app.example/api.php", json, String.class, new VoteListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_titlebar);
		query = new AQuery(getActivity());
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloading on every resume also refreshes the list after coming back from a vote's
			// detail screen.
			loadVotes();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
