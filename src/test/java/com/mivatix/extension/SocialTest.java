/*
 * Exercises Sina, Tencent and WeChat sharing through MainActivity's static test hook. sinaLogin
 * and tcLogin each carry a login up to the moment the activity receives its result. The tests then
 * check login state, the posts kept by the Weibo API classes, dialogs and toasts. Since JUnit
 * builds a new instance per test, each test gets a freshly launched activity.
 */
package com.mivatix.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivatix.lineboom.wxapi.MainActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.weibo.sdk.android.SsoHandler;
import com.weibo.sdk.android.StatusesAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	private final MainActivity activity = MainActivityTest.launch(new Intent());

	private void sinaLogin() {
		MainActivity.test(1, 3);
		MainActivityTest.idle();
		ShadowActivity.IntentForResult sso = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SsoHandler.ACTION_SSO, sso.intent.getAction());
		// Replying RESULT_OK with a token, an expiry in seconds and a uid gives the SSO handler
		// the values it stores; "3600" keeps the token valid for an hour.
		shadowOf(activity).receiveResult(sso.intent, Activity.RESULT_OK, new Intent()
				.putExtra("access_token", "sina-token").putExtra("expires_in", "3600").putExtra("uid", "42"));
	}

	private void tcLogin() {
		MainActivity.test(11, 5);
		MainActivityTest.idle();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, login.requestCode);
		// The Authorize screen is built from the very intent that was started, and its first
		// content view is clicked so it finishes. Its result code is then handed back to the
		// activity under request code 101.
		Authorize authorize = Robolectric.buildActivity(Authorize.class, login.intent).setup().get();
		((android.view.ViewGroup) authorize.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(authorize.isFinishing());
		shadowOf(activity).receiveResult(login.intent, shadowOf(authorize).getResultCode(), null);
	}

	private static void confirmLatestDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainActivityTest.idle();
	}

	private static String lastPost(List<String[]> posts) {
		// Each kept post is an array with the token at index 0 and the text at index 1; the last
		// element is the newest post.
		return posts.get(posts.size() - 1)[1];
	}

	@Test
	public void loginsKeepTokensAndLogOut() {
		sinaLogin();
		tcLogin();
		assertTrue(MainActivity.isSinaLogin());
		assertTrue(MainActivity.isTCLogin());
		MainActivity.test(2);
		MainActivity.test(12);
		MainActivityTest.idle();
		assertFalse(MainActivity.isSinaLogin());
		assertFalse(MainActivity.isTCLogin());
	}

	@Test
	public void cancelledSinaLoginLetsTencentResultThrough() {
		MainActivity.test(1, 3);
		MainActivityTest.idle();
		ShadowActivity.IntentForResult sso = shadowOf(activity).getNextStartedActivityForResult();
		// A cancelled SSO reply must leave Sina logged out, and the Tencent login that follows
		// must still succeed, so the ended Sina login does not take the next result.
		shadowOf(activity).receiveResult(sso.intent, Activity.RESULT_CANCELED, null);
		assertFalse(MainActivity.isSinaLogin());
		tcLogin();
		assertTrue(MainActivity.isTCLogin());
	}

	@Test
	public void shareAndUpdateAlertPostWithToken() {
		sinaLogin();
		MainActivity.test(3);
		MainActivityTest.idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("sina-token", StatusesAPI.POSTS.get(StatusesAPI.POSTS.size() - 1)[0]);

		MainActivity.test(4, 120, 7);
		MainActivityTest.idle();
		confirmLatestDialog();
		// The share text includes the app name from resources, which these assertions expect to
		// contain LineBoom.
		assertTrue(lastPost(StatusesAPI.POSTS).contains("LineBoom"));
		assertTrue(lastPost(StatusesAPI.POSTS).endsWith("120，7"));

		tcLogin();
		MainActivity.test(14, 300, 2);
		MainActivityTest.idle();
		confirmLatestDialog();
		assertTrue(lastPost(WeiboAPI.POSTS).endsWith("300，2"));
	}

	@Test
	public void postWithoutLoginFails() {
		int posts = WeiboAPI.POSTS.size();
		MainActivity.test(8, 0);
		MainActivityTest.idle();
		confirmLatestDialog();
		assertEquals("分享失败，请先登录微博", ShadowToast.getTextOfLatestToast());
		// Without a Tencent login, the confirmed dialog's post fails with the login hint, and
		// WeiboAPI's post count stays where it was.
		assertEquals(posts, WeiboAPI.POSTS.size());
	}

	@Test
	public void logoutAlertLogsOutOfBoth() {
		sinaLogin();
		tcLogin();
		MainActivity.test(15, 0);
		MainActivityTest.idle();
		confirmLatestDialog();
		assertFalse(MainActivity.isSinaLogin());
		assertFalse(MainActivity.isTCLogin());
	}

	@Test
	public void networkConnectedBothWays() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network makes the check true; setting the active network to null makes
		// getActiveNetworkInfo return null, and the check false.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(MainActivity.isNetworkConnected());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(MainActivity.isNetworkConnected());
	}

	@Test
	public void weChatShareSendsRequest() {
		// SENT is static, so it is cleared first to make index 0 this test's own request.
		WXAPIFactory.SENT.clear();
		MainActivity.test(41);
		MainActivityTest.idle();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
		assertTrue(req.message.mediaObject.text.contains("LineBoom"));
	}
}
