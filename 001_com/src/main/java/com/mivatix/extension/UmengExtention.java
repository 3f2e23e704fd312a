/*
 * Thin wrapper over Umeng analytics and feedback that uses the context given at construction for
 * every call.
 */
package com.mivatix.extension;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class UmengExtention {

	public final static int FEEDBACK = 0x2A;
	public final static int EVENT = 0x2B;
	
	private Context context;
	
	public UmengExtention(Context _context) {
		context = _context;
	}
	
	public void event(String eventName) {
		MobclickAgent.onEvent(context, eventName);
	}

	public void feedback() {
		// A new FeedbackAgent is built on each call.
		FeedbackAgent agent = new FeedbackAgent(context);
		agent.startFeedbackActivity();
	}
	
}
