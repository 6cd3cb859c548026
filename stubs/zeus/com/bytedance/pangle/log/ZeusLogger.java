// Stand-in for Zeus's logger: android.util.Log; error reports also go to the log.
package com.bytedance.pangle.log;

import android.util.Log;

public class ZeusLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void errReport(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void errReport(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
