// Stand-in for the MM billing SDK (a billing service, not here): the app's billing settings and the last
// order's details.
package mm.purchasesdk.core.h;

public class d {

    private String appId;
    private String appKey;
    private String orderId;
    private String leftDay;
    private String orderType;

    public void a(String id, String key) {
        appId = id;
        appKey = key;
    }

    public String b() {
        return appId;
    }

    public String F() {
        return appId;
    }

    public String C() {
        return appKey;
    }

    public String H() {
        return orderId;
    }

    public void Q(String id) {
        orderId = id;
    }

    public void l(String days) {
        leftDay = days;
    }

    public void E(String type) {
        orderType = type;
    }
}
