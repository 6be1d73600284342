/*
 * Shows and edits the current user's profile. onCreate posts a signed userInfo request, and
 * UserInfoCallback parses the reply into personInfo and hands it to the adapter. showEditDialog,
 * given a row position, opens the nickname editor, a list or date picker, or a location lookup.
 * The nickname, sex and birthday handlers write the choice into personInfo and refresh the
 * adapter. savePersonInfo sends the fields as a signed userSetting request answered by
 * UserSettingCallback, and saveAndExit returns personInfo as the result when changed is set.
 */
package com.meldetor.etommer.act.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cn.yb.dialog.listdialog.ListDialog;
import com.cn.yb.dialog.loadingwraper.LoadingRelativeLayout;
import com.cn.yb.dialog.sportdialog.SportDialog;
import com.meldetor.etommer.R;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.util.LocationHelper;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 *
 */
public class PersonInfoAct extends BaseActivity {

	AQuery query;
	ListView listView;
	SportDialog progressDialog;
	PersonInfoDetailAdapter adapter;
	LoadingRelativeLayout loadingLayout;
	/**
	 * Null until UserInfoCallback parses the reply. showEditDialog and savePersonInfo dereference
	 * it, so they need a completed load.
	 */
	PersonInfoDetialBean personInfo;
	/**
	 * UserSettingCallback sets this back to false after a successful save.
	 */
	boolean editing=false;
	/**
	 * saveAndExit returns personInfo to the caller only when this is true.
	 */
	boolean changed=false;
	/**
	 * These three use 0 for unset; savePersonInfo sends 0 as an empty string.
	 */
	int profession;//职业
	int marriage;//婚姻状况
	int education;//教育状况

	private void initViews(){
		loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_wraper);
		query.id(R.id.txt_title).text(R.string.tab_personel);
		query.id(R.id.wrapper_actionbar_r).visibility(View.VISIBLE);
		query.id(R.id.txt_actionbar_r).text(R.string.edit);		
		query.id(R.id.wrapper_actionbar_r).clicked(new EditSaveClickListener(this));
		
		adapter=new PersonInfoDetailAdapter(getActivity());
		listView=(ListView) findViewById(R.id.lsv_content);
		listView.setAdapter(adapter);
		 
		query.id(R.id.wraper_back).clicked(new SaveAndFinishClickListener(this));
		
		listView.setOnItemClickListener(new ItemClickEditListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_titlebar);
		query=new AQuery(getActivity());
		// Looks up views, so it must run after setContentView and before loadPersonInfo shows
		// loadingLayout.
		initViews();
		
		try {
			loadPersonInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Created after the load is posted; only savePersonInfo and the location row use it.
		progressDialog=new SportDialog(getActivity());
	}
	
	final void loadPersonInfo() throws JSONException{
		loadingLayout.showLoading(R.string.loadstr_loading);
		JSONObject request=new JSONObject();
		JSONObject params=new JSONObject();
		int userId = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", userId);
		params.put("type", "2");
		params.put("access_token", SessionStore.token);
		// For user 42 the signer gets "userInfo-", "42-" and "2".
		params.put("secret", ApiSigner.sign("userInfo-", String.valueOf(userId)+"-", "2"));
		request.put("action", "userInfo");
		request.put("params", params);
		query.post("https://www.shop.example/api.php", request, String.class, new UserInfoCallback(this));
	}
	
