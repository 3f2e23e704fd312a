/*
 * Receives the purchase SDK's callbacks and forwards only the billing result, as a message to
 * IAPHandler. setGold and setTouristId must be called before a purchase starts, because their
 * values are read only when the billing callback arrives and are packed into arg1 and arg2. The
 * init result is only logged, and every other callback does nothing.
 */
package com.mivatix.extension;

import java.util.HashMap;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final static String TAG = "IAPListener";

	private IAPHandler iapHandler;
	private int gold;
	private int touristId;

	public IAPListener(Context _context, IAPHandler _iapHandler) {
		iapHandler = _iapHandler;
	}

	public void setGold(int _gold) {
		gold = _gold;
	}

	public void setTouristId(int _touristId) {
		touristId = _touristId;
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "初始化结果：" + Purchase.getReason(code));
	}

	/**
	 * 102、104 为订购成功：金币数和游客id交给IAPHandler；其余为失败，附失败原因
	 */
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		Message msg;
		// Codes 102 and 104 count as success. Any other code, such as an unpaid order, becomes
		// BILL_FAIL with Purchase.getReason(code) as obj, and the handler appends that to its
		// failure toast.
		if (code == 102 || code == 104) {
			msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH, gold, touristId);
		} else {
			msg = iapHandler.obtainMessage(IAPHandler.BILL_FAIL, Purchase.getReason(code));
		}
		// sendToTarget queues the message on the handler's main looper, so this callback may
		// itself run on any thread.
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
	}

	@Override
	public void onUnsubscribeFinish(int code) {
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}
}
