/*
 * Loads and shows the common-question list. onCreate inflates the shared list-with-title-bar
 * layout and wires the back wrapper and item clicks. loadQuestions then shows a loading indicator
 * and posts a signed getAqlist request, whose reply goes to CommonQuestionLoadCallback. The
 * listeners and the callback all receive this activity, so they share its fields.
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
 * 常见问题界面
 *
 */
public class CommonQuestionAct extends BaseActivity {

	AQuery query;
	/**
	 * Starts empty; nothing in this class adds to it.
	 */
	List<CommonQuestionOrMsgBean> questions = new ArrayList<CommonQuestionOrMsgBean>();
	ListView listView;
	LoadingRelativeLayout loadingLayout;
	
	private void initViews(){
		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		query.id(R.id.txt_title).text(R.string.commonQuestion);
		query.id(R.id.wraper_back).clicked(new CommonQuestionBackListener(this));
		listView = (ListView) findViewById(R.id.lsv_content);
		listView.setOnItemClickListener(new CommonQuestionClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		query=new AQuery(getActivity());
		setContentView(R.layout.listview_with_titlebar);
		// Must follow setContentView so the findViewById lookups find their views. It must also
		// come before loadQuestions, which needs loadingLayout to be set.
		initViews();
		
		try {
			// A JSONException here is only logged, and the screen stays open.
			loadQuestions();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void loadQuestions() throws JSONException{
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject request=new JSONObject();
		JSONObject params=new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", userId);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");
		// For user 42 the signer gets the pieces "getAqlist-", "42-" and "2".
		params.put("secret", ApiSigner.sign("getAqlist-", String.valueOf(userId)+"-", "2"));
		request.put("action", "getAqlist");
		request.put("params", params);
		// The reply arrives later through the callback; this method returns right after posting.
		query.post("https://www.shop.example/api.php", request, String.class, new CommonQuestionLoadCallback(this));
	}
}
