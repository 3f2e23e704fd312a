/*
 * Charges a purchase by SMS: pay stores the request in fields, fails at once if a given package is
 * installed, copies the billing parameters from the payment detail into static fields and calls
 * sendSMS. sendSMS checks the SIM operator, builds a time-based password and an AES-encrypted
 * token from those parameters, and sends one message through the base adapter's sendSms. That
 * call's callbacks report success, error or timeout to the listener. pay must set the fields
 * before sendSMS runs.
 */
package me.gall.totalpay.android.adapter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.linktech.linksmspayment.utiltools.AES;
import com.linktech.linksmspayment.utiltools.ResourceTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

import me.gall.totalpay.android.PaymentContext;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;
import me.gall.totalpay.android.Util;
import me.gall.totalpay.android.base.BasePaymentAdapter;
import me.gall.totalpay.android.log.Logger;

public class LinkSMSPaymentAdapter extends BasePaymentAdapter {

    private Context appContext;
    private PaymentContext paymentContext;
    private PaymentDetail paymentDetail;
    private TotalPayManager.TotalPayListener listener;
    /**
     * These are static, so values written by one pay call are shared by every instance and stay in
     * place for later payments until overwritten.
     */
    private static String softCode = "YOUR_SOFT_CODE";
    private static String costMoney = "5";
    private static String goodsSubId = "0105036001";
    private static String softKey = "YOUR_SOFT_KEY";
    private static String packageName = "astjxmjbtsq.wolink";
    private static String channelId = "U001";

    private void sendSMS() {

        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = telephonyManager.getSimOperator();
        Log.d("TWTW", "phoneCarrier:" + carrier);
        // Only China Unicom SIM cards are supported
        if (!"46001".equals(carrier)) {
            // On any other operator this returns before an SMS is sent or the listener is called.
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The timestamp has one-second resolution, so the derived password changes each second;
        // SimpleDateFormat uses the device's default time zone.
        String nowTime = sdf.format(new Date(System.currentTimeMillis()));
        String str = ResourceTool.sha1(nowTime + softKey);
        // Keeps the first 32 characters of the hash. The first 16 of them are encrypted below, and
        // all 32 go into the message body.
        String newpassword = str.substring(0, 32);
        Log.e("twtw", "str1:" + newpassword);
        String key1 = ResourceTool.sha1(packageName + softCode + softKey + "2");

        String encrypted = AES.encryptData(newpassword.substring(0, 16), key1);
        // The token is cut to 32 characters so the message body has a fixed layout.
        encrypted = encrypted.substring(0, 32);
        Log.e("twtw", "str3:" + encrypted);

        // With goodsSubId "0105036001" and channelId "U001", this gives "10655560" + "05036001" +
        // "001".
        String destAddr = "10655560" + goodsSubId.substring(2) + channelId.replace("U", "");

        // The body is "DC", the amount, the first two goodsSubId characters, the password and the
        // token. With the defaults that is "DC501" followed by 64 characters.
        sendSms(paymentContext.getContext(), destAddr, "DC" + costMoney + goodsSubId.substring(0, 2) + newpassword + encrypted, new BasePaymentAdapter.Callback() {
            @Override
            public void onSuccess() {
                notifySuccess(paymentContext.getContext(), paymentContext.getBilling(), listener, paymentDetail);
            }

            @Override
            public void error(String err) {
                notifyError(paymentContext.getContext(), paymentContext.getBilling(), listener, paymentDetail, err);
            }

            @Override
            public void onTimeout() {
                notifyException(paymentContext.getContext(), paymentContext.getBilling(), paymentDetail, listener, new TimeoutException("发送短信超时"));
            }
        });

    }

    @Override
    public void pay(PaymentContext paymentContext, PaymentDetail paymentDetail, TotalPayManager.TotalPayListener listener) {
        Log.d(Util.getLogName(LinkSMSPaymentAdapter.class), "LinkSMSPaymentAdapter,pay");
        this.paymentContext = paymentContext;
        this.appContext = paymentContext.getContext();
        this.paymentDetail = paymentDetail;
        this.listener = listener;

        if (Util.isApplicationInstalled(paymentContext.getContext(), "com.lbe.security")) {
            Logger.d(Util.getLogName(this.getClass()), "Oooops,lbe is installed.Fail at once." + paymentDetail.getId());
            listener.onFail("请先卸载LBE安全大师，该软件会导致支付功能异常", paymentDetail);
        } else {
            // Only the "softcode" key is checked; the other five parameters are read on the
            // assumption that they are present too.
            if (paymentDetail.containsKey("softcode")) {
                softCode = paymentDetail.getParam("softcode").trim();
                softKey = paymentDetail.getParam("softkey").trim();
                costMoney = paymentDetail.getParam("costmoney").trim();
                goodsSubId = paymentDetail.getParam("goodsubid").trim();
                packageName = paymentDetail.getParam("packagename").trim();
                channelId = paymentDetail.getParam("channelid").trim();

                Log.d(Util.getLogName(LinkSMSPaymentAdapter.class), "softcode:" + softCode + " costmoney:" + costMoney + " goodsubid:" + goodsSubId + " packageName:" + packageName + " channelid:" + channelId);
                this.sendSMS();
            } else {
                // A detail without these parameters fails at once and sends nothing.
                listener.onFail("计费数据版本不一致", paymentDetail);
            }
        }
    }

    private static char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

}
