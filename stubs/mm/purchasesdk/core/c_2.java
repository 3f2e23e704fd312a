// Stand-in for the MM billing SDK (a billing service, not here): app registration, which needs no work here.
package mm.purchasesdk.core;

import android.content.Context;

public class c_2 {
    public static void g(Context context, String appId, String appKey) {
    }
}
