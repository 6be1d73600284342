/*
 * Entry screen. onCreate sends the user to the guide or to the sign-in screen, finishing itself,
 * unless the guide flag and a stored sign-in code are both present. Otherwise it shows
 * HomeFragment and posts a signed login request whose LoginCallback fills personelInfo. Tab
 * changes go through switchFragment, which hides the old fragment and shows or adds the new one,
 * then calls its onPageLeave and onRefresh hooks. refreshPersonelInfo hands the info to every
 * added tab, and the registration dialog's flag is stored again when the dialog closes. Two back
 * presses within two seconds leave the app.
 */
package com.meldetor.etommer.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.androidquery.AQuery;
import com.meldetor.etommer.BaseActivity;
import com.meldetor.etommer.Constants;
import com.meldetor.etommer.GuideAct;
import com.meldetor.etommer.R;
import com.meldetor.etommer.bean.MyPersonelInfo;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.util.LocationHelper;
import com.meldetor.etommer.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: the three tabs (首页, 兑换, 我的); signs in with the code the sign-in screen stored.
 */
public class MainActivity extends BaseActivity implements DialogInterface.OnDismissListener {

	/** Filled by LoginCallback; null until the first login reply. */
	MyPersonelInfo personelInfo;

	/** Every tab fragment created so far, each created once (MainTabCheckedListener). */
	List<TabFragment> tabListeners = new ArrayList<TabFragment>();

	/**
	 * Set only by switchFragment, after its transaction has run.
	 */
	TabFragment currentFragment;

	/** The invite-code dialog shown after a new registration. */
	InviteDialog registrationDialog;

	/** True from a first back press until ExitHintTask clears it; a back press then leaves. */
	volatile boolean exitPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 首次运行: GuideButtonListener sets guide to 1 and goes on to the sign-in screen
		SharedPreferences preferences = getSharedPreferences("guide", Context.MODE_PRIVATE);
		// Any value but 1, including the missing-key default of 0, sends the user to the guide.
		if (preferences.getInt("guide", 0) != 1) {
			startActivity(new Intent(getActivity(), GuideAct.class));
			finish();
			return;
		}
		String code = getSharedPreferences(Constants.PREFS_LOGIN, Context.MODE_PRIVATE).getString(Constants.KEY_CODE, null);
		// With no stored code the sign-in screen opens instead, and this activity finishes.
		if (code == null) {
			startActivity(new Intent(getActivity(), WXEntryActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.act_main);
		HomeFragment homeFragment = new HomeFragment();
		// Listed before the switch so that refreshPersonelInfo reaches the home tab too.
		tabListeners.add(homeFragment);
		// A null from means there is nothing to hide on first display.
		switchFragment(null, homeFragment);
		((RadioGroup) findViewById(R.id.radiogroup_tabs)).setOnCheckedChangeListener(new MainTabCheckedListener(this));
		try {
			login(code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void login(String code) throws JSONException {
		JSONObject params = new JSONObject();
		JSONObject json = new JSONObject();
		params.put("code", code);
		params.put("type", "2");
		// Signature segments: action name, code, type.
		params.put("secret", ApiSigner.sign("login-", code + "-", "2"));
		json.put("action", "login");
		json.put("params", params);
		new AQuery(getActivity()).post("https://www.app.example/api.php", json, String.class, new LoginCallback(this));
	}

	public MyPersonelInfo getPersonelInfo() {
		return personelInfo;
	}

	/**
	 * Hands personelInfo to every tab fragment; save stores it first, where the other screens read
	 * the member id from.
	 */
	public void refreshPersonelInfo(boolean save) {
		// Saved before the loop, so the stored copy matches what the fragments receive.
		if (save) {
			PersonInfoDb.saveInfo(getActivity(), personelInfo);
		}
		for (TabFragment fragment : tabListeners) {
			// A fragment not yet added has no views; it reads the info when it creates them.
			if (fragment.isAdded()) {
				fragment.onPersonelInfo(personelInfo);
			}
		}
	}

	public void switchFragment(TabFragment from, TabFragment to) {
		// Choosing the tab already shown does nothing, so no empty transaction or repeat onRefresh
		// happens.
		if (to == null || to == from) {
			return;
		}
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if (from != null) {
			transaction.hide(from);
			from.onPageLeave();
		}
		if (to.isAdded()) {
			transaction.show(to);
		} else {
			transaction.add(R.id.main_content, to);
		}
		transaction.commit();
		// Runs the transaction now rather than on a later pass of the main loop, so a newly added
		// fragment is attached before onRefresh is called.
		manager.executePendingTransactions();
		currentFragment = to;
		to.onRefresh();
	}

	/**
	 * After a new registration: the invite-code dialog, until it is submitted or skipped.
	 */
	public void showRegistrationDialog() {
		SharedPreferences preferences = getSharedPreferences(Constants.PREFS_LOGIN, Context.MODE_PRIVATE);
		// personelInfo must already be set by LoginCallback; the flag is read again from
		// preferences on every call.
		personelInfo.setRegistration(preferences.getBoolean(Constants.KEY_REGISTRATION, false));
		// The null check keeps it to at most one registration dialog per activity instance.
		if (personelInfo.isRegistration() && registrationDialog == null) {
			registrationDialog = new InviteDialog(getActivity());
			registrationDialog.setInputHint("请输入邀请码", 1);
			// Not cancelable, so only its two buttons can close it, and each of those reaches
			// onDismiss.
			registrationDialog.setCancelable(false);
			registrationDialog.setFirstButton(new InviteCodeSubmitListener(this), 0, 0)
					.setSecondButton(new RegistrationSkipListener(this), 0, 0);
			registrationDialog.setOnDismissListener(this);
			registrationDialog.show();
		}
	}

	/**
	 * The registration dialog closed: submitted or skipped clears the registration flag, kept so a
	 * restart does not ask again.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		SharedPreferences.Editor editor = getSharedPreferences(Constants.PREFS_LOGIN, Context.MODE_PRIVATE).edit();
		// commit writes at once, unlike apply, so the flag is stored before the activity can end.
		editor.putBoolean(Constants.KEY_REGISTRATION, personelInfo.isRegistration());
		editor.commit();
	}

	/**
	 * Post-sign-in work: LoginCallback has already asked UpdateChecker; this uploads the member's
	 * location.
	 */
	public void uploadLocation() {
		LocationHelper.requestLocation(getActivity(), new LocationUploadCallback(this));
	}

	@Override
	public void onBackPressed() {
		// A second press within the two-second window leaves.
		if (exitPending) {
			finish();
		} else {
			// Set before the thread starts, so the thread's later clear cannot be lost to a race
			// with this write.
			exitPending = true;
			new ExitHintTask(this).start();
		}
	}
}
