// Stand-in for the MM billing SDK (a billing service, not here): the re-init step, which succeeds here.
package mm.purchasesdk.core.a;

import android.content.Context;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.h.d;

public class a {
    public static int a(Context context, mm.purchasesdk.core.h.a session, d settings) {
        return Purchase.INIT_OK;
    }
}
