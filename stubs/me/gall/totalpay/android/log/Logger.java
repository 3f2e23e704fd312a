// Stand-in for the TotalPay payment host (a billing service, not here): logging.
package me.gall.totalpay.android.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
