/*
 * A HandlerThread that runs billing steps off the caller's thread. Requests posted to the handler
 * returned by a() are handled by i_2 on this thread's looper. Each step reports back by posting to
 * b_3, with what as the step code, arg1 as the f_2 status code and obj as the request. Steps chain
 * together: the auth check a(b_2) may report with what 2 or fall through to the init step a_3, and
 * a_3 picks f or a(request, code) based on the static V. Before the first request, set the
 * context, the settings via c(d) and the reply handler via a(Handler), and start the thread.
 */
package mm.purchasesdk.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.purchasesdk.core.b.b;
import mm.purchasesdk.core.h.a;
import mm.purchasesdk.core.h.d;
import mm.purchasesdk.core.l.e;

public class h_2 extends HandlerThread {

    /**
     * Reply handler set by a(Handler). Every step posts its result here.
     */
    Handler b_3;
    /**
     * Request handler built by init on this thread's looper.
     */
    Handler a_7;
    d b_4;

    /**
     * Written only by i_2: cleared before each dispatch and set when a what 2 result goes to the
     * order-result step.
     */
    boolean j;
    private Context mContext;
    private a a_3;

    public h_2(String misdkhelper) {
        super(misdkhelper);
    }

    /**
     * Creates a_3 if needed, gives it both handlers and b_4.b(), then checks authorization. A null
     * result reruns init when the status is 254 and otherwise reports it with what 2. True reports
     * the status with what 2. False sets status 240 and gives a_3 to the request. Every path
     * returns 104.
     */
    private int a(b_2 request) {
        if (null == a_3) {
            a_3 = new a();
        }
        a_3.b(a_7);
        a_3.c(b_3);
        a_3.f(b_4.b());
        mm.purchasesdk.core.f.a.d();

        //ret=null,fail;ret=true,report status;ret=false,authorized;
        Boolean ret = b.a(this.mContext, this.a_3, this.b_4);
        if (null == ret) {
            e.c(
                    "TaskThread",
                    "AuthManager checkAuth ret = null." + "code="
                            + f_2.getStatusCode());
            if (f_2.getStatusCode() != 254) {
                Message msg2 = b_3.obtainMessage();
                msg2.what = 2;
                msg2.arg1 = f_2.getStatusCode();
                msg2.obj = request;
                msg2.sendToTarget();
            } else {
                a_3(request);
            }
        } else if (ret) {
            e.a("TaskThread", "AuthManager checkAuth ret = "
                    + f_2.getStatusCode());
            Message msg2 = b_3.obtainMessage();
            msg2.what = 2;
            msg2.arg1 = f_2.getStatusCode();
            msg2.obj = request;
            msg2.sendToTarget();
        } else {
            // Authorized: 240 is stored before handing off.
            f_2.setStatusCode(240);
            request.a(a_3);
        }

        return 104;
    }

    /**
     * The code starts at 100. When d.f() holds, the code comes from core.d.a. A non-100 code with
     * V equal to 2 clears the flag and runs f. Otherwise, or when d.f() is false, V equal to 2
     * runs f and anything else posts what 0 with the code (100 in the else branch).
     */
    final void a_3(b_2 request) {
        int code = 100;
        e.a("TaskThread", "init() called");

        c_2.g(this.mContext, this.b_4.F(),
                this.b_4.C());

        mm.purchasesdk.core.f.a.d();

        if (mm.purchasesdk.core.l.d.f()) {
            code = mm.purchasesdk.core.d.a.a(this.mContext, request, this.b_4);
            if (code != 100
                    && mm.purchasesdk.core.l.d.V != 0
                    && mm.purchasesdk.core.l.d.V == 2) {
                mm.purchasesdk.core.l.d.f(false);
                f(request);
            } else {
                mm.purchasesdk.core.f.a.e();
                mm.purchasesdk.core.f.a.a(this.mContext, this.b_4);
                a(request, code);
            }
        } else {
            mm.purchasesdk.core.f.a.e();
            mm.purchasesdk.core.f.a.a(this.mContext, this.b_4);
            if (mm.purchasesdk.core.l.d.V == 2) {
                f(request);
            } else {
                a(request, code);
            }
        }
    }

    /**
     * Posts what 0 to the reply handler, not to i_2.
     */
    private void a(b_2 request, int code) {
        Message msg = b_3.obtainMessage();
        msg.what = 0;
        msg.arg1 = code;
        msg.obj = request;
        msg.sendToTarget();
    }

