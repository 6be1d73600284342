/*
 * Renders score rows for a ScoreListFragment and picks each row's content by the fragment's type.
 * Points-log rows show signed points and a coloured category prefix; other rows show an amount and
 * a name. Rows reuse convertView and are bound through a fresh AQuery on each call.
 */
package com.meldetor.etommer.act.scorelist;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreListAdapter extends BaseAdapter {
	List<ScoreBean> scores = new ArrayList<ScoreBean>();
	final ScoreListFragment fragment;

	public ScoreListAdapter(ScoreListFragment fragment,List scores) {
		this.fragment = fragment;
		this.scores = scores;
	}

	public ScoreBean getScore(int pos) {
		return scores.get(pos);
	}

	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return getScore(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
		  LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			view = inflater.inflate(R.layout.scorelist_item, null);
		}
		ScoreBean m = getScore(position);
		AQuery aQuery = new AQuery(view);
		if (fragment.type == 0) {
			(aQuery.id(R.id.txt_time)).text(DateUtils.formatMillis(m
					.getAddtime() * 1000));
			int score = m.getIntegral();
			// Zero counts as a gain: 5 shows orange "+5积分", 0 shows "+0积分", and -3 shows blue
			// "-3积分" through Math.abs.
			if (score >= 0) {
			  aQuery.id(R.id.txt_score).textColorId(
						R.color.orange);
			  aQuery.id(R.id.txt_score).text("+"+ score + "积分");
			} else {
			  aQuery .id(R.id.txt_score).textColorId(R.color.txt_blue);
			  aQuery.id(R.id.txt_score).text("-" + Math.abs(score) + "积分");
			}

			String ct = fragment.categoryNames.get(m.getCategory_id());
			TextView txtTitle = ((TextView) view.findViewById(R.id.txt_title));

			// Ids 101 and 102 map to empty labels and unknown ids map to null; both show the bare
			// task name. Otherwise, for example, 【试玩】 plus the task name gets blue on its first 4
			// characters.
			if (ct != null && !ct.equals("")) {
				String sTitle = ct + m.getTask_name();
				SpannableStringBuilder bstr = new SpannableStringBuilder(sTitle);
				Resources r = fragment.getActivity().getResources();
				bstr.setSpan(new ForegroundColorSpan(r.getColor(R.color.txt_blue)), 0,ct.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				txtTitle.setText(bstr);
			} else {
				txtTitle.setText(m.getTask_name());
			}
		} else {
		  aQuery.id(R.id.txt_time).text(DateUtils.formatMillis(m.getTime()*1000));
		  aQuery.id(R.id.txt_score).text(m.getAmount()+" "+fragment.getString(R.string.rmb));
		  aQuery.id(R.id.txt_title).text(m.getName());
		}

		return view;
	}
}
