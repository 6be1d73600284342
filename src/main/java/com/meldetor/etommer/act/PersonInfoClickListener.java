/*
 * When the profile row is clicked, opens PersonInfoAct for a result with request code 100.
 */
package com.meldetor.etommer.act;

import android.content.Intent;
import android.view.View;

import com.meldetor.etommer.act.person.PersonInfoAct;
import com.meldetor.etommer.custom_v.SingleClickListener;

class PersonInfoClickListener extends SingleClickListener{

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), PersonInfoAct.class);
		// Because it is started through the fragment, the result reaches
		// PersonelTabFragment.onActivityResult, whose case 100 copies the edited profile back.
		owner.startActivityForResult(intent, 100);
	}

	PersonInfoClickListener(PersonelTabFragment owner) {
		this.owner = owner;
	}

	final PersonelTabFragment owner;

}
