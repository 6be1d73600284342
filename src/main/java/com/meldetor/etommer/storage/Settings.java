/*
 * Holds one process-wide flag, true until some caller changes it.
 */
package com.meldetor.etommer.storage;

public class Settings {

	public static boolean enabled = true;
}
