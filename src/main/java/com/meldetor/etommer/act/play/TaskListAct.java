/*
 * Shows the play-task list and sends each task request to a single JSON API endpoint. onCreate
 * registers the activity with TaskRewardManager, builds the AQuery helper and progress dialog,
 * wires up the list and loads the tasks; onDestroy unregisters it. Each request wraps an action
 * and params, adding the member id from the stored profile, the session token, type "2" and a
 * signature from ApiSigner, and sends the reply to a callback class. The list reloads after a task
 * completes or when a launched screen returns RESULT_OK.
 */
package com.meldetor.etommer.act.play;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.input.ConfirmDialog;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.cn.yb.dialog.sportdialog.SportDialog;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TaskListAct extends BaseActivity implements TaskStatusListener {
	LoadingRelativeLayout loadingLayout;
	ListView listView;
	/**
	 * Holds the current tasks; item clicks and queryTaskStatus read tasks from it by position.
	 */
	TaskListAdapter taskAdapter;

	SportDialog sportDialog;

	AQuery query;

	/**
	 * Asks the server for play info on a task id. The signature covers the action prefix plus the
	 * member id, task id and type joined by hyphens, so member 7 and task 12 give "7-12-2".
	 */
	final void startPlayTask(int taskid) throws JSONException {
		sportDialog.show();
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		int memberid = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", memberid);
		params.put("access_token", SessionStore.token);
		params.put("product_id", taskid + "");
		params.put("type", "2");
		String secret = ApiSigner.sign("playTaskInfo-", memberid + "-" + taskid
				+ "-" + "2");
		params.put("secret", secret);
		json.put("action", "playTaskInfo");
		json.put("params", params);
		query.post("https://www.api-server.example/api.php", json, String.class,
				new PlayTaskInfoCallback(this));

	}

	/**
	 * Returns true when usage access seems to be missing, after showing a dialog that can open the
	 * usage-access settings. An empty result from a query of daily usage stats over the last 60000
	 * ms counts as no access. Below Lollipop it returns false without asking.
	 */
	final boolean checkUsageStatsPermission() {
		boolean needCheckPermission = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			UsageStatsManager smg = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
			long now = System.currentTimeMillis();
			List<UsageStats> statsList = smg.queryUsageStats(
					UsageStatsManager.INTERVAL_DAILY, now - 1000 * 60, now);
			if (statsList.size() == 0) {
				needCheckPermission = true;
			} else {
				needCheckPermission = false;
			}

			if (needCheckPermission) {
				ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());

				confirmDialog
						.setContent("开始任务需要授予eTommer查看使用情况权限，你确定要这样做吗？？                         ");
				confirmDialog
						.setFirstButton(new UsageAccessOkListener(this),
								R.string.ensure, 0)
						.setSecondButton(new UsageAccessCancelListener(this),
								R.string.cancel, 0).show();
			}
		}

		return needCheckPermission;

	}

	private void initViews() {
		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		query.id(R.id.txt_title).text(R.string.task_playlist);
		query.id(R.id.wraper_back).clicked(new BackClickListener(this));
		taskAdapter = new TaskListAdapter(getActivity());
		listView = (ListView) findViewById(R.id.lsv_content);
		listView.setAdapter(taskAdapter);
		listView.setOnItemClickListener(new TaskItemClickListener(this));

	}

	/**
	 * Asks the server to accept a task. Unlike the play request it shows no progress dialog, and
	 * the reply goes to AcceptTaskCallback along with the task id.
	 */
	final void acceptTask(int taskid) throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		int memberid = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", memberid);
		params.put("access_token", SessionStore.token);
		params.put("product_id", taskid + "");
		params.put("type", "2");
		String secret = ApiSigner.sign("acceptPlayTask-", memberid + "-"
				+ taskid + "-" + "2");
		params.put("secret", secret);
		json.put("action", "acceptPlayTask");
		json.put("params", params);
		query.post("https://www.api-server.example/api.php", json, String.class,
				new AcceptTaskCallback(this, taskid));

	}

	/**
	 * Shows the loading overlay, which TaskListCallback hides, then requests the list. This
	 * signature passes the member id with a trailing hyphen and the type as separate arguments.
	 */
	final void loadTaskList() throws JSONException {
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		int memberid = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", memberid);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");
		String secret = ApiSigner.sign("playTaskList-", memberid + "-", "2");
		params.put("secret", secret);
		json.put("action", "playTaskList");
		json.put("params", params);
		query.post("https://www.api-server.example/api.php", json, String.class,
				new TaskListCallback(this));
	}

	/**
	 * Looks up the task at a list position and asks for its status; the position is passed on to
	 * StatusTaskCallback.
	 */
	final void queryTaskStatus(int position) throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();
		int memberid = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", memberid);
		params.put("access_token", SessionStore.token);
		int taskid = taskAdapter.getTask(position).getId();
		params.put("product_id", taskid + "");
		params.put("type", "2");
		String secret = ApiSigner.sign("statusPlayTask-", memberid + "-"
				+ taskid + "-" + "2");
		params.put("secret", secret);
		json.put("action", "statusPlayTask");
		json.put("params", params);
		query.post("https://www.api-server.example/api.php", json, String.class,
				new StatusTaskCallback(this, position));

	}

	/**
	 * Every completion TaskRewardManager reports reloads the whole list, whatever the package,
	 * outcome or task id.
	 */
	@Override
	public void onTaskCompleted(String appPkg, boolean succes, int taskid) {
		try {
			loadTaskList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			try {
				loadTaskList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_titlebar);
		// Registering here lets award results reach this screen; removing it in onDestroy stops
		// the singleton from holding a finished activity.
		TaskRewardManager.getInstance().addListener(this);
		query = new AQuery(getActivity());
		sportDialog = new SportDialog(getActivity());
		// initViews must run before loadTaskList, which uses the loading layout that initViews
		// finds.
		initViews();
		try {
			loadTaskList();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		TaskRewardManager.getInstance().removeListener(this);
		super.onDestroy();
	}

}
