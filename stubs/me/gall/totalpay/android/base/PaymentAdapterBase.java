// Stand-in for the TotalPay payment host (a billing service, not here): the base of a payment adapter.
package me.gall.totalpay.android.base;

import me.gall.totalpay.android.PaymentContext;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;

public abstract class PaymentAdapterBase {

    public abstract void pay(PaymentContext context, PaymentDetail detail, TotalPayManager.TotalPayListener listener);

    public abstract int getChannelType();

    public abstract boolean isCancelable();

    public abstract boolean isRepeatable();
}
