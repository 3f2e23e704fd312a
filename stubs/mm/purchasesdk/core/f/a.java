// Stand-in for the MM billing SDK (a billing service, not here): usage statistics, which are not kept here.
package mm.purchasesdk.core.f;

import android.content.Context;

import mm.purchasesdk.core.h.d;

public class a {
    public static void d() {
    }

    public static void e() {
    }

    public static void a(Context context, d settings) {
    }
}
