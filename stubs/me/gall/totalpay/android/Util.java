// Stand-in for the TotalPay payment host (a billing service, not here): helpers that the adapters call.
package me.gall.totalpay.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {

    public static String getLogName(Class<?> type) {
        return "TotalPay." + type.getSimpleName();
    }

    public static boolean isApplicationInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
