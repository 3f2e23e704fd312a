// Stand-in for the MM billing SDK (a billing service, not here): the first-run init step, which succeeds here.
package mm.purchasesdk.core.d;

import android.content.Context;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.b_2;
import mm.purchasesdk.core.h.d;

public class a {
    public static int a(Context context, b_2 request, d settings) {
        return Purchase.INIT_OK;
    }
}
