/*
 * Keeps the Tencent Weibo login in the private "tc_weibo" preferences. logIn opens the Authorize
 * activity for a result under REQUEST_LOGIN, and saveData stores the key, token and open id.
 * isLogin only checks for a non-empty token, and post sends text through WeiboAPI with that token.
 */
package com.mivatix.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TCWeiboExtension extends WeiboExtension {

	// MainActivity.onActivityResult waits for this request code.
	public final static int REQUEST_LOGIN = 101;

	public TCWeiboExtension(Context _context) {
		super(_context);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("tc_weibo", Context.MODE_PRIVATE);
	}

	public void logIn(int object) {
		((Activity) context).startActivityForResult(new Intent(context, Authorize.class), REQUEST_LOGIN);
	}

	/**
	 * Static and bound to Cocos2dxActivity.getContext() rather than to an instance, so it can be
	 * called without a TCWeiboExtension; it writes the same file that isLogin, post and logOut
	 * use.
	 */
	public static void saveData(String appKey, String accessToken, String openId, int object) {
		prefs(Cocos2dxActivity.getContext()).edit().putString("APP_KEY", appKey)
				.putString("ACCESS_TOKEN", accessToken).putString("OPEN_ID", openId).commit();
	}

	@Override
	public boolean isLogin() {
		// No expiry is kept, so a stored token counts as logged in until logOut clears it.
		return prefs(context).getString("ACCESS_TOKEN", "").length() > 0;
	}

	// The SDK's kept token goes too, so a later cancelled login is not taken for a new one.
	@Override
	public void logOut() {
		prefs(context).edit().clear().commit();
		Util.clearSharePersistent(context);
	}

	@Override
	boolean post(String text) {
		return new WeiboAPI(prefs(context).getString("ACCESS_TOKEN", "")).addWeibo(text);
	}
}
