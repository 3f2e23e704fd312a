// Stand-in for the MM billing SDK (a billing service, not here): one request on the task thread.
package mm.purchasesdk.core;

import mm.purchasesdk.OnPurchaseListener;

public class b_2 {

    public final OnPurchaseListener listener;
    public final String payCode;

    public b_2(OnPurchaseListener listener, String payCode) {
        this.listener = listener;
        this.payCode = payCode;
    }

    /** Hands the authorised request to the billing session. */
    public void a(mm.purchasesdk.core.h.a session) {
        session.a(this);
    }
}
