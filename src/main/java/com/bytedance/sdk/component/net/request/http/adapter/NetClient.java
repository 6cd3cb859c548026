package com.bytedance.sdk.component.net.request.http.adapter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Host lookup a client can be given in place of the system's
 */
public interface NetClient {
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
