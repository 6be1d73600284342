/*
 * Lists repost tasks. onCreate builds the list and its adapter, and every onResume posts a signed
 * repasteEntry request whose reply RepasteEntryCallback handles. Tapping an entry goes through
 * BbsItemClickListener, and the back button closes the activity.
 */
package com.meldetor.etommer.act.bbs;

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

public class BbsListAct extends BaseActivity {
	LoadingRelativeLayout loadingWrapper;
	ListView listView;
	
	BbsListAdapter adapter;
	AQuery query;
	
	private void initViews() {
		query.id(R.id.txt_title).text(R.string.main_bbs);
		query.id(R.id.wraper_back).clicked(new BackClickListener(this));
		
		loadingWrapper = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		loadingWrapper.showLoading(R.string.loadstr_loading);
		listView = (ListView) findViewById(R.id.lsv_content);
		adapter = new BbsListAdapter(getActivity(), listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BbsItemClickListener(this));
	}
	
	final void loadRepasteEntries() throws JSONException {
		// Reloads on resume keep the current list visible and skip the loading view, which appears
		// again only while the adapter is empty.
		if(adapter.getCount() == 0) {
			loadingWrapper.showLoading(R.string.loadstr_loading);
		}
		JSONObject json = new JSONObject();
		JSONObject param = new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		param.put("member_id", userId);
		param.put("access_token", SessionStore.token);
		
		param.put("type", "2");
        // The secret is computed from the same member id and type "2" that are put into the
        // params.
        String secret = ApiSigner.sign("repasteEntry-", userId+"-", "2");
		param.put("secret", secret);

		json.put("action", "repasteEntry");
		json.put("params", param);
		
		query.post("https://www.shop.example/api.php", json, String.class, new RepasteEntryCallback(this));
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
			// Loading here rather than in onCreate refreshes the list each time the screen
			// returns, for example after the detail screen closes.
			loadRepasteEntries();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
