/*
 * Shares the common invitation text to WeChat as a text message, with the same text as
 * description, creating an API object for APP_ID on each call and sending one request.
 */
package com.mivatix.extension;

import android.content.Context;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WXExtension {

	// The app id that MainActivity registers at launch.
	private static final String APP_ID = "YOUR_WX_APP_ID";

	private Context context;

	public WXExtension(Context _context) {
		context = _context;
	}

	public void share() {
		String text = WeiboExtension.shareText(context);
		WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id, which tells one request
		// apart from the next.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		WXAPIFactory.createWXAPI(context, APP_ID, false).sendReq(req);
	}
}
