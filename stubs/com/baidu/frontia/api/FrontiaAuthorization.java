// Stand-in for Baidu Frontia's FrontiaAuthorization: the platforms a share goes to.
package com.baidu.frontia.api;

public class FrontiaAuthorization {

	public enum MediaType {
		SINAWEIBO, QZONE, QQFRIEND, WEIXIN
	}
}
