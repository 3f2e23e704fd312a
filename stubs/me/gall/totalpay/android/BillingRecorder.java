// Stand-in for the TotalPay payment host (a billing service, not here): it keeps one record per outcome in the
// app's SharedPreferences "totalpay_records", keyed by its number, as
// "chargeId|detailId|billing|reason".
package me.gall.totalpay.android;

import android.content.Context;
import android.content.SharedPreferences;

public class BillingRecorder {

    public static final String PREFS = "totalpay_records";

    private final SharedPreferences prefs;

    private BillingRecorder(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static BillingRecorder getInstance(Context context) {
        return new BillingRecorder(context);
    }

    public void record(String chargeId, PaymentDetail detail, String billing, String reason) {
        String line = chargeId + "|" + (detail == null ? null : detail.getId()) + "|" + billing + "|" + reason;
        prefs.edit().putString(String.valueOf(prefs.getAll().size()), line).commit();
    }
}
