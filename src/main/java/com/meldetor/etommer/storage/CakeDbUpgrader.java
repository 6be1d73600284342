package com.meldetor.etommer.storage;

import com.lidroid.xutils.a;
import com.lidroid.xutils.c;
import com.lidroid.xutils.exception.DbException;

class CakeDbUpgrader implements c {

	@Override
	public void a(a db, int oldVersion, int newVersion) {
		try {
			db.b();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
