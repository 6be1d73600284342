// Stand-in for the AQuery library's AjaxStatus: the outcome of a request made by the AQuery stand-in.
package com.androidquery.callback;

public class AjaxStatus {

	/** Code given when no HTTP answer came (network or I/O failure). */
	public static final int NETWORK_ERROR = -101;

	private final int code;

	public AjaxStatus(int code) {
		this.code = code;
	}

	/** The HTTP status code (200 = ok), or NETWORK_ERROR. */
	public int getCode() {
		return code;
	}
}
