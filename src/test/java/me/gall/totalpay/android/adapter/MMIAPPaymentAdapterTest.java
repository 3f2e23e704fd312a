/*
 * Tests the in-app purchase adapter in one ordered test. The first pay shows a progress dialog,
 * runs init, then orders and fails while unpaid. After setPaid(true), the second pay orders at
 * once and succeeds. Both listener lines and both billing records are checked through
 * LinkSMSPaymentAdapterTest's Outcomes and records helpers.
 */
package me.gall.totalpay.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.mivatix.extension.PayTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import me.gall.totalpay.android.PaymentContext;
import me.gall.totalpay.android.PaymentDetail;

@RunWith(RobolectricTestRunner.class)
public class MMIAPPaymentAdapterTest {

	static PaymentDetail mmDetail() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("APPID", "300008");
		params.put("APPKEY", "KEY8");
		params.put("PAYCODE", "30000801");
		return new PaymentDetail("mm-1", params);
	}

	@After
	public void unpaid() {
		mm.purchasesdk.core.c.a.setPaid(false);
	}

	// The adapter's init flag is static, so the first pay and the later one are one test.
	@Test
	public void firstPayInitsThenOrdersAndLaterPayOrdersAtOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaymentContext context = new PaymentContext(activity, "gold-1000");
		LinkSMSPaymentAdapterTest.Outcomes outcomes = new LinkSMSPaymentAdapterTest.Outcomes();
		List<String> lines = outcomes.lines;

		new MMIAPPaymentAdapter().pay(context, mmDetail(), outcomes);
		Dialog progress = ShadowDialog.getLatestDialog();
		// The dialog is still showing when pay returns, because the order goes on off the main
		// thread; await then idles until one outcome line arrives and the dialog is gone.
		assertTrue(progress.isShowing());
		PayTest.await(() -> lines.size() == 1);
		assertFalse(progress.isShowing());
		assertEquals("fail 订购结果：订购失败：未完成付费", lines.get(0));

		mm.purchasesdk.core.c.a.setPaid(true);
		new MMIAPPaymentAdapter().pay(context, mmDetail(), outcomes);
		PayTest.await(() -> lines.size() == 2);
		// assertSame shows the second pay opened no new dialog, so the latest dialog is still the
		// first one.
		assertSame(progress, ShadowDialog.getLatestDialog());
		assertEquals("success mm-1", lines.get(1));

		List<String> records = LinkSMSPaymentAdapterTest.records(activity);
		assertEquals("1|mm-1|gold-1000|订购失败：未完成付费", records.get(0));
		// The success record's error field begins with the app id and a dash; only that prefix is
		// checked.
		assertTrue(records.get(1), records.get(1).startsWith("3|mm-1|gold-1000|300008-"));
	}
}
