package com.meldetor.etommer.storage;

import android.content.Context;

import com.meldetor.etommer.bean.MyPersonelInfo;
import com.lidroid.xutils.a;
import com.lidroid.xutils.exception.DbException;

public class PersonInfoDb {

	public static a getDatabase(Context context) {
		// Every call opens by the same name "Cake" at version 4 with the same upgrader.
		return a.a(context, "Cake", 4,
				new CakeDbUpgrader());
	}

	public static void saveInfo(Context context, MyPersonelInfo info) {
		a db = getDatabase(context);
		try {
			MyPersonelInfo queriedInfo = db.a(MyPersonelInfo.class);
			// Id 1 is set only when a record is already stored; otherwise the incoming id is left
			// as is.
			if (queriedInfo != null)
				info.setId(1);
			db.a(info);
			// Not reached when an exception is thrown above.
			db.c();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static MyPersonelInfo loadInfo(Context context) {
		a db = getDatabase(context);
		MyPersonelInfo info = null;
		try {
			info = db.a(MyPersonelInfo.class);
			db.c();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Null both when nothing is stored and when the query fails; the error is only printed.
		return info;
	}
}
