// Stand-in for the TotalPay payment host (a billing service, not here): the base of an SMS payment adapter. It
// sends an SMS, waits for its sent report, and tells the listener and the billing record.
package me.gall.totalpay.android.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;

import me.gall.totalpay.android.BillingRecorder;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;

public abstract class BasePaymentAdapter {

    public static final String ACTION_SMS_SENT = "me.gall.totalpay.SMS_SENT";
    public static final long SMS_TIMEOUT_MS = 60000;

    public interface Callback {
        void onSuccess();

        void error(String err);

        void onTimeout();
    }

    public abstract void pay(me.gall.totalpay.android.PaymentContext context, PaymentDetail detail, TotalPayManager.TotalPayListener listener);

    protected void sendSms(final Context context, String address, String body, final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                handler.removeCallbacksAndMessages(null);
                context.unregisterReceiver(this);
                if (getResultCode() == Activity.RESULT_OK) {
                    callback.onSuccess();
                } else {
                    callback.error("短信发送失败，错误码：" + getResultCode());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ACTION_SMS_SENT), Context.RECEIVER_NOT_EXPORTED);
        handler.postDelayed(new Runnable() {
            public void run() {
                context.unregisterReceiver(receiver);
                callback.onTimeout();
            }
        }, SMS_TIMEOUT_MS);
        PendingIntent sent = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_SMS_SENT).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        SmsManager.getDefault().sendTextMessage(address, null, body, sent, null);
    }

    protected void notifySuccess(Context context, String billing, TotalPayManager.TotalPayListener listener, PaymentDetail detail) {
        listener.onSuccess(detail);
        BillingRecorder.getInstance(context).record("3", detail, billing, null);
    }

    protected void notifyError(Context context, String billing, TotalPayManager.TotalPayListener listener, PaymentDetail detail, String err) {
        listener.onFail(err, detail);
        BillingRecorder.getInstance(context).record("1", detail, billing, err);
    }

    protected void notifyException(Context context, String billing, PaymentDetail detail, TotalPayManager.TotalPayListener listener, Exception e) {
        notifyError(context, billing, listener, detail, e.getMessage());
    }
}
