package com.bytedance.sdk.openadsdk.api;

import android.util.Log;

// Reports a caught error; here it goes to the log
public class ErrorReporter {
    public static void report(Throwable t) {
        Log.w("TTAdSdk", String.valueOf(t), t);
    }
}
