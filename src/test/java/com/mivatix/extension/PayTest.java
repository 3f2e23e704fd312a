/*
 * Checks the purchase path end to end. payAndAwaitToast launches MainActivity, drops earlier
 * toasts, starts a purchase through the test hook with a tourist id and gold count, and polls
 * until the IAPHandler toast appears. await and awaitLog are shared with other tests that wait on
 * the billing thread.
 */
package com.mivatix.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivatix.lineboom.wxapi.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** Idles the main looper until done holds, while the billing task thread works. */
	public static void await(BooleanSupplier done) {
		// Up to 1000 rounds of idling plus a 10 ms sleep, about ten seconds, before the final
		// assert fails with "timed out". The condition is checked before each round, so one that
		// is already true returns without idling.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	public static void awaitLog(String tag, String msg) {
		await(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg)));
	}

	static String payAndAwaitToast(int touristId, int gold) {
		MainActivityTest.launch(new Intent());
		// Dropping any earlier toast means the wait below ends only on the purchase result.
		ShadowToast.reset();
		MainActivity.test(6, touristId, gold);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@After
	public void unpaid() {
		mm.purchasesdk.core.c.a.setPaid(false);
	}

	@Test
	public void unpaidOrderShowsFailure() {
		assertEquals("购买失败：订购失败：未完成付费", payAndAwaitToast(9, 1000));
	}

	@Test
	public void paidOrderShowsGold() {
		mm.purchasesdk.core.c.a.setPaid(true);
		assertEquals("购买成功，获得2500金币", payAndAwaitToast(9, 2500));
	}

	@Test
	public void goldWithoutPayCodeFails() {
		mm.purchasesdk.core.c.a.setPaid(true);
		// Per the test's name, 1234 gold matches no pay code, so even a paid order fails with the
		// invalid-code reason.
		assertEquals("购买失败：订购失败：计费代码无效", payAndAwaitToast(9, 1234));
	}
}
