/*
 * One-field text editor. The intent's "title" extra labels the screen and serves as the input
 * hint, and "currentText" pre-fills the field. The confirm button goes to EditConfirmListener and
 * the back wrapper to EditCloseListener.
 */
package com.meldetor.etommer.act.person;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.BaseActivity;

/**
 * 编辑界面
 *
 */
public class EditAct extends BaseActivity {
	
	AQuery query;

	private void initViews(){
		query.id(R.id.wraper_back).clicked(new EditCloseListener(this));
		query.id(R.id.txt_time).text(getIntent().getStringExtra("title"));
		query.id(R.id.edt_edt).getEditText().setHint(getIntent().getStringExtra("title"));
		query.id(R.id.edt_edt).text(getIntent().getStringExtra("currentText"));
		query.id(R.id.bt_ensure).clicked(new EditConfirmListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit);
		query=new AQuery(getActivity());
		// Runs after setContentView, because every lookup in initViews targets views of act_edit.
		initViews();
	}
}
