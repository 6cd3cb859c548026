package com.bytedance.sdk.openadsdk.core.async;

// Whether the device's addresses are read again in the background while the kept ones are handed out (off unless set)
public class NetworkInfo2 {
    private static volatile boolean asyncRefreshEnabled;

    public static boolean isAsyncRefreshEnabled() {
        return asyncRefreshEnabled;
    }
}
