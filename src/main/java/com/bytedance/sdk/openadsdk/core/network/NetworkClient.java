/*
 * Lazily builds one ComponentHost HTTP client with 10-second connect, read and write timeouts, and
 * gives every caller that same instance.
 */
package com.bytedance.sdk.openadsdk.core.network;

import com.bytedance.sdk.component.host.ComponentHost;

import java.util.concurrent.TimeUnit;

// The SDK's one HTTP client, made on first use
public class NetworkClient {
    private static volatile NetworkClient instance;

    private final ComponentHost client;

    private NetworkClient() {
        client = new ComponentHost.Builder()
                .setConnectTimeout(10L, TimeUnit.SECONDS)
                .setReadTimeout(10L, TimeUnit.SECONDS)
                .setWriteTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    public static NetworkClient getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked check stops two threads from both building a client.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public ComponentHost getClient() {
        return client;
    }
}
