// Stand-in for the MM billing SDK (a billing service, not here): the purchase query, which finds no
// purchase here.
package mm.purchasesdk.core.i;

import android.content.Context;

import mm.purchasesdk.core.h.d;

public class a {
    public static int c(Context context, d settings) {
        return 1;
    }
}
