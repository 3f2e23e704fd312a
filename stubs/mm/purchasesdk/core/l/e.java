// Stand-in for the MM billing SDK (a billing service, not here): logging.
package mm.purchasesdk.core.l;

import android.util.Log;

public class e {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
