// Stand-in for the Sina Weibo SDK (a sign-in and share service, not here): single sign-on through the Weibo client.
// The client answers with RESULT_OK and the token in the extras access_token, expires_in and uid,
// or an "error" extra; RESULT_CANCELED when the user backs out.
package com.weibo.sdk.android;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {

    public static final int REQUEST_CODE = 0x5A1;
    public static final String ACTION_SSO = "com.sina.weibo.action.SSO";

    private final Activity activity;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(ACTION_SSO).setPackage("com.sina.weibo"), REQUEST_CODE);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode != Activity.RESULT_OK || data == null || data.hasExtra("error")) {
            listener.onError(data == null ? "no reply" : data.getStringExtra("error"));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
