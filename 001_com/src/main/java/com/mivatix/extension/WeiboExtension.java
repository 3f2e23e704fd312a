/*
 * Subclasses supply post, isLogin and logOut; this class runs the flow around them. share posts
 * the invitation text at once. Both update alerts first show the text in a dialog and post only
 * when the user confirms. Either way, postAndShow calls the subclass's post and toasts either
 * success or a login hint.
 */
package com.mivatix.extension;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.mivatix.lineboom.R;

/**
 * Sharing shared by the Sina and Tencent Weibo extensions: each posts through its own SDK.
 */
abstract class WeiboExtension {

	protected Context context;

	WeiboExtension(Context _context) {
		context = _context;
	}

	static String shareText(Context context) {
		return "我正在玩《" + context.getString(R.string.app_name) + "》，快来一起玩吧！";
	}

	/** Posts text with the kept token; false when the post is refused. */
	abstract boolean post(String text);

	public abstract boolean isLogin();

	public abstract void logOut();

	public void share() {
		postAndShow(shareText(context));
	}

	public void updateAlert(int a, int b) {
		// For example, a = 120 and b = 7 append a score part ending in "120，7", joined by a
		// full-width comma.
		alert(shareText(context) + "我的新成绩：" + a + "，" + b);
	}

	public void updateAlert2(int object) {
		alert(shareText(context));
	}

	private void postAndShow(String text) {
		boolean posted = post(text);
		// Any false from post, whether from an empty token or a refused post, shows the same login
		// hint.
		Toast.makeText(context, posted ? "分享成功" : "分享失败，请先登录微博", Toast.LENGTH_LONG).show();
	}

	private void alert(final String text) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("分享到微博");
		dialog.setMessage(text);
		dialog.setPositiveButton("发布", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				postAndShow(text);
			}
		});
		dialog.setNeutralButton("取消", null);
		dialog.show();
	}
}
