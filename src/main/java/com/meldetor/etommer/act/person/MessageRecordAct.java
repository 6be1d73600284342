/*
 * Loads and shows the user's message records. onCreate inflates the shared list-with-title-bar
 * layout and wires the back wrapper. loadMessages then shows the loading indicator and posts a
 * signed userMessageCenter request. MessageRecordLoadCallback gets the reply together with this
 * activity, whose package-private fields it can reach.
 */
package com.meldetor.etommer.act.person;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.meldetor.etommer.R;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.bean.CommonQuestionOrMsgBean;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息记录界面
 *
 */
public class MessageRecordAct extends BaseActivity {

	AQuery query;
	/**
	 * Starts empty; nothing in this class fills it.
	 */
	List<CommonQuestionOrMsgBean> messages=new ArrayList<CommonQuestionOrMsgBean>();
	ListView listView;
	LoadingRelativeLayout loadingLayout;
	
	private void initViews(){
		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		query.id(R.id.txt_title).text(R.string.messageRecord);
		query.id(R.id.wraper_back).clicked(new MessageRecordCloseListener(this));
		listView = (ListView) findViewById(R.id.lsv_content);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		query=new AQuery(getActivity());
		setContentView(R.layout.listview_with_titlebar);
		// initViews needs the inflated layout, and loadMessages needs the loadingLayout that
		// initViews sets.
		initViews();
		try {
			loadMessages();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void loadMessages() throws JSONException{
		// Shown before the request is built, so the indicator is up while the reply is awaited.
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject request=new JSONObject();
		JSONObject params=new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", userId);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");
		// The signed pieces mirror the params: for user 42 they are "userMessageCenter-", "42-"
		// and "2".
		params.put("secret", ApiSigner.sign("userMessageCenter-", String.valueOf(userId)+"-", "2"));
		request.put("action", "userMessageCenter");
		request.put("params", params);
		query.post("https://www.shop.example/api.php", request, String.class, new MessageRecordLoadCallback(this));
	}
	
}
