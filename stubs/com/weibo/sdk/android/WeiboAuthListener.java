// Stand-in for the Sina Weibo SDK (a sign-in and share service, not here): the outcome of a login.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onError(String message);
}
