/*
 * Personal tab shown inside MainActivity. It displays the profile (avatar, nickname, sex icon, id,
 * address) and wires each row to its click listener. Profile data arrives two ways: pushed through
 * onPersonelInfo and pulled in onCreateView. onRefresh and onResume update the unread-message
 * badge and the invite-code row. Edits returned by PersonInfoAct are merged into MainActivity's
 * profile, which is then asked to refresh.
 */
package com.meldetor.etommer.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.act.person.PersonInfoDetialBean;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.reciever.JpushReciever;

public class PersonelTabFragment extends TabFragment {

	/**
	 * Each listener keeps this fragment as its owner, which it uses to reach the activity and
	 * query.
	 */
	private void bindClickListeners() {
		query.id(R.id.wrapper_download_qrcode).clicked(new DownloadQrClickListener(this));
		query.id(R.id.wrapper_personinfo).clicked(new PersonInfoClickListener(this));
		query.id(R.id.wrapper_messagelist).clicked(new MessageListClickListener(this));
		query.id(R.id.wrapper_questionlist).clicked(new QuestionListClickListener(this));
		query.id(R.id.wrapper_myfriendlist).clicked(new FriendListClickListener(this));
		query.id(R.id.wrapper_invitecode).clicked(new InviteCodeClickListener(this));
	}

	private void showPersonInfo(MyPersonelInfo myPersonelInfo) {
		if (myPersonelInfo != null) {
			query.id(R.id.avator).image(myPersonelInfo.getAvatar(), false, true);
			// This load has memory cache off and file cache on, uses R.drawable.avator as its
			// fallback, and passes the bitmap to AvatarBitmapCallback for rounding.
			query.id(R.id.avator).image(myPersonelInfo.getAvatar(), false, true, 0, R.drawable.avator,
					new AvatarBitmapCallback(this));
			query.id(R.id.txt_name).text(myPersonelInfo.getNickname());
			// A sex of 1 shows sex_b. Any other value, including 0 and 2, shows sex_g.
			query.id(R.id.img_sex).image(myPersonelInfo.getSex() == 1 ? R.drawable.sex_b : R.drawable.sex_g);
			query.id(R.id.txt_id).text("id: " + myPersonelInfo.getUid());

			// Example: province "P" and city "C" give the address label, then ": P C".
			query.id(R.id.txt_address)
					.text(getString(R.string.address) + ": " + myPersonelInfo.getProvince() + " " + myPersonelInfo.getCity());
		}
	}

	private void updateBadges() {
		// When the fragment is not attached, getActivity() returns null, so the profile and count
		// lookups are skipped.
		if (isAdded()) {
			// The invite-code row is hidden once the loaded profile disallows entering a share code;
			// nothing here shows it again.
			MyPersonelInfo info = ((MainActivity) getActivity()).getPersonelInfo();
			if (info != null && !info.isAllow_enter_sharecode())
				query.id(R.id.wrapper_invitecode).visibility(View.GONE);
			// A count of 0 or less hides the badge. A count of 3 shows the badge with the text
			// "3".
			if (JpushReciever.getUnreadCount(getActivity()) <= 0) {
				query.id(R.id.txt_unread_msgnum).visibility(View.GONE);

			} else {
				query.id(R.id.txt_unread_msgnum).visibility(View.VISIBLE);
				query.id(R.id.txt_unread_msgnum).text("" + JpushReciever.getUnreadCount(getActivity()));
			}
		}
	}

	@Override
	public void onRefresh() {
		updateBadges();
	}

	@Override
	public void onPersonelInfo(MyPersonelInfo info) {
		showPersonInfo(info);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 100 is the request code PersonInfoClickListener uses.
			case 100:
				// data is expected to be non-null and to carry a PersonInfoDetialBean under this
				// key.
				PersonInfoDetialBean detailBean = (PersonInfoDetialBean) data.getSerializableExtra("PersonInfoDetialBean");
				MyPersonelInfo personelInfo = ((MainActivity) getActivity()).getPersonelInfo();
				personelInfo.setNickname(detailBean.getNickname());
				// Sex text equal to "男" becomes 1. Anything else becomes 2, which matches the icon
				// choice in showPersonInfo.
				personelInfo.setSex(detailBean.getSex().equals("男") ? 1 : 2);
				// City is updated only together with province. A null or empty province keeps both
				// old values.
				if (null != detailBean.getProvince() && !detailBean.getProvince().equals("")) {
					personelInfo.setProvince(detailBean.getProvince());
					personelInfo.setCity(detailBean.getCity());
				}
				((MainActivity) getActivity()).refreshPersonelInfo(true);
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main_personel, null);
		// The AQuery is bound to rootView, so every id lookup in this fragment searches only this
		// layout.
		query = new AQuery(rootView);
		bindClickListeners();
		// Profile is pulled here as well as pushed through onPersonelInfo, so a view created
		// after login still shows it.
		showPersonInfo(((MainActivity) getActivity()).getPersonelInfo());
		return rootView;
	}

	@Override
	public void onResume() {
		// This reapplies the badge on return, for example after MessageListClickListener reset the
		// count.
		super.onResume();
		updateBadges();
	}

	AQuery query;

	View rootView;
}
