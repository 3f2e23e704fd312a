/*
 * Drives MainActivity under Robolectric through launch, the back key, WeChat reply intents,
 * session reports and its static test hook, checking the toasts, dialogs, started activities and
 * reports that result. launch runs the full create-start-resume setup, and idle drains the main
 * looper so posted work runs before the asserts. Other test classes reuse both helpers.
 */
package com.mivatix.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mivatix.lineboom.R;
import com.mivatix.lineboom.wxapi.MainActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackActivity;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity launch(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchRegistersWeChatChecksUpdateAndInitsBilling() {
		// The update-check count is read before launch, so the test holds however many checks
		// earlier tests made.
		int checks = UmengUpdateAgent.checks;
		MainActivity activity = launch(new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0));
		assertTrue(WXAPIFactory.REGISTERED.contains("YOUR_WX_APP_ID"));
		assertEquals(activity.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
		assertEquals(checks + 1, UmengUpdateAgent.checks);
		// Billing init ends off the main thread, so its log line is polled through
		// PayTest.awaitLog rather than asserted at once.
		PayTest.awaitLog("IAPListener", "初始化结果：初始化成功");
	}

	@Test
	public void backKeyConfirmFinishes() {
		MainActivity activity = launch(new Intent());
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.infoicon, shadowOf(dialog).getIconId());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling first lets any work posted by the click run before isFinishing is checked.
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weChatReplyShowsEachErrcodeText() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// Each pair is an error code for the reply intent and the string its toast must show; -5
		// has no pair of its own and expects the unknown text.
		int[][] cases = {{0, R.string.errcode_success}, {-2, R.string.errcode_cancel},
				{-4, R.string.errcode_deny}, {-5, R.string.errcode_unknown}};
		for (int[] c : cases) {
			// newIntent delivers each intent to the one running activity, so a single launch
			// covers all four codes.
			controller.newIntent(new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, c[0]));
			assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void resumeAndPauseReportSession() {
		MobclickAgent.REPORTS.clear();
		Robolectric.buildActivity(MainActivity.class).setup().pause();
		String name = MainActivity.class.getName();
		// Pausing right after setup gives exactly one resume and one pause report, in that order.
		assertEquals("[resume " + name + ", pause " + name + "]", MobclickAgent.REPORTS.toString());
	}

	@Test
	public void feedbackOpensScreen() {
		MainActivity activity = launch(new Intent());
		MainActivity.test(42);
		idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void eventReportsItsName() {
		launch(new Intent());
		MobclickAgent.REPORTS.clear();
		MainActivity.test(43, 7);
		MainActivity.test(43, 1, 2);
		idle();
		// Per this list, the one-argument event reports its value 7, and the two-argument form
		// reports null.
		assertEquals("[event 7, event null]", MobclickAgent.REPORTS.toString());
	}
}
