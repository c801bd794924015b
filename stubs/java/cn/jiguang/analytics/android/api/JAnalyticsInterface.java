/*
 * Stand-in for the analytics SDK's JAnalyticsInterface (the real SDK is not served here).
 * Only the members the app calls; it logs the page events and sends nothing.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    private static final String TAG = "JAnalytics";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void initCrashHandler(Context context) {
        Log.d(TAG, "crash handler");
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end: " + page);
    }
}
