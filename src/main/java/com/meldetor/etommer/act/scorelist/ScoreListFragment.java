/*
 * Loads and shows one list, either the points log or the withdraw records, picked by type.
 * onCreateView inflates the layout, restores type from the arguments and then calls requestList,
 * which shows the loading view and posts a signed request. ScoreResponseCallback later hides the
 * loading view and fills listView or shows a message. ScoreListAdapter reads categoryNames to
 * prefix points-log titles.
 */
package com.meldetor.etommer.act.scorelist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.meldetor.etommer.R;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreListFragment extends Fragment {

	View rootView;
	ListView listView;
	AQuery aQuery;
	LoadingRelativeLayout loadingLayout;
	Map<Integer, String> categoryNames = new HashMap<Integer, String>();
	int type=0;// 0: score log, otherwise withdraw records
	
	public ScoreListFragment(int type)
	{
		// this() runs first, so categoryNames is filled whichever constructor is used.
		this();
		this.type =type;
		// Kept in the arguments, which a fragment re-created by the system gets back.
		Bundle arguments = new Bundle();
		arguments.putInt("type", type);
		setArguments(arguments);
	}

	public ScoreListFragment()
	{
		initCategoryNames();
	}
	
	private void initCategoryNames()
	{
		categoryNames.put(1, "【试玩】");
		categoryNames.put(2, "【转帖】");
		categoryNames.put(3, "【投票】");
		categoryNames.put(99, "【签到】");
		categoryNames.put(97, "【注册】");
		categoryNames.put(100, "【提现】");
		categoryNames.put(101, "");
		categoryNames.put(102, "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.listview, null);
		listView = (ListView) rootView.findViewById(R.id.lsv_content);
		aQuery = new AQuery(rootView);
		loadingLayout = (LoadingRelativeLayout) rootView.findViewById(R.id.loading_wraper);
		// The value set by the constructor is overwritten here from the arguments.
		type = getArguments().getInt("type");
		try {
			requestList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rootView;
	}
	
	final void requestList() throws JSONException
	{
		String action = "";
		if(type==0)
			action = "integralLog";
		else
			action = "withdrawRecords";
		// The loading view must show before the post, because the callback's first step hides it.
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject jRequest = new JSONObject();
		JSONObject jParam = new JSONObject();
		int uid =PersonInfoDb.loadInfo(getActivity()).getUserId();
		jParam.put("member_id",uid);
		jParam.put("access_token",SessionStore.token);
		jParam.put("type", "2");
		// The signing input is the action name, the user id and the type, with a trailing dash on
		// the first two, e.g. "integralLog-", "42-", "2".
		String secret = ApiSigner.sign(action+"-",uid+"-","2");
		jParam.put("secret",secret);
		jRequest.put("action", action);
		jRequest.put("params", jParam);
		aQuery.post("https://www.app.example/api.php", jRequest, String.class, new ScoreResponseCallback(
				this));
	}

}
