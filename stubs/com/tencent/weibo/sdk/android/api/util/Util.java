// Stand-in for the Tencent Weibo SDK (a sign-in and share service, not here): the SDK's own kept values.
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Util {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tencent_weibo_sdk", Context.MODE_PRIVATE);
    }

    /** The kept value, or "" when there is none. */
    public static String getSharePersistent(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void clearSharePersistent(Context context) {
        prefs(context).edit().clear().commit();
    }
}
