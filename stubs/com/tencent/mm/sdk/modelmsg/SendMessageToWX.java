// Stand-in for the WeChat SDK's SendMessageToWX: a request to share a message to a chat or the Moments, and its answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

	public static class Req extends BaseReq {
		public WXMediaMessage message;
		/** 0: a chat (session), 1: the Moments (timeline). */
		public int scene;
	}

	public static class Resp extends BaseResp {
	}
}
