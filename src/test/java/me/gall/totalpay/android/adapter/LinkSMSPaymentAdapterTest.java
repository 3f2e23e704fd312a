/*
 * Tests the SMS payment adapter on a SIM whose operator code is set before each test. pay hands
 * the adapter a PaymentContext and a detail, then reads the last SMS that SmsManager recorded.
 * report fires that SMS's sent intent with a chosen result code and idles the looper. Outcomes
 * turns listener calls into lines, and records reads BillingRecorder's preferences, keyed by
 * number.
 */
package me.gall.totalpay.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.linktech.linksmspayment.utiltools.AES;
import com.linktech.linksmspayment.utiltools.ResourceTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.gall.totalpay.android.BillingRecorder;
import me.gall.totalpay.android.PaymentContext;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;
import me.gall.totalpay.android.base.BasePaymentAdapter;

@RunWith(RobolectricTestRunner.class)
public class LinkSMSPaymentAdapterTest {

	/** Collects what the host's listener is told, one line per outcome. */
	static class Outcomes implements TotalPayManager.TotalPayListener {
		final List<String> lines = new ArrayList<String>();

		public void onSuccess(PaymentDetail detail) {
			lines.add("success " + detail.getId());
		}

		public void onFail(String message, PaymentDetail detail) {
			lines.add("fail " + message);
		}
	}

	/** The billing records, oldest first. */
	static List<String> records(Context context) {
		// Keys are numbers stored as strings, so a TreeMap on their integer values gives numeric
		// order; plain string order would put "10" before "2".
		TreeMap<Integer, String> byNumber = new TreeMap<Integer, String>();
		for (Map.Entry<String, ?> e : context.getSharedPreferences(BillingRecorder.PREFS, 0).getAll().entrySet()) {
			byNumber.put(Integer.valueOf(e.getKey()), (String) e.getValue());
		}
		return new ArrayList<String>(byNumber.values());
	}

	private Activity activity;
	private final Outcomes outcomes = new Outcomes();

	@Before
	public void unicomSim() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		// The last sent message is cleared, so a null from pay means this test sent no SMS.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	static PaymentDetail linkDetail() {
		Map<String, String> params = new HashMap<String, String>();
		// Spaces surround the soft code here, while the SHA-1 key in sentSmsPays uses "1001", so
		// the test expects the adapter to trim it.
		params.put("softcode", " 1001 ");
		params.put("softkey", "k3y");
		params.put("costmoney", "5");
		params.put("goodsubid", "0105036001");
		params.put("packagename", "astjxmjbtsq.wolink");
		params.put("channelid", "U001");
		return new PaymentDetail("link-5", params);
	}

	private ShadowSmsManager.TextSmsParams pay(PaymentDetail detail) {
		new LinkSMSPaymentAdapter().pay(new PaymentContext(activity, "gold-500"), detail, outcomes);
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** The radio's sent report, through the SMS's own sent intent. */
	private void report(ShadowSmsManager.TextSmsParams sms, int resultCode) throws Exception {
		sms.getSentIntent().send(activity, resultCode, null);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void sentSmsPays() throws Exception {
		ShadowSmsManager.TextSmsParams sms = pay(linkDetail());
		assertEquals("1065556005036001001", sms.getDestinationAddress());
		String body = sms.getText();
		// The 69 characters are a five-character prefix, a 32-character password at 5..37, and 32
		// characters that must equal the first 32 hex digits of the password's first 16
		// characters, encrypted under the SHA-1 of package name, soft code, soft key and "2".
		assertEquals(69, body.length());
		assertTrue(body.startsWith("DC501"));
		String password = body.substring(5, 37);
		String key = ResourceTool.sha1("astjxmjbtsq.wolink" + "1001" + "k3y" + "2");
		assertEquals(AES.encryptData(password.substring(0, 16), key).substring(0, 32), body.substring(37));

		report(sms, Activity.RESULT_OK);
		assertEquals("[success link-5]", outcomes.lines.toString());
		// Each record joins status, detail id, the context's item and the error text with "|";
		// this success has status 3 and a null error.
		assertEquals("[3|link-5|gold-500|null]", records(activity).toString());
	}

	@Test
	public void failedAndUnansweredSmsFail() throws Exception {
		report(pay(linkDetail()), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		pay(linkDetail());
		// Idling the looper for the adapter's SMS timeout, with no sent report, lets the timeout
		// fire and fail the second payment.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BasePaymentAdapter.SMS_TIMEOUT_MS));
		assertEquals("[fail 短信发送失败，错误码：1, fail 发送短信超时]", outcomes.lines.toString());
		// Both failures are recorded with status 1 and their own message.
		assertEquals("[1|link-5|gold-500|短信发送失败，错误码：1, 1|link-5|gold-500|发送短信超时]",
				records(activity).toString());
	}

	@Test
	public void refusedBeforeAnySms() {
		pay(new PaymentDetail("old", new HashMap<String, String>()));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		assertNull(pay(linkDetail()));
		PackageInfo lbe = new PackageInfo();
		lbe.packageName = "com.lbe.security";
		shadowOf(activity.getPackageManager()).installPackage(lbe);
		pay(linkDetail());
		// Of the three pays, the one without parameters fails the data version check, the one on
		// operator 46000 sends no SMS and adds no outcome line, and the one with com.lbe.security
		// installed fails with a request to uninstall it.
		assertEquals("[fail 计费数据版本不一致, fail 请先卸载LBE安全大师，该软件会导致支付功能异常]", outcomes.lines.toString());
	}
}
