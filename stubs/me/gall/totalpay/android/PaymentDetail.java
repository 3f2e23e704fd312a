// Stand-in for the TotalPay payment host (a billing service, not here): one charge point and its parameters.
package me.gall.totalpay.android;

import java.util.Map;

public class PaymentDetail {

    private final String id;
    private final Map<String, String> params;

    public PaymentDetail(String id, Map<String, String> params) {
        this.id = id;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
