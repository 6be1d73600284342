/*
 * On any schema version change, discards the stored data through dropDb instead of migrating it.
 */
package com.meldetor.etommer.storage;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class CakeDbUpgrader implements DbUtils.DbUpgradeListener {

	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
		try {
			db.dropDb();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
