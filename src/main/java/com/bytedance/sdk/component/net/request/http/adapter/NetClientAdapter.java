/*
 * Adapts a NetClient to okhttp's Dns interface, so an SDK host lookup can be passed to the inner
 * client's builder.
 */
package com.bytedance.sdk.component.net.request.http.adapter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * A {@link NetClient} lookup used by the inner client
 */
public class NetClientAdapter implements Dns {
    private final NetClient client;

    public NetClientAdapter(NetClient client) {
        this.client = client;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // Exceptions from the NetClient, such as UnknownHostException, reach okhttp as they are.
        return client.lookup(host);
    }
}
