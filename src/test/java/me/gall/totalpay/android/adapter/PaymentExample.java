/*
 * Shows the host side of both payment adapters. One listener counts and prints each outcome. The
 * SMS adapter pays first and is settled by firing its sent intent with RESULT_OK. The in-app
 * adapter pays next, and the run waits until the listener has seen two outcomes.
 */
package me.gall.totalpay.android.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.mivatix.extension.PayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import me.gall.totalpay.android.PaymentContext;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;

/**
 * The TotalPay host's part for both adapters, on a China Unicom phone: it pays through each and
 * prints the outcome. Not a test; the README runs it with -Dtest=PaymentExample.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample {

	/**
	 * Raised by both listener methods; the final await stops once it reaches 2, one outcome per
	 * adapter.
	 */
	private int outcomes;

	private final TotalPayManager.TotalPayListener listener = new TotalPayManager.TotalPayListener() {
		public void onSuccess(PaymentDetail detail) {
			outcomes++;
			System.out.println("onSuccess: " + detail.getId());
		}

		public void onFail(String message, PaymentDetail detail) {
			outcomes++;
			System.out.println("onFail: " + detail.getId() + ": " + message);
		}
	};

	@Test
	public void payThroughBothAdapters() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The operator is set before the SMS adapter pays; in LinkSMSPaymentAdapterTest, operator
		// 46000 sends no SMS at all.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");

		new LinkSMSPaymentAdapter().pay(new PaymentContext(activity, "gold-500"), LinkSMSPaymentAdapterTest.linkDetail(), listener);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		System.out.println("SMS to " + sms.getDestinationAddress() + ": " + sms.getText());
		// There is no radio here, so the sent intent is fired by hand with RESULT_OK, and the
		// looper is idled to deliver the success.
		sms.getSentIntent().send(activity, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();

		new MMIAPPaymentAdapter().pay(new PaymentContext(activity, "gold-1000"), MMIAPPaymentAdapterTest.mmDetail(), listener);
		PayTest.await(() -> outcomes == 2);
	}
}
