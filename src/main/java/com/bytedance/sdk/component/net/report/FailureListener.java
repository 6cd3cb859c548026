/*
 * Called back when a call of the inner client fails, either as a whole or while connecting to one
 * address through one proxy.
 */
package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.http.client.ConfigListener;
import com.bytedance.sdk.component.http.client.Protocol;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Told of calls of the inner client that failed
 */
public interface FailureListener {
    void onFailure(ConfigListener call, IOException ioe);

    /**
     * Reports the address, proxy and protocol that were tried, along with the error.
     */
    void onConnectFailed(ConfigListener call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe);
}
