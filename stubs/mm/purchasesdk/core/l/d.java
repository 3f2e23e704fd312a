// Stand-in for the MM billing SDK (a billing service, not here): global flags (first run, message type V).
package mm.purchasesdk.core.l;

public class d {

    public static int V;
    private static boolean firstRun;

    public static boolean f() {
        return firstRun;
    }

    public static void f(boolean value) {
        firstRun = value;
    }
}
