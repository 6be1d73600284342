/*
 * Loads and shows the user's friend list. onCreate inflates the shared list-with-title-bar layout
 * and wires the back wrapper and item clicks. loadFriends then shows the loading indicator and
 * posts a signed getInviteFriendLists request, answered through MyFriendsLoadCallback. The
 * listeners and the callback get this activity, so they share friends, listView and loadingLayout.
 */
package com.meldetor.etommer.act.person;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.meldetor.etommer.R;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友界面
 *
 */
public class MyFriendsListAct extends BaseActivity {

	AQuery query;
	/**
	 * Starts empty; nothing in this class fills it.
	 */
	List<MyFriendBean> friends=new ArrayList<MyFriendBean>();
	ListView listView;
	LoadingRelativeLayout loadingLayout;

	private void initViews(){
		query.id(R.id.txt_title).text(R.string.myfriends);
		query.id(R.id.wraper_back).clicked(new MyFriendsCloseListener(this));
		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		listView = (ListView) findViewById(R.id.lsv_content);
		listView.setOnItemClickListener(new MyFriendsItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_titlebar);
		query = new AQuery(getActivity());
		// Views are looked up here, so this must come after setContentView and before loadFriends
		// uses loadingLayout.
		initViews();
		try {
			loadFriends();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void loadFriends() throws JSONException{
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject request=new JSONObject();
		JSONObject params=new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", userId);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");
		// For user 42 the signer receives "getInviteFriendLists-", "42-" and "2", matching the
		// type param.
		params.put("secret", ApiSigner.sign("getInviteFriendLists-", String.valueOf(userId)+"-", "2"));
		request.put("action", "getInviteFriendLists");
		request.put("params", params);
		// The method returns right after posting; the callback handles the reply later.
		query.post("https://www.shop.example/api.php", request, String.class, new MyFriendsLoadCallback(this));
	}
}
