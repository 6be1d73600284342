/*
 * Builds an invite dialog from the invitedialog layout and posts an invite share code to the
 * server. Callers set it up through chained setters. setFirstButton and setSecondButton wrap the
 * given listener so that it receives the content EditText, and setInputHint prepares that field.
 * postInvite assembles a signed postInvite request and hands the reply to InvitePostCallback along
 * with the caller's listener.
 */
package com.meldetor.etommer.act;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteDialog extends Dialog {
	/**
	 * Inflated once in the constructor and shared with the click listeners, which look up the
	 * EditText through it.
	 */
	View contentView;
	public InviteDialog(Context context) {
		super(context, R.style.listdailog);
		contentView = LayoutInflater.from(context).inflate(R.layout.invitedialog, null);
		setContentView(contentView);
	}
	
	public InviteDialog setFirstButton(com.cn.yb.dialog.input.DialogClickListener listener, int textId, int colorId){
		Button bt = (Button) contentView.findViewById(R.id.dialog_bt);
		// Zero means keep the layout's own colour or text; any other value is read as a resource
		// id.
		if(colorId != 0) {
			bt.setTextColor(getContext().getResources().getColor(colorId));
		}
		if(textId != 0) {
			bt.setText(textId);
		}		
		bt.setOnClickListener( new DialogClickListener(this, listener));
		return this;
	}
	
	public InviteDialog setSecondButton(com.cn.yb.dialog.input.DialogClickListener listener, int textId, int colorId){
		Button bt = (Button) contentView.findViewById(R.id.dialog_bt2);
		if(colorId != 0) {
			bt.setTextColor(getContext().getResources().getColor(colorId));
		}
		if(textId != 0) {
			bt.setText(textId);
		}
		// Unlike the first button, this one is wired through InputDialogConfirmListener.
		bt.setOnClickListener( new InputDialogConfirmListener(this, listener));
		return this;
	}
	
	public void setInputHint(String hint, int lineCount) {
		EditText editText = (EditText) contentView.findViewById(R.id.dialog_content);
		editText.setMinLines(lineCount);
		editText.setHint(hint + "                                                                                                                                                            ");
		editText.setEnabled(true);
		editText.setClickable(true);
	}
	
	public void postInvite(MyPersonelInfo info, String code, InviteCodeSetListener listener) throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject param = new JSONObject();
		param.put("member_id", info.getUserId());
		param.put("access_token", SessionStore.token);
		
		param.put("type", "2");
		param.put("share_code", code);
	    // The secret is computed from the same member id, share code and type "2" that go into the
	    // params, so these values must change together.
	    String secret = ApiSigner.sign("postInvite-", info.getUserId()+"-"+code+"-", "2");
		param.put("secret", secret);
		
		json.put("action", "postInvite");
		json.put("params", param);	
		AQuery aq = new AQuery(getContext());
		aq.post("https://www.shop.example/api.php", json, String.class, new InvitePostCallback(this, info, listener));
	}
}
