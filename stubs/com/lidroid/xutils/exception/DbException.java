// Stand-in for xUtils' DbException: a failed DbUtils (com.lidroid.xutils.a) operation.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
