/*
 * Cash application screen: it takes a ConversionBean from the intent and builds two ListDialogs,
 * one for arrival times filled later from the server and one for ten fixed multiples of the
 * minimum. It then asks for the current rates as soon as it is created. The dialog listeners store
 * the chosen options in selectedTime and selectedAmount, and refreshView writes them into the
 * form. applyCash refuses to send until both options are chosen, then shows the loading dialog and
 * posts a signed applyWithdraw request.
 */
package com.meldetor.etommer.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.cn.yb.dialog.listdialog.ListDialog;
import com.cn.yb.dialog.sportdialog.SportDialog;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.ConversionBean;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金申请. Opened by CashApplyClickListener with the "ConversionBean" extra; CashApplyCallback
 * returns the bean with the lowered surplus.
 */
public class ConversionAct extends BaseActivity implements View.OnClickListener {

	AQuery query;
	/**
	 * Must be present in the intent: onCreate reads its minimum and its surplus at once.
	 */
	ConversionBean conversionInfo;
	SportDialog loadingDialog;
	/**
	 * Filled by RateListCallback; ApplyTimeAdapter reads it directly.
	 */
	List<ApplyTimeItem> timeOptions = new ArrayList<ApplyTimeItem>();
	ApplyTimeAdapter timeAdapter;
	/**
	 * Null until a time option is chosen; refreshView and applyCash both treat null as no choice.
	 */
	ApplyTimeItem selectedTime;
	/**
	 * 0 until ConversionAmountConfirmListener accepts an amount.
	 */
	int selectedAmount = 0;
	ListDialog timeDialog;
	ListDialog amountDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_conversion);
		query = new AQuery(getActivity());
		conversionInfo = (ConversionBean) getIntent().getSerializableExtra("ConversionBean");
		loadingDialog = new SportDialog(getActivity());

		// Built over the still-empty timeOptions, so the time dialog lists nothing until the rates
		// reply arrives.
		timeAdapter = new ApplyTimeAdapter(this);
		timeDialog = new ListDialog(getActivity());
		timeDialog.setTitle("到账时间");
		timeDialog.setAdapter(timeAdapter, new ConversionItemSelectListener(this));

		// Whole amounts from min_withdraw up, e.g. 10, 20 ... 100 for a minimum of 10.
		int min = Math.max(1, (int) Math.ceil(conversionInfo.getMin_withdraw()));
		// Always ten entries; a min_withdraw of 12.3 rounds up to 13 and gives 13, 26 ... 130, and
		// a minimum of 0 still gives 1 ... 10 through the max with 1.
		String[] amounts = new String[10];
		for (int i = 0; i < amounts.length; i++) {
			amounts[i] = String.valueOf(min * (i + 1));
		}
		amountDialog = new ListDialog(getActivity());
		amountDialog.setTitle("申请金额");
		amountDialog.setItems(amounts, new ConversionAmountConfirmListener(this));

		query.id(R.id.txt_title).text("现金申请");
		query.id(R.id.wraper_back).clicked(this);
		query.id(R.id.wrapper_time).clicked(this);
		query.id(R.id.wrapper_amount).clicked(this);
		query.id(R.id.bt_apply).clicked(this);
		// Runs before the rates request, so the placeholders and surplus show at once.
		refreshView();
		try {
			requestRates();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void refreshView() {
		query.id(R.id.txt_score).text(conversionInfo.getSurplus() + "");
		if (selectedTime == null) {
			query.id(R.id.txt_time).text("请选择");
		} else {
			// The rate is shown as a rounded percentage, e.g. a rate of 0.12 shows as 12%.
			query.id(R.id.txt_time).text(selectedTime.getLabel() + "（收益 x "
					+ Math.round(selectedTime.getRate() * 100) + "%）");
		}
		if (selectedAmount == 0) {
			query.id(R.id.txt_amount).text("请选择");
		} else {
			query.id(R.id.txt_amount).text(selectedAmount + getString(R.string.rmb));
		}
	}

	/**
	 * 当前可申请的时间和利率
	 */
	private void requestRates() throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject json = new JSONObject();
		int user_id = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", user_id);
		params.put("access_token", SessionStore.token);
		params.put("type", "2");
		// Signature segments in order: action name, member id, type, each ending in a dash except
		// the last.
		params.put("secret", ApiSigner.sign("infoWithrawDate-", user_id + "-", "2"));
		json.put("action", "infoWithrawDate");
		json.put("params", params);
		query.post("https://www.service.example/api.php", json, String.class, new RateListCallback(this));
	}

	/**
	 * 提交现金申请
	 */
	private void applyCash() throws JSONException {
		// Both checks return before the loading dialog is shown, so a missing choice gives only a
		// toast and sends no request.
		if (selectedTime == null) {
			Toast.makeText(getActivity(), "还未设置到账时间", Toast.LENGTH_SHORT).show();
			return;
		}
		if (selectedAmount == 0) {
			Toast.makeText(getActivity(), "还未选择申请金额", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		JSONObject params = new JSONObject();
		JSONObject json = new JSONObject();
		int user_id = PersonInfoDb.loadInfo(getActivity()).getUserId();
		params.put("member_id", user_id);
		params.put("access_token", SessionStore.token);
		params.put("amount", selectedAmount);
		params.put("label", selectedTime.getLabel());
		params.put("type", "2");
		// Signed by key order: amount, label, member_id, type.
		params.put("secret", ApiSigner.sign("applyWithdraw-", selectedAmount + "-",
				selectedTime.getLabel() + "-", user_id + "-", "2"));
		json.put("action", "applyWithdraw");
		json.put("params", params);
		// The amount is handed to the callback as it stands when the request is sent, so a later
		// change of choice does not alter what the callback uses.
		query.post("https://www.service.example/api.php", json, String.class,
				new CashApplyCallback(this, selectedAmount));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wraper_back:
			finish();
			break;
		case R.id.wrapper_time:
			timeDialog.show();
			break;
		case R.id.wrapper_amount:
			amountDialog.show();
			break;
		case R.id.bt_apply:
			try {
				applyCash();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
