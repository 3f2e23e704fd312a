// Stand-in for Umeng's update SDK (an update service, not here): with no update server, the check
// finds no update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    public static int checks;

    public static void update(Context context) {
        checks++;
        Log.i("UmengUpdateAgent", "update check for " + context.getPackageName() + ": no update");
    }
}
