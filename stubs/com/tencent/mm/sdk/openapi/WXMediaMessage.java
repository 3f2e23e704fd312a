// Stand-in for the WeChat open SDK (a sign-in and share service, not here).
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public WXTextObject mediaObject;
    public String description;

    public WXMediaMessage(WXTextObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
