package com.bytedance.sdk.component.utils;

import android.util.Log;

// Logs an exception the SDK caught and goes on from
public class ExceptionLogger {
    public static void log(Throwable t) {
        Log.w("TTAdSdk", "caught", t);
    }
}
