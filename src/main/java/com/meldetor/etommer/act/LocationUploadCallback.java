/*
 * Once a location fix arrives, sends the user's province and city to the server's userSetting
 * action. The member id comes from PersonInfoDb and the access token from SessionStore. The
 * request carries a signature built by ApiSigner, and the reply goes to UserSettingCallback, which
 * only logs it.
 */
package com.meldetor.etommer.act;

import com.androidquery.AQuery;
import com.baidu.location.BDLocation;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.util.LocationCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LocationUploadCallback extends LocationCallback{

	@Override
	public void handleLocation(BDLocation location) {
		// A null location sends nothing.
		if (location != null) {
			JSONObject json = new JSONObject();
			JSONObject jsonParam = new JSONObject();
			int member_id = PersonInfoDb.loadInfo(activity.getActivity()).getUserId();
			try {
				jsonParam.put("member_id", member_id);
				// type is sent as the string "2". The signature below adds the int 2, which
				// produces the same text.
				jsonParam.put("type", "2");
				// The profile fields not taken from the location are sent as empty strings.
				jsonParam.put("nickname", "");
				jsonParam.put("sex", "");
				jsonParam.put("birthday", "");
				jsonParam.put("province", location.getProvince());
				jsonParam.put("city", location.getCity());
				jsonParam.put("profession", "");
				jsonParam.put("marriage", "");
				jsonParam.put("education", "");
				jsonParam.put("access_token", SessionStore.token);
				// The signed text joins the action, city, member id, province and type with "--"
				// or "---". Example: member 7, city "C", province "P" signs
				// "userSetting--C---7---P--2".
				String sign = ApiSigner.sign("userSetting--" + location.getCity() + "---" + member_id + "---"
						+ location.getProvince() + "--" + 2);
				jsonParam.put("secret", sign);
				json.put("action", "userSetting");
				json.put("params", jsonParam);

				AQuery query = new AQuery(activity.getActivity());
				query.post("https://www.app.example/api.php", json, String.class, new UserSettingCallback(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	LocationUploadCallback(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;


}
