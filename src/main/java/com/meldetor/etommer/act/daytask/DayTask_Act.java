/*
 * Screen that summarises three daily task groups and routes taps to their lists. onCreate lays out
 * the views, scales the title image and posts a signed listDailyTask request. DailyTaskCallback
 * feeds the result to showTaskSummary, which writes each group's text and records whether that
 * group has tasks left. onclick reads those flags, so taps made before the summary arrives take
 * the fallback route.
 */
package com.meldetor.etommer.act.daytask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.play.TaskListAct;
import com.meldetor.etommer.act.play.TaskPlatformsAct;
import com.meldetor.etommer.act.vote.VotekListAct;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.util.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DayTask_Act extends BaseActivity{
	AQuery query;
	boolean playTaskAvailable = false;
	boolean bbsTaskAvailable = false;
	boolean voteTaskAvailable = false;

	LoadingRelativeLayout loadingLayout;

	private void initViews(){
		loadingLayout = (LoadingRelativeLayout)findViewById(R.id.loading_wraper);
		query.id(R.id.txt_title).text(R.string.main_task);

		query.id(R.id.wraper_back).clicked(new FinishClickListener(this));

		loadTitleImage();
	}
	
	/**
	 * Each group object needs total and total_integral, and the repaste and vote groups also need
	 * label. A missing key throws before any text view is touched.
	 */
	final void showTaskSummary(JSONObject resultObject)throws JSONException{
		JSONObject bbsTaskObj = resultObject.getJSONObject("repaste_task");
		String bbsTaskHolder;

		// A total of 0 gives a done message and clears the flag. Otherwise the text carries the
		// count and points, so total 3 and total_integral 50 read as 3 tasks and 50 points.
		if(bbsTaskObj.getInt("total") == 0){
			bbsTaskAvailable = false;
			bbsTaskHolder = bbsTaskObj.getString("label")+"\n这里的任务已经做完啦，去其他栏目看看吧.";
		}else {
			bbsTaskAvailable = true;
			bbsTaskHolder = bbsTaskObj.getString("label")+"\n还有"+ bbsTaskObj.getInt("total") + "个可以完成的任务，至少可获得积分:" + bbsTaskObj.getInt("total_integral") +",\n快来完成吧.";
		}

		JSONObject playTaskObj = resultObject.getJSONObject("play_task");
		String playTaskHolder;

		// The play group uses a fixed heading instead of a label field, so its bold span below is
		// sized from that literal.
		if(playTaskObj.getInt("total") == 0){
			playTaskAvailable = false;
			playTaskHolder = "试玩\nTaskly频道的任务已经抢光啦，其他频道还有很多任务哦，快去试试吧.";
		}else {
			playTaskAvailable = true;
			playTaskHolder = "试玩"+"\n还有"+ playTaskObj.getInt("total") + "个可以完成的任务，可获积分:" + playTaskObj.getInt("total_integral") +",\n快来完成吧.";
		}


		JSONObject voteTaskObj = resultObject.getJSONObject("vote_task");
		String voteTaskHolder;

		if(voteTaskObj.getInt("total") == 0){
			voteTaskAvailable = false;
			voteTaskHolder = voteTaskObj.getString("label") + "\n这里的任务已经做完啦，去其他栏目看看吧.";
		}else {
			voteTaskAvailable = true;
			voteTaskHolder = voteTaskObj.getString("label")+"\n还有"+ voteTaskObj.getInt("total") + "个可以完成的任务，可获积分:" + voteTaskObj.getInt("total_integral") + ",\n快来完成吧.";
		}

		// the task name at the start of each text is drawn bold at 16dp
		SpannableStringBuilder bbsBSB = new SpannableStringBuilder(bbsTaskHolder);
		// TextAppearanceSpan takes its size in pixels, hence the dp conversion. The span covers
		// only the heading before the newline, for example characters 0 to 4 for a four-character
		// label.
		TextAppearanceSpan bbsTxtAppearSpan = new TextAppearanceSpan(null, Typeface.BOLD, DisplayUtil.dpToPx(getActivity(), 16.0f),null, null);
		bbsBSB.setSpan(bbsTxtAppearSpan, 0, bbsTaskObj.getString("label").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		SpannableStringBuilder playBSB = new SpannableStringBuilder(playTaskHolder);
		TextAppearanceSpan playTxtAppearSpan = new TextAppearanceSpan(null, Typeface.BOLD, DisplayUtil.dpToPx(getActivity(), 16.0f),null, null);
		playBSB.setSpan(playTxtAppearSpan, 0, "试玩".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		SpannableStringBuilder voteBSB = new SpannableStringBuilder(voteTaskHolder);
		TextAppearanceSpan voteTxtAppearSpan = new TextAppearanceSpan(null, Typeface.BOLD, DisplayUtil.dpToPx(getActivity(), 16.0f),null, null);
		voteBSB.setSpan(voteTxtAppearSpan, 0, voteTaskObj.getString("label").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		query.id(R.id.txt_bbs).text(bbsBSB);
		query.id(R.id.txt_play).text(playBSB);
		query.id(R.id.txt_vote).text(voteBSB);
	}

	private void loadTitleImage(){
		// For a 1080 pixel wide screen and a 540 by 200 bitmap, the scale is 2.0 and the view
		// height becomes 400. The 1.0f keeps the division in float.
		Bitmap bitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.day_task_title, null);
		// scale the title image to the screen width
		float wScale = 1.0f* DisplayUtil.getScreenSize(getActivity())[0] / bitmap.getWidth();
		ImageView imgTitle = (ImageView)findViewById(R.id.img_dayask_title);
		imgTitle.getLayoutParams().height = (int)(wScale * bitmap.getHeight());
		imgTitle.setImageBitmap(bitmap);

	}

	final void requestDailyTasks() throws JSONException{
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject json = new JSONObject();
		JSONObject params = new JSONObject();

		int me = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", me);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");

		// The secret is signed over the action name, member id and type, matching the values sent
		// in params.
		String secret = ApiSigner.sign("listDailyTask-",me+"-",  "2");
		params.put("secret", secret);

		json.put("action", "listDailyTask");
		json.put("params", params);
		// DailyTaskCallback handles the response and either calls showTaskSummary or shows a retry
		// that calls this method again.
		query.post( "https://www.taskly.example/api.php" , json, String.class, new DailyTaskCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		query = new AQuery(getActivity());
		setContentView(R.layout.act_day_task);
		initViews();

		try{
		requestDailyTasks();
		}catch (JSONException ex){ex.printStackTrace();}
	}

	/**
	 * This starts at construction time, so clicks in the first second after the screen is created
	 * are also dropped.
	 */
	long lastClickTime = System.currentTimeMillis();
	
	/**
	 * With the last accepted click at 5000 ms, a click at 5600 is ignored and one at 6000 is
	 * accepted and becomes the new reference.
	 */
	public void onclick(View view){
		// ignore clicks within a second of the previous one
		if( System.currentTimeMillis() >= lastClickTime + 1000)
		lastClickTime = System.currentTimeMillis();
		else return;

		switch (view.getId()) {
		case R.id.wrapper__bbs:
            // Groups with no tasks left fall back. Repaste and vote close this screen, and play
            // opens the platform list instead.
            if(bbsTaskAvailable)
			startActivity(new Intent(getActivity(), com.meldetor.etommer.act.bbs.BbsListAct.class));
            else this.finish();
			break;
		case R.id.wrapper__play:
            if(playTaskAvailable)
			startActivity(new Intent(getActivity(), TaskListAct.class));
            else startActivity(new Intent(getActivity(), TaskPlatformsAct.class));
			break;
        case R.id.wrapper__vote:
            if(voteTaskAvailable)
                startActivity(new Intent(getActivity(), VotekListAct.class));
            else this.finish();
            break;
		default:
			break;
		}
	}
	
}
