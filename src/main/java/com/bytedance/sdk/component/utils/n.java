package com.bytedance.sdk.component.utils;

// The SDK's logger under its obfuscated name, as the obfuscated callers use it: every call goes to LogUtils
public class n {
    public static void vf(Throwable t) {
        LogUtils.logException(t);
    }

    public static void vf(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void m(String msg) {
        LogUtils.d(msg);
    }

    public static void m(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void qv(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void s(String tag, String msg) {
        LogUtils.error(tag, msg);
    }
}
