// Stand-in for the WeChat open SDK (a sign-in and share service, not here).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
    }
}
