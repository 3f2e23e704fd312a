/*
 * Keeps the Sina Weibo login in the private "sina_weibo" preferences. logIn starts an SSO
 * authorisation and, on completion, stores the token, the uid and an absolute expiry time. isLogin
 * needs a non-empty token that has not yet expired. logOut clears the whole file, and post sends
 * text through StatusesAPI with the kept token, which is empty when logged out.
 */
package com.mivatix.extension;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.weibo.sdk.android.SsoHandler;
import com.weibo.sdk.android.StatusesAPI;
import com.weibo.sdk.android.WeiboAuthListener;

public class SinaWeiboExtension extends WeiboExtension {

	// Set while an SSO login waits for its result in MainActivity.onActivityResult.
	public static SsoHandler mSsoHandler;

	public SinaWeiboExtension(Context _context) {
		super(_context);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("sina_weibo", Context.MODE_PRIVATE);
	}

	public void logIn(int object) {
		// Each of the three listener paths below sets the field back to null, so once this login
		// ends, a later activity result, such as the Tencent one, is not handed to it.
		mSsoHandler = new SsoHandler((Activity) context);
		mSsoHandler.authorize(new WeiboAuthListener() {
			@Override
			public void onComplete(Bundle values) {
				mSsoHandler = null;
				// expires_in arrives as a string of seconds. For example, "3600" gives expires_at
				// = now + 3,600,000 ms. A missing value gives 0, so expiry equals now and isLogin
				// is false at once.
				long expiresIn = Long.parseLong(values.getString("expires_in", "0"));
				prefs().edit().putString("access_token", values.getString("access_token"))
						.putLong("expires_at", System.currentTimeMillis() + expiresIn * 1000)
						.putString("uid", values.getString("uid")).commit();
			}

			@Override
			public void onCancel() {
				mSsoHandler = null;
			}

			@Override
			public void onError(String message) {
				mSsoHandler = null;
				Log.e("SinaWeiboExtension", "login failed: " + message);
			}
		});
	}

	@Override
	public boolean isLogin() {
		SharedPreferences kept = prefs();
		return kept.getString("access_token", "").length() > 0
				&& kept.getLong("expires_at", 0) > System.currentTimeMillis();
	}

	@Override
	public void logOut() {
		prefs().edit().clear().commit();
	}

	@Override
	boolean post(String text) {
		return new StatusesAPI(prefs().getString("access_token", "")).update(text);
	}
}
