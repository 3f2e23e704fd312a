// Stand-in for the MM billing SDK (a billing service, not here): the auth check. No earlier purchase is
// known here, so it answers false and the order goes on.
package mm.purchasesdk.core.b;

import android.content.Context;

import mm.purchasesdk.core.h.a;
import mm.purchasesdk.core.h.d;

public class b {
    public static Boolean a(Context context, a session, d settings) {
        return Boolean.FALSE;
    }
}
