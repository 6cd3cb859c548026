package com.bytedance.sdk.openadsdk.core;

// The bid token of the last ad shown, kept for the next bid request
public class BidTokenCache {
    private static final BidTokenCache INSTANCE = new BidTokenCache();

    private volatile String token;

    public static BidTokenCache getInstance() {
        return INSTANCE;
    }

    public void cacheToken(String token) {
        if (token != null && !token.isEmpty()) {
            this.token = token;
        }
    }
}
