/*
 * Callback run after the server accepts a submitted invite code.
 */
package com.meldetor.etommer.act;

public interface InviteCodeSetListener {

	public void onInviteCodeSet();
}
