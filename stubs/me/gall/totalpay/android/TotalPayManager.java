// Stand-in for the TotalPay payment host (a billing service, not here): the listener that a payment reports to.
package me.gall.totalpay.android;

public class TotalPayManager {

    public interface TotalPayListener {
        void onSuccess(PaymentDetail detail);

        void onFail(String message, PaymentDetail detail);
    }
}
