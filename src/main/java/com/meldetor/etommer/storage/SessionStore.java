/*
 * Holds one process-wide token in a static field, null until some caller assigns it.
 */
package com.meldetor.etommer.storage;

public class SessionStore {

	public static String token = null;

}
