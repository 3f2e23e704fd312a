// Stand-in for Umeng's analytics SDK (an analytics service, not here): it keeps and logs what the
// service would receive, one line per report, in REPORTS.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public static final List<String> REPORTS = new ArrayList<String>();

    public static void onResume(Context context) {
        report("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        report("pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        report("event " + eventId);
    }

    private static void report(String line) {
        REPORTS.add(line);
        Log.i("MobclickAgent", line);
    }
}
