/*
 * Wraps one Context for two account helpers: a connectivity check, and a confirmation dialog whose
 * confirm button logs out of both Sina and Tencent Weibo by building a fresh extension of each
 * around the same context.
 */
package com.mivatix.extension;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AccountExtension {

	private Context context;

	public AccountExtension(Context _context) {
		context = _context;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no active network, so the null test must
		// come first; a network that exists but is not yet connected also counts as false.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 确认后同时注销新浪微博和腾讯微博
	 */
	public void logoutAlert(int object) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("提示");
		dialog.setMessage("确定要注销微博账号吗?");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new SinaWeiboExtension(context).logOut();
				new TCWeiboExtension(context).logOut();
			}
		});
		dialog.setNeutralButton("取消", null);
		dialog.show();
	}
}
