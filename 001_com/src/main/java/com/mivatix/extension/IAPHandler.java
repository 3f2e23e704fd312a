/*
 * Turns billing outcomes into long toasts on the main thread: BILL_FINISH shows the gold count
 * carried in arg1, and BILL_FAIL shows whatever reason object arrives in obj.
 */
package com.mivatix.extension;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {

	public final static int BILL_FINISH = 10001;
	public final static int BILL_FAIL = 10002;

	private Activity context;

	public IAPHandler(Activity _context) {
		// Bound to the main looper, so messages sent from the billing thread are handled on the
		// thread where toasts can be shown.
		super(Looper.getMainLooper());
		context = _context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case BILL_FINISH:
			// arg1 为金币数，arg2 为游客id
			Toast.makeText(context, "购买成功，获得" + msg.arg1 + "金币", Toast.LENGTH_LONG).show();
			break;
		case BILL_FAIL:
			Toast.makeText(context, "购买失败：" + msg.obj, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
