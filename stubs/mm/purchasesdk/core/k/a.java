// Stand-in for the MM billing SDK (a billing service, not here): unsubscribing, which has nothing to end here.
package mm.purchasesdk.core.k;

import android.content.Context;

import mm.purchasesdk.core.h.d;

public class a {
    public int a(Context context, String appId, String orderId, d settings) {
        return 0;
    }
}
