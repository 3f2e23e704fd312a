// Stand-in for the TotalPay payment host (a billing service, not here): the context of one payment.
package me.gall.totalpay.android;

import android.app.ProgressDialog;
import android.content.Context;

public class PaymentContext {

    private final Context context;
    private final String billing;
    private ProgressDialog progressDialog;

    public PaymentContext(Context context, String billing) {
        this.context = context;
        this.billing = billing;
    }

    public Context getContext() {
        return context;
    }

    /** What is being paid for. */
    public String getBilling() {
        return billing;
    }

    /** 1 shows text in a progress dialog, 2 dismisses it. */
    public void sendUIMessage(int what, String text) {
        if (what == 1) {
            progressDialog = ProgressDialog.show(context, null, text);
        } else if (what == 2 && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
