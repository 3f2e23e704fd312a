/*
 * Runs an in-app purchase through the Purchase SDK and reports the outcome to a TotalPay listener
 * and the billing recorder. pay saves the payment context, detail and listener in fields, because
 * the SDK callbacks that come later read them. The first payment in the process sets APPID and
 * APPKEY and calls init, and onInitFinish then places the order for PAYCODE. Later payments order
 * at once, because the static initialized flag is already set. onBillingFinish turns the SDK
 * status into an onSuccess or onFail call and one BillingRecorder entry.
 */
package me.gall.totalpay.android.adapter;

import android.content.Context;

import java.util.HashMap;

import me.gall.totalpay.android.BillingRecorder;
import me.gall.totalpay.android.PaymentContext;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;
import me.gall.totalpay.android.Util;
import me.gall.totalpay.android.base.PaymentAdapterBase;
import me.gall.totalpay.android.log.Logger;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 *
 * 咪咪基地物品（游戏）计费
 *
 */
public class MMIAPPaymentAdapter extends PaymentAdapterBase implements OnPurchaseListener {

    // 是否是初始化
    private static boolean initialized = false;

    /**
     * These fields are overwritten on each pay call. If a second pay starts before the callbacks
     * for the first arrive, those callbacks use the later detail and listener.
     */
    private Context context;
    private PaymentDetail detail;
    private PaymentContext paymentContext;
    private TotalPayManager.TotalPayListener listener;

    @Override
    public void pay(PaymentContext context, PaymentDetail detail, TotalPayManager.TotalPayListener listener) {
        this.paymentContext = context;
        this.context = context.getContext();
        this.detail = detail;
        this.listener = listener;

        final Purchase purchase = Purchase.getInstance();
        // initialized is static, so it is shared by every adapter instance. This branch does not
        // order, because onInitFinish orders once init completes.
        if (!initialized) {
            context.sendUIMessage(1, "正在初始化，请稍候");
            try {
                purchase.setAppInfo(detail.getParam("APPID"),
                        detail.getParam("APPKEY"));
                purchase.init(context.getContext(), this);
            } catch (Exception e) {
                // An exception here is only printed, so pay itself never calls the listener.
                e.printStackTrace();
            }
        } else {
            try {
                purchase.order(context.getContext(), detail.getParam("PAYCODE"), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These purchase-stage hooks are required by OnPurchaseListener and do nothing here.
     */
    @Override
    public void onAfterApply() {
    }

    @Override
    public void onAfterDownload() {
    }

    @Override
    public void onBeforeApply() {
    }

    @Override

    public void onBeforeDownload() {
    }

    @Override
    public void onBillingFinish(int status, HashMap arg1) {
        Logger.d(Util.getLogName(getClass()), "billing finish, status code = " + status);// 商品订购的处理结果
        // 失败时为失败原因，成功时为订单号
        String reason = null;
        String result;
        String temp;
        // chargeID is "1" for a failed order and "3" for a successful one, and it is passed to the
        // recorder on both paths.
        String chargeID = "1";
        // 102、104 为订购成功
        if (status != 102 && status != 104) {
            // Any status other than 102 or 104 is treated as a failure, and reason takes the SDK's
            // text for that status.
            paymentContext.sendUIMessage(2, null);
            reason = Purchase.getReason(status);
            result = "订购结果：" + reason;

            if (null != listener) {
                listener.onFail(result, detail);
            }
        } else {
            chargeID = "3";
            result = "订购结果：订购成功。";
            if (null != arg1) {
                temp = (String) arg1.get("LeftDay");
                if (null != temp && temp.trim().length() != 0) {
                    result = result + ",剩余时间 :" + temp;
                }
                // On success, reason is reused to hold the OrderId. For example, OrderId "  " is
                // blank, so reason becomes null and the recorder gets no order ID.
                reason = (String) arg1.get("OrderId");
                if (null != reason && reason.trim().length() != 0) {
                    result = result + ",OrderID:" + reason;
                } else {
                    reason = null;
                }
                temp = (String) arg1.get("Paycode");
                if (null != temp && temp.trim().length() != 0) {
                    result = result + ",Paycode:" + temp;
                }
                temp = (String) arg1.get("TradeID");
                if (null != temp && temp.trim().length() != 0) {
                    result = result + ",tradeID:" + temp;
                }
                temp = (String) arg1.get("OrderType");
                if (null != temp && temp.trim().length() != 0) {
                    result = result + ",ORDERTYPE:" + temp;
                }
            }
            // onSuccess is skipped when detail is null, but the record below still runs.
            if (null != listener && null != detail) {
                listener.onSuccess(detail);
            }
        }
        // This runs after both branches, and it uses the Android Context stored by pay.
        BillingRecorder.getInstance(context).record(chargeID, detail, paymentContext.getBilling(), reason);

        Logger.d(Util.getLogName(getClass()), result);
    }

    @Override
    public void onInitFinish(int status) {
        String result = "初始化结果：" + Purchase.getReason(status);
        Logger.d(Util.getLogName(getClass()), result);
        // The flag is set whatever the status is, so later pays skip init, and the order below is
        // attempted even after a failed init.
        initialized = true;
        // Message 2 follows the message 1 that pay sends before init.
        this.paymentContext.sendUIMessage(2, null);

        // 初始化完成后，直接进行支付
        try {
            // 购买物品（游戏）
            Purchase.getInstance().order(context, detail.getParam("PAYCODE"), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryFinish(int status, HashMap arg1) {
        Logger.d(Util.getLogName(getClass()), "license finish, status code = " + status);// 商品查询的处理结果
        String result = "查询成功,该商品已购买";
        String temp;
        // 101 为查询成功
        if (status != 101) {
            // Query results are only logged, with no listener or recorder call.
            String reason = Purchase.getReason(status);
            result = "查询结果：" + reason;
        } else {
            temp = (String) arg1.get("LeftDay");
            if (null != temp && temp.trim().length() != 0) {
                result = result + ",剩余时间 ： " + temp;
            }
            temp = (String) arg1.get("OrderId");
            if (null != temp && temp.trim().length() != 0) {
                result = result + ",OrderID ： " + temp;
            }
        }
        Logger.d(Util.getLogName(getClass()), result);
    }

    @Override
    public void onUnsubscribeFinish(int arg0) {
    }

    @Override
    public int getChannelType() {
        return 6;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }
}
