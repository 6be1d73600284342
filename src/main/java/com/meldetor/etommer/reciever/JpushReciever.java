/*
 * Handles JPush push events and keeps an unread-message counter in private SharedPreferences.
 * uploadRegistrationId reads the current JPush registration ID and posts it to the server, signed,
 * together with the member ID and session token; RegistrationCallback only logs the reply.
 * onReceive raises the counter for custom messages and notifications, lowers it when a
 * notification is opened, and then opens the message list with the main screen below it. The
 * static skipNextNotification flag lets other code keep exactly one incoming notification from
 * being counted.
 */
package com.meldetor.etommer.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.AQuery;
import com.meldetor.etommer.act.MainActivity;
import com.meldetor.etommer.act.person.MessageRecordAct;
import com.meldetor.etommer.network.ApiSigner;
import com.meldetor.etommer.storage.PersonInfoDb;
import com.meldetor.etommer.storage.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReciever extends BroadcastReceiver {

	/**
	 * When true, the next notification received is not counted and the flag goes back to false;
	 * being static, it lasts for the life of the process.
	 */
	public static boolean skipNextNotification = false;

	public static void uploadRegistrationId(Context context) throws JSONException {

		JSONObject jo = new JSONObject();
		JSONObject paramsJo = new JSONObject();

		// The member ID comes from the stored profile and is used both in the params and in the
		// signature.
		int memberId = PersonInfoDb.loadInfo(context).getUserId();

		paramsJo.put("member_id", memberId);
		paramsJo.put("access_token", SessionStore.token);

		String registrationId = JPushInterface.getRegistrationID(context);
		paramsJo.put("registration_id", registrationId);
		// The signature is built from the action name, the member ID and the registration ID, so a
		// change to any of those fields must also be made here.
		paramsJo.put("secret", ApiSigner.sign("getRegistrationId-", memberId + "-", registrationId));
		jo.put("action", "getRegistrationId");
		jo.put("params", paramsJo);

		// The post is asynchronous and its result goes to RegistrationCallback, which only logs
		// it.
		new AQuery(context).post("https://www.demoapp.example/api.php", jo, String.class, new RegistrationCallback());
	}

	public static void setUnreadCount(Context context, int msgNums) {
		SharedPreferences shf = context.getSharedPreferences("msg_shf", Context.MODE_PRIVATE);
		// commit() writes synchronously, so the next getUnreadCount sees the new value.
		shf.edit().putInt("nums", msgNums).commit();
	}

	public static int getUnreadCount(Context context) {
		SharedPreferences shf = context.getSharedPreferences("msg_shf", Context.MODE_PRIVATE);
		// Returns 0 until the first write.
		return shf.getInt("nums", 0);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Reads the count and writes it back one higher, so a stored 3 becomes 4.
			setUnreadCount(context, JpushReciever.getUnreadCount(context) + 1);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

			if (skipNextNotification)
				skipNextNotification = false;
			else {
				System.out.println("收到了通知");
				setUnreadCount(context, JpushReciever.getUnreadCount(context) + 1);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// The count is clamped at zero: a stored 0 gives -1 here and is saved as 0.
			int nums = JpushReciever.getUnreadCount(context) - 1;
			setUnreadCount(context, nums > 0 ? nums : 0);
			// >打开自定义的Activity
			System.out.println("用户点击打开了通知");
			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent messagesIntent = new Intent(context, MessageRecordAct.class);
			messagesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// startActivities puts the last intent on top, so MessageRecordAct is shown first with
			// MainActivity beneath it.
			context.startActivities(new Intent[] { mainIntent, messagesIntent });
		}
	}
}
