// Stand-in for the MM billing SDK (a billing service, not here): the billing session. It hands an order
// back to the task handler as an order result (what 2, arg1 1) with the pay code in its bundle.
package mm.purchasesdk.core.h;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.core.b_2;

public class a {

    private Handler taskHandler;

    public void b(Handler handler) {
        taskHandler = handler;
    }

    // The callback handler and the app id are not needed by this session.
    public void c(Handler handler) {
    }

    public void f(String id) {
    }

    public void a(b_2 request) {
        Message msg = taskHandler.obtainMessage(2, 1, 0, request);
        Bundle order = new Bundle();
        order.putString("Paycode", request.payCode);
        msg.setData(order);
        msg.sendToTarget();
    }
}
