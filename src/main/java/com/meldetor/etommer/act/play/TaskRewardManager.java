/*
 * Process-wide singleton that sends point-award requests for played tasks and holds the listeners
 * told of their results. AddIntegralsCallback reads listeners and notificationId straight from
 * this instance.
 */
package com.meldetor.etommer.act.play;

import android.content.Context;

import com.androidquery.AQuery;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskRewardManager {

	private TaskRewardManager() {
	}

	private static TaskRewardManager instance;
	int notificationId = 100;
	/**
	 * A plain ArrayList allows duplicates, and remove drops only the first match, so each add
	 * needs its own matching remove.
	 */
	List<TaskStatusListener> listeners = new ArrayList<TaskStatusListener>();

	/**
	 * Synchronized lazy creation, so concurrent first calls still share one instance.
	 */
	public synchronized static TaskRewardManager getInstance() {
		if (instance == null) {
			instance = new TaskRewardManager();
		}
		return instance;
	}

	/**
	 * Signs the member id, product id and type with the action prefix, then posts. The package and
	 * task id are not sent; they travel only to the callback.
	 */
	public void addIntegrals(Context context, int productId, String appPkg,
			int taskid) throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		int memberId = PersonInfoDb.loadInfo(context).getUserId();
		params.put("member_id", memberId);
		params.put("access_token", SessionStore.token);
		params.put("product_id", productId + "");
		params.put("type", "2");
		String secret = ApiSigner.sign("addIntegralsForKept-", memberId + "-"
				+ productId + "-" + "2");
		params.put("secret", secret);
		json.put("action", "addIntegralsForKept");
		json.put("params", params);
		AQuery query = new AQuery(context);
		query.post("https://www.api-server.example/api.php", json, String.class,
				new AddIntegralsCallback(this, appPkg, taskid, context));
	}

	public void addListener(TaskStatusListener listener) {
		listeners.add(listener);
	}

	public void removeListener(TaskStatusListener listener) {
		listeners.remove(listener);
	}
}
