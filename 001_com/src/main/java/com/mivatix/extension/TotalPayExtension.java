/*
 * Wraps the MM purchase SDK for buying gold. The constructor sets the app credentials and
 * initializes the static Purchase instance with an IAPListener built around an IAPHandler. pay
 * then maps a gold amount of 1000, 2500, 5000 or 10000 to its pay code and places the order
 * through that listener.
 */
package com.mivatix.extension;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import mm.purchasesdk.Purchase;

public class TotalPayExtension {

	// 商家在mm的唯一id和key
	private final static String APPID = "YOUR_MM_APPID";
	private final static String APPKEY = "YOUR_MM_APPKEY";
	
	private Context context;
	public static Purchase purchase;
	static ProgressDialog progressDialog;
	private IAPListener mListener;
	
	public TotalPayExtension(Context _context) {
		context = _context;
		// The context must be an Activity, or this cast throws ClassCastException.
		IAPHandler iapHandler = new IAPHandler((Activity) context);
		mListener = new IAPListener(context, iapHandler);
		purchase = Purchase.getInstance();
		// SDK failures are only printed, so construction still completes.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	/**
	 * 计费点列表：金币数 1000、2500、5000、10000 各对应一个计费点
	 */
	public void pay(int gold, int touristId) {
		String payCode = null;
		// These values are stored on the shared listener before the order, so it carries this
		// purchase's values.
		mListener.setGold(gold);
		mListener.setTouristId(touristId);
		switch (gold) {
		case 1000:
			payCode = "YOUR_MM_PAYCODE_01";
			break;
		case 2500:
			payCode = "YOUR_MM_PAYCODE_02";
			break;
		case 5000:
			payCode = "YOUR_MM_PAYCODE_03";
			break;
		case 10000:
			payCode = "YOUR_MM_PAYCODE_04";
			break;
		}
		try {
			purchase.order(context, payCode, mListener);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
