/*
 * Handles the getNews reply. It always hides the loading state first, then fills
 * ActivityAct.listDatas and the page, or shows a message or a retry. A code of 1 with one item
 * shows that item directly and detaches the scroll listener, so the menu stays hidden. Several
 * items each become a menu button with its own click listener, and the first item is shown. A
 * non-200 status or unparsable JSON offers a retry that calls loadData again.
 */
package com.meldetor.etommer.act.activity;

import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.callback.AjaxStatus;
import com.meldetor.etommer.R;
import com.meldetor.etommer.network.SecureAjaxCallback;
import com.meldetor.etommer.util.LogUtil;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsCallback extends SecureAjaxCallback<String> {
	final ActivityAct activity;

	NewsCallback(ActivityAct activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, String result, AjaxStatus status) {
		LogUtil.logInfo("==getNews===",
				status.getCode() + "  " + result);
		activity.loadWrapper.hideLoading();
		if (status.getCode() == HttpStatus.SC_OK) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int code = jsonObject.getInt("code");
				if (1 == code) {
					// Cleared so that each successful reply replaces the previous list rather than
					// appending to it.
					activity.listDatas.clear();
					JSONArray array = jsonObject.getJSONArray("result");
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObject = array.getJSONObject(i);
						NewsItem item = new NewsItem(activity);
						item.setTitle(itemObject.optString("title"));
						// optString gives an empty string instead of throwing when title or
						// content is missing.
						item.setContent(itemObject.optString("content"));
						activity.listDatas.add(item);
					}
					if (activity.listDatas.size() == 1) {//如果只有一个数据，不显示菜单列表栏
						activity.webView.setScrolledListener(null);
						activity.mAq.id(R.id.txt_title).text(activity.listDatas.get(0).getTitle());
						activity.webView.loadDataWithBaseURL("", activity.listDatas.get(0).getContent(), "text/html", "utf-8", "");
					} else if (activity.listDatas.size() > 1) {//如果有多个和，显示全部菜单列表栏
						LinearLayout linearLayout = (LinearLayout) activity.menuView
								.getChildAt(0);
						for (NewsItem item : activity.listDatas) {
							// Each item adds a button and a 1px grey divider, so N items add 2N
							// children to the menu's first child layout.
							Button bt = new Button(activity.getActivity());
							bt.setText(item.getTitle());
							bt.setBackgroundResource(R.drawable.actionbar_item_bg);
							int padding = 20;
							bt.setPadding(padding, 0, padding, 0);
							bt.setGravity(Gravity.CENTER);
							String content = item.getContent();
							String btTitle = item.getTitle();
							bt.setOnClickListener(
									new NewsItemClickListener(this, btTitle, content));
							ImageView imageView = new ImageView(activity.getActivity());
							imageView.setBackgroundResource(R.color.grey);
							LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.MATCH_PARENT);
							LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(1,
									LinearLayout.LayoutParams.MATCH_PARENT);
							imageLp.topMargin = 20;
							imageLp.bottomMargin = 20;
							linearLayout.addView(bt, itemLp);
							linearLayout.addView(imageView, imageLp);
						}
						activity.mAq.id(R.id.txt_title).text(activity.listDatas.get(0).getTitle());
						activity.webView.loadDataWithBaseURL("", activity.listDatas.get(0).getContent(), "text/html", "utf-8", "");
					} else {
						activity.loadWrapper.showMessage(R.string.loadstr_nodata);
					}
				} else {
					// A code other than 1 shows the server's msg text; if msg is missing,
					// getString throws and the retry prompt is shown instead.
					activity.loadWrapper
							.showMessage(jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.loadWrapper.showRetry(0, R.string.loadstr_netfalse, new RetryClickListener(this));
			}
		} else {
			activity.loadWrapper.showRetry(0, R.string.loadstr_netfalse, new RetryClickListener(this));
		}
	}
}
