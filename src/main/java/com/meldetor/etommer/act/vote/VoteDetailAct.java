/*
 * Runs a vote questionnaire: onCreate builds the views and calls loadVoteInfo, whose response goes
 * to VoteInfoCallback. Pages sit in a pager that ignores swipes, and showPage sets the action
 * button to next page or to submit for each position. The listener and callback classes are given
 * this activity. submitVote checks that each question is answered and then posts a signed postVote
 * request, and the back key asks for confirmation before given answers are abandoned.
 */
package com.meldetor.etommer.act.vote;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.cn.yb.dialog.input.ConfirmDialog;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.cn.yb.dialog.sportdialog.SportDialog;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetailAct extends BaseActivity {

	List<QuestionBean> questions = new ArrayList<QuestionBean>();
	MViwePager viewPager;
	AQuery aQuery;
	/**
	 * Set when the instance is created, 5000 ms earlier than the clock reads; submitVote sends it
	 * formatted as answer_start_at.
	 */
	private long startTime = System.currentTimeMillis() - 5000;
	SportDialog submitDialog;
	int pageIndex = 0;

	/**
	 * A non-zero value blanks the submit label on the last page and makes hasAnswers skip its
	 * check.
	 */
	int readOnly = 0;

	LoadingRelativeLayout loadingLayout;

	final void showPage(int position) {

		// On a page's first showing the action button is left alone, and a PageTimerTask for that
		// position is executed instead.
		if (questions.get(position).isfirstShow) {
			PageTimerTask t = new PageTimerTask(this, position);
			t.execute("");

		} else {
			// The last page gets the submit handler even in read-only mode. Other pages get a
			// next-page handler for this position.
			if (position == questions.size() - 1) {
				if (readOnly != 0) {
					aQuery.id(R.id.txt_actionbar_r) .text(
							"");
				} else {
					aQuery.id(R.id.txt_actionbar_r) .text("提 交");
				}
				aQuery.id(R.id.wrapper_submit).clicked(new SubmitClickListener(this));
			} else {
				aQuery.id(R.id.txt_actionbar_r).text("下一页");
				aQuery.id(R.id.wrapper_submit).clicked(new NextPageClickListener(this, position));
			}

		}

	}

	private void initViews() {

		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);

		viewPager = (MViwePager) findViewById(R.id.viewpager);

		// nextInt(2) gives 0 or 1, so each transformer is picked about half the time.
		if (new Random().nextInt(2) == 0) {
			viewPager.setPageTransformer(true, new VotePageTransformer(
					this));
		}else 
			viewPager.setPageTransformer(true, new CardPageTransformer(this));

		viewPager.setOnPageChangeListener(new VotePageChangeListener(this));
		aQuery.id(R.id.txt_title).text(R.string.main_vote);
		aQuery.id(R.id.wraper_back).clicked(new VoteBackClickListener(this));
		aQuery.id(R.id.bt_ensure).clicked(new EnsureClickListener(this));

	}

	final boolean hasAnswers() {
		boolean isContains = false;
		// isContains stays true once set; the inner break only leaves the current question's
		// options.
		if (readOnly == 0) {
			for (QuestionBean q : questions) {
				if (q.getInput_type() != 2) {
					for (QuestionBean_Options o : q.getOptions()) {
						if (o.isSelected()) {
							isContains = true;
							break;
						}
					}
				} else {
					if (q.getInput_Content() != null
							&& !q.getInput_Content().trim().equals("")) {
						isContains = true;
						break;
					}
				}

			}
			// The confirm dialog is a side effect: onKeyDown consumes the back key whenever this
			// returns true, and read-only mode returns false, so back goes through.
			if (isContains) {

				ConfirmDialog cd = new ConfirmDialog(getActivity());
				cd.setContent("你已作答，是否要放弃该次问卷调查？  ");
				cd.setFirstButton(new ConfirmAbandonListener(this), 0, 0).setSecondButton(new CancelAbandonListener(this), R.string.cancel, 0)
						.show();
			}
		}

		return isContains;

	}

	final void submitVote() throws JSONException {
		// Shown first and dismissed on each early return caused by an unanswered question.
		submitDialog.show();
		JSONObject jRequest = new JSONObject();
		JSONObject jData = new JSONObject();
		for (QuestionBean q : questions) {
			if (q.getInput_type() != 2) {
				boolean isSelectd = false;
				for (QuestionBean_Options o : q.getOptions()) {
					if (o.isSelected()) {
						// Keyed by the question id as a string, e.g. question 7 with option 23
						// selected gives "7": 23; when several options are selected, the last one
						// put is kept.
						jData.put("" + q.getId(), o.getId());
						isSelectd = true;
					}
				}
				if (!isSelectd) {
					Toast.makeText(getActivity(), "你有尚未作答的题目,请检查",
							Toast.LENGTH_SHORT).show();
					submitDialog.dismiss();
					return;
				}
			} else {
				if (q.getInput_Content() == null
						|| q.getInput_Content().trim().equals("")) {
					Toast.makeText(getActivity(), "你有尚未作答的题目,请检查",
							Toast.LENGTH_SHORT).show();
					submitDialog.dismiss();
					return;
				} else
					jData.put("" + q.getId(), q.getInput_Content());
			}

		}

		JSONObject jParam = new JSONObject();
		int uid = PersonInfoDb.loadInfo(getActivity()).getUserId();
		jParam.put("member_id", uid);
		// Defaults to 0 when the intent has no vote_id extra.
		int vote_id = getIntent().getIntExtra("vote_id", 0);
		jParam.put("vote_id", vote_id);
		jParam.put("access_token", SessionStore.token);
		String start = DateUtils.formatMillis(startTime);
		String endTime = DateUtils.formatNow();
		jParam.put("answer_start_at", start);
		jParam.put("answer_end_at", endTime);
		jParam.put("data", jData);
		jParam.put("type", "2");
		// The signing input joins end time, start time, user id, type and vote id with dashes, so
		// endTime must be the same string that is sent as answer_end_at.
		String secret = ApiSigner.sign("postVote-", endTime + "-" + start + "-"
				+ uid + "-" + "2" + "-" + vote_id);
		jParam.put("secret", secret);
		jRequest.put("action", "postVote");
		jRequest.put("params", jParam);

		aQuery.post("https://www.app.example/api.php", jRequest, String.class,
				new VotePostCallback(this));

	}

	public void loadVoteInfo() throws JSONException {
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject jRequest = new JSONObject();
		JSONObject jParam = new JSONObject();
		int memberId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		jParam.put("member_id", memberId);
		int vote_id = getIntent().getIntExtra("vote_id", 0);
		jParam.put("vote_id", vote_id);
		jParam.put("access_token", SessionStore.token);
		jParam.put("type", "2");
		// Same request shape as submitVote, but signed over member id, type and vote id.
		String secret = ApiSigner.sign("infoVote-", memberId + "-" + "2" + "-" + vote_id);
		jParam.put("secret", secret);
		jRequest.put("action", "infoVote");
		jRequest.put("params", jParam);
		aQuery.post("https://www.app.example/api.php", jRequest, String.class,
				new VoteInfoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the layout must be set and aQuery created before initViews looks up
		// views, and initViews assigns loadingLayout, which loadVoteInfo shows first.
		setContentView(R.layout.act_vote_detail);
		aQuery = new AQuery(getActivity());
		submitDialog = new SportDialog(this.getActivity());
		initViews();
		try {
			loadVoteInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasAnswers()) {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
