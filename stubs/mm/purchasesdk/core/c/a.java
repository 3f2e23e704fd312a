// Stand-in for the MM billing SDK (a billing service, not here): the order step. The billing server is not
// here, so an order stays unpaid unless a test calls setPaid(true).
package mm.purchasesdk.core.c;

import android.content.Context;
import android.os.Bundle;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.h.d;

public class a {

    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static int a(Context context, mm.purchasesdk.core.h.a session, Bundle order, d settings) {
        if (order.getString("Paycode") == null) {
            return Purchase.NO_PAYCODE;
        }
        if (!paid) {
            return Purchase.NOT_PAID;
        }
        order.putString("OrderId", settings.F() + "-" + System.currentTimeMillis());
        return 104;
    }
}
