/*
 * Opens the database at version 4 with CakeDbUpgrader. saveInfo and loadInfo each open the
 * database, use findFirst, and close it again.
 */
package com.meldetor.etommer.storage;

import android.content.Context;

import com.meldetor.etommer.bean.MyPersonelInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class PersonInfoDb {

	public static DbUtils getDatabase(Context context) {
		return DbUtils.create(context, "Cake", 4,
				new CakeDbUpgrader());
	}

	public static void saveInfo(Context context, MyPersonelInfo info) {
		DbUtils db = getDatabase(context);
		try {
			MyPersonelInfo queriedInfo = db.findFirst(MyPersonelInfo.class);
			// When a row already exists, forcing id 1 makes saveOrUpdate update the row with that
			// id rather than insert another.
			if (queriedInfo != null)
				info.setId(1);
			db.saveOrUpdate(info);
			db.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static MyPersonelInfo loadInfo(Context context) {
		DbUtils db = getDatabase(context);
		MyPersonelInfo info = null;
		try {
			info = db.findFirst(MyPersonelInfo.class);
			db.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Returns null when no row exists or when the query throws.
		return info;
	}
}
