/*
 * A Handler on the h_2 thread's looper that maps each message's what to one h_2 step and passes
 * msg.obj as the request. It clears the owner's j flag before every dispatch and sets it only when
 * a what 2 result is routed to the order-result step.
 */
package mm.purchasesdk.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mm.purchasesdk.core.l.e;

class i_2 extends Handler {

    final h_2 b;

    i_2(h_2 owner, Looper looper) {
        super(looper);
        this.b = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast happens before the switch, so obj must be a b_2 or null for every what.
        b_2 request = (b_2) msg.obj;

        e.a("TaskThread",
                "ReqHandler Handler id:"
                        + Thread.currentThread().getId());
        e.a("TaskThread", "ReqHandler Handler name:"
                + Thread.currentThread().getName());

        b.j = false;

        switch (msg.what) {
            case 0:
                b.a_3(request);
                break;
            case 1:
                b.b(request);
                break;
            case 2:
                int authReturnCode = msg.arg1;
                Bundle bundle = msg.getData();

                // For what 2, arg1 chooses the next step: 0 reruns the auth check, 2 runs the
                // query, and any other value, such as 102, is treated as an order result with the
                // message's data bundle.
                if (authReturnCode == 0) {
                    b.c(request);
                } else if (authReturnCode == 2) {
                    b.b(request);
                } else {
                    b.j = true;
                    b.a(request, bundle);
                }
                break;
            case 3:
                b.d(request);
                break;
            case 4:
                b.e(request);
                break;
            case 7:
                b.f(request);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