    /**
     * Stores the order call's result as the status. A result of 104 becomes status 102, saves
     * OrderId, LeftDay and OrderType into b_4, and replies with arg1 102 and the bundle attached.
     * Any other result replies with the status and no bundle.
     */
    void a(b_2 request, Bundle retBundle) {
        int ret = mm.purchasesdk.core.c.a.a(this.mContext, this.a_3, retBundle,
                this.b_4);

        f_2.setStatusCode(ret);

        e.a("TaskThread order result", "Order result:" + ret);

        if (ret == 104) {
            f_2.setStatusCode(102);
            String orderId = retBundle.getString("OrderId");
            String leftday = retBundle.getString("LeftDay");
            String ordertype = retBundle.getString("OrderType");

            this.b_4.Q(orderId);
            this.b_4.l(leftday);
            this.b_4.E(ordertype);

            Message callbackMsg = this.b_3.obtainMessage();
            callbackMsg.what = 2;
            callbackMsg.arg1 = 102;
            callbackMsg.obj = request;
            callbackMsg.setData(retBundle);
            callbackMsg.sendToTarget();

        } else {
            e.c("TaskThread", " order fail =" + ret);
            Message callbackMsg = b_3.obtainMessage();
            callbackMsg.what = 2;
            callbackMsg.arg1 = f_2.getStatusCode();
            callbackMsg.obj = request;
            callbackMsg.sendToTarget();
        }
    }

    /**
     * A query code of 0 sets and reports status 101. Any other code reports the status already
     * held by f_2.
     */
    final void b(b_2 request) {
        int code = mm.purchasesdk.core.i.a.c(this.mContext, this.b_4);
        e.a("TaskThread", "query code=" + code);

        if (code != 0) {
            b(request, f_2.getStatusCode());
        } else {
            int reqCode = 101;
            f_2.setStatusCode(reqCode);
            b(request, reqCode);
        }
    }

    private void b(b_2 request, int code) {
        Message callbackMsg = b_3.obtainMessage();
        // The reply type comes from the static V, so it changes with that field rather than being
        // fixed.
        callbackMsg.what = mm.purchasesdk.core.l.d.V;
        callbackMsg.arg1 = code;
        callbackMsg.obj = request;
        callbackMsg.sendToTarget();
    }

    /**
     * Reruns the auth check and ignores its constant return value.
     */
    void c(b_2 request) {
        a(request);
    }

    /**
     * Stores the core.k.a result as the status and reports it with what 3.
     */
    final void d(b_2 request) {
        int result = new mm.purchasesdk.core.k.a().a(this.mContext,
                this.b_4.F(), this.b_4.H(), this.b_4);

        f_2.setStatusCode(result);
        Message callbackMsg = b_3.obtainMessage();
        callbackMsg.what = 3;
        callbackMsg.arg1 = result;
        callbackMsg.obj = request;
        callbackMsg.sendToTarget();
    }

    /**
     * Runs the auth check without passing handlers to a_3. False sets status 240. Null or true
     * leave the status as set by the check. The reply (what 4) carries no request in obj.
     */
    final void e(b_2 request) {
        if (null == this.a_3) {
            this.a_3 = new a();
        }

        //ret=null,fail;ret=true,report status;ret=false,authorized;
        Boolean ret = b.a(this.mContext, this.a_3, this.b_4);
        if (null != ret && !ret) {
            f_2.setStatusCode(240);
        }

        Message callbackMsg = this.b_3.obtainMessage();
        callbackMsg.what = 4;
        callbackMsg.arg1 = f_2.getStatusCode();
        callbackMsg.sendToTarget();
    }

    /**
     * Stores the core.a.a result as the status and reports it with what 7.
     */
    final void f(b_2 request) {
        if (null == a_3) {
            a_3 = new a();
        }

        int ret = mm.purchasesdk.core.a.a.a(this.mContext, this.a_3, this.b_4);
        f_2.setStatusCode(ret);

        Message callbackMsg = this.b_3.obtainMessage();
        callbackMsg.what = 7;
        callbackMsg.arg1 = f_2.getStatusCode();
        callbackMsg.obj = request;
        callbackMsg.sendToTarget();
    }

    /**
     * Builds the request handler on first use. getLooper inside init waits for a started thread's
     * looper, so start the thread before calling this.
     */
    public Handler a() {
        if (null == a_7) {
            init();
        }
        return a_7;
    }

    public a a_4() {
        return a_3;
    }

    public d a_5() {
        return b_4;
    }

    public void a(Handler handler) {
        b_3 = handler;
    }

    /**
     * true while the last billing request is handled as an order result
     */
    public boolean a_6() {
        return j;
    }

    public void c(d settings) {
        this.b_4 = settings;
    }

    /**
     * Each call replaces a_7 with a new handler on this thread's looper.
     */
    public void init() {
        a_7 = new i_2(this, this.getLooper());
    }

    public void setContext(Context context) {
        this.mContext = context;
    }
}
