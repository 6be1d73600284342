// Stand-in for the WeChat SDK's WXWebpageObject: a web page shared as a link.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

	public String webpageUrl;
}
