// Stand-in for the MM billing SDK (a billing service, not here): the last status code.
package mm.purchasesdk.core;

public class f_2 {

    private static int statusCode;

    public static int getStatusCode() {
        return statusCode;
    }

    public static void setStatusCode(int code) {
        statusCode = code;
    }
}