	final void savePersonInfo() throws JSONException{
		progressDialog.show();
		JSONObject request=new JSONObject();
		JSONObject params=new JSONObject();
		int userId=PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", userId);
		params.put("type", "2");
		params.put("nickname", personInfo.getNickname());
		// The first label of the sex dialog maps to "1", and any other value maps to "2".
		String sex = personInfo.getSex().equals("男") ? "1" : "2";
		params.put("sex", sex);
		String birthday=personInfo.getBirthday();
		// A missing birthday, or the literal text "null", is sent and signed as an empty string.
		if(birthday==null || birthday.equals("null")){
			birthday="";
		}
		params.put("birthday", birthday);
		params.put("province", personInfo.getProvince());
		params.put("city", personInfo.getCity());
		String professionStr="";
		// For example, profession 3 becomes "3", while 0 stays empty.
		if(profession!=0){
			professionStr=""+profession;
		}
		
		String marriageStr="";
		if(marriage!=0){
			marriageStr=""+marriage;
		}
		
		String educationStr="";
		if(education!=0){
			educationStr=""+education;
		}
		params.put("profession", professionStr);
		params.put("marriage", marriageStr);
		params.put("education", educationStr);
		params.put("access_token", SessionStore.token);
		// The signed string joins birthday, city, education, marriage, user id, nickname,
		// profession, province, sex and "2" with hyphens, in that order. This differs from the
		// order the params are put, but it uses the same normalized strings that are sent.
		params.put("secret", ApiSigner.sign("userSetting-"+birthday+"-"+ personInfo.getCity()+"-"+ educationStr
				+"-"+ marriageStr +"-"+userId+"-"+ personInfo.getNickname()+"-"+ professionStr+"-"+personInfo
				.getProvince()+"-"+sex+"-"+ "2"));
		request.put("action", "userSetting");
		request.put("params",params);
		query.post("https://www.shop.example/api.php", request, String.class,new UserSettingCallback(this));
	}
	
	
	final void saveAndExit(){
		// Nothing is set when changed is false, so the caller sees the default result.
		if(changed){
			Intent i=new Intent();
			i.putExtra("PersonInfoDetialBean", personInfo);
			setResult(RESULT_OK, i);
		}
	}
	
	public void showEditDialog(int position) {
		// Any position outside 0 to 6 does nothing; position 3 starts a location lookup rather
		// than a dialog.
		if(position==0){//弹出编辑昵称界面
			Intent intent = new Intent(getActivity(), EditAct.class);
			intent.putExtra("title", "昵称");
			intent.putExtra("maxLength", 8);
			intent.putExtra("currentText", personInfo.getNickname());
			// Request code 100 is the one onActivityResult checks for the new nickname.
			startActivityForResult(intent, 100);
		}else if(position==1){//弹出性别选择界面
			final String[] stringItems = {"男", "女"};
			final ListDialog dialog = new ListDialog(getActivity());
			dialog.setItems(stringItems, new SexPickListener(this));
			dialog.show();
			dialog.setTitle("设置性别");
		}else if(position==2){//弹出日期选择界面
			Date date=new Date();
			// Falls back to today when no birthday is stored or it does not parse as yyyy-MM-dd,
			// so the picker always gets a start date.
			if(personInfo.getBirthday()!=null && !personInfo.getBirthday().equals("")){
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				try {
					date=sdf.parse(personInfo.getBirthday());
				} catch (ParseException e) {
					e.printStackTrace();
					date=new Date();
				}
				
			}

			new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(new BirthdayPickListener(this)).setInitialDate(date).build()
			.show();
		}else if(position==3){
			// The dialog is shown before the lookup starts; PersonInfoLocateCallback receives the
			// result.
			progressDialog.show();
			LocationHelper.requestLocation(getActivity(), new PersonInfoLocateCallback(this));
		}else if(position==4){//弹出所属行业选择界面
			final String[] stringItems = {"学生", "妈妈党", "白领", "公职", "个体", "其它"};
			final ListDialog dialog = new ListDialog(getActivity());
			dialog.setItems(stringItems, new PersonInfoProfessionPicker(this,stringItems));
			dialog.show();
			dialog.setTitle("设置职业");
		}else if(position==5){//弹出婚姻状况选择界面
			final String[] stringItems = {"已婚", "单身", "恋爱"};
			final ListDialog dialog = new ListDialog(getActivity());
			dialog.setItems(stringItems, new MarriageSelectListener(this,stringItems));
			dialog.show();
			dialog.setTitle("设置婚姻状况");
		}else if(position==6){//弹出教育状况选择界面
			final String[] stringItems = {"初中", "高中", "专科", "本科", "硕士", "博士","其它"};
			final ListDialog dialog = new ListDialog(getActivity());
			dialog.setItems(stringItems, new EducationSelectListener(this,stringItems));
			dialog.show();
			dialog.setTitle("设置教育状况");
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			// Only a non-empty "data" extra under request 100 replaces the nickname; other codes
			// and empty text leave it unchanged.
			if(requestCode==100 && data.getStringExtra("data")!=null && !data.getStringExtra("data").equals("")){
				personInfo.setNickname(data.getStringExtra("data"));
				adapter.setDetail(personInfo);				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Sets the result before super handles the back key and closes the screen, since a
			// result set after finishing does not reach the caller.
			saveAndExit();
		}
		return super.onKeyDown(keyCode, event);
	}
}
