// Stand-in for the WeChat open SDK (a sign-in and share service, not here).
// WeChat's reply reaches the app as an intent with the error code in EXTRA_ERR_CODE; requests
// sent by a registered app are kept in SENT, as WeChat would receive them.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WXAPIFactory {

    public static final String EXTRA_ERR_CODE = "wx_errcode";
    public static final Set<String> REGISTERED = new HashSet<String>();
    public static final List<BaseReq> SENT = new ArrayList<BaseReq>();

    /**
     * Ignores checkSignature, which the WeChat SDK uses to verify the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                REGISTERED.add(id);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }

            public boolean sendReq(BaseReq req) {
                return REGISTERED.contains(appId) && SENT.add(req);
            }
        };
    }
}
