// Stand-in for the MM billing SDK (a billing service, not here). It runs the SDK's task thread, h_2, and hands
// its replies to the caller's listener on the main looper.
package mm.purchasesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.core.b_2;
import mm.purchasesdk.core.h.d;
import mm.purchasesdk.core.h_2;

public class Purchase {

    public static final int INIT_OK = 100;
    public static final int NOT_PAID = 401;
    public static final int NO_PAYCODE = 402;

    private static final String[] RESULT_KEYS = {"OrderId", "Paycode", "TradeID", "LeftDay", "OrderType"};

    private static Purchase instance;

    private final d settings = new d();
    private h_2 taskThread;

    public static synchronized Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
        settings.a(appId, appKey);
    }

    public void init(Context context, OnPurchaseListener listener) {
        if (taskThread == null) {
            taskThread = new h_2("MiSDKHelper");
            taskThread.start();
            taskThread.setContext(context);
            taskThread.c(settings);
            taskThread.a(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    reply(msg);
                }
            });
        }
        taskThread.a().obtainMessage(0, new b_2(listener, null)).sendToTarget();
    }

    public void order(Context context, String payCode, OnPurchaseListener listener) {
        taskThread.a().obtainMessage(2, 0, 0, new b_2(listener, payCode)).sendToTarget();
    }

    private static void reply(Message msg) {
        OnPurchaseListener listener = ((b_2) msg.obj).listener;
        if (msg.what == 0) {
            listener.onInitFinish(msg.arg1);
        } else if (msg.what == 2) {
            Bundle data = msg.peekData();
            HashMap<String, String> result = null;
            if (data != null) {
                result = new HashMap<String, String>();
                for (String key : RESULT_KEYS) {
                    result.put(key, data.getString(key));
                }
            }
            listener.onBillingFinish(msg.arg1, result);
        }
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化成功";
            case 102:
            case 104:
                return "订购成功";
            case NOT_PAID:
                return "订购失败：未完成付费";
            case NO_PAYCODE:
                return "订购失败：计费代码无效";
            default:
                return "未知错误：" + code;
        }
    }
}
