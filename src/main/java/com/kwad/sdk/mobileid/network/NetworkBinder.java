/*
 * Keeps the process's network traffic on a cellular link that has internet capability. bind asks
 * ConnectivityManager for such a network. When one becomes available, the callback binds the whole
 * process to it and calls the listener. Loss or unavailability clears the binding and calls
 * release, which unregisters the callback. Both public methods lock on the instance, and bind
 * creates a new callback only while none is held.
 */
package com.kwad.sdk.mobileid.network;

import guard.strings.codec.impl.core.StringCodec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.shield.runtime.text.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;

/**
 * 蜂窝网络绑定器
 * <p>
 * 将进程网络绑定至蜂窝网络，网络丢失或不可用时解除绑定
 */

public final class NetworkBinder {
    private ConnectivityManager connectivityManager;

    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Written on the ConnectivityManager callback thread and read in bind, hence volatile; it is
     * set true on the first available network and nothing in this class resets it.
     */
    private volatile boolean bound = false;

    private static ConnectivityManager obtainConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(StringCodec.decodeAndDecrypt(new byte[]{}, 77));
    }

    /**
     * 释放并解除绑定
     * */
    public final void release() {
        synchronized (this) {
            // With no registered callback there is nothing to undo, so calls after the first
            // release are no-ops.
            if (networkCallback == null) {
                return;
            }

            try {
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } catch (Exception e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
            // Runs even when unregistering threw, so the process is unbound and the callback
            // cleared either way.
            connectivityManager.bindProcessToNetwork(null);
            networkCallback = null;
        }
    }

    public interface BindListener {
         void onBound();
    }

    @SuppressLint("MissingPermission")
    public final void  bind(Context context, final BindListener listener) {
        synchronized (this) {
            this.connectivityManager = obtainConnectivityManager(context);

            try {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();

                // An existing callback is reused and keeps the listener captured when it was made,
                // so a listener passed to a later bind is not used while that callback exists.
                if (networkCallback == null) {
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public final void onAvailable(Network network) {
                            connectivityManager.bindProcessToNetwork(network);
                            // The bound check makes onBound fire only for the first available
                            // network; later onAvailable calls rebind without notifying.
                            if (listener != null && !bound) {
                                listener.onBound();
                            }
                            bound = true;
                        }

                        @Override
                        public final void onLost(Network network) {
                            connectivityManager.bindProcessToNetwork(null);
                            Logger2.d(StringCodec.decodeAndDecrypt(new byte[]{}, 211),
                                    StringCodec.decodeAndDecrypt(new byte[]{}, 13));
                            release();
                        }

                        @Override
                        public final void onUnavailable() {
                            connectivityManager.bindProcessToNetwork(null);
                            Logger2.d(StringCodec.decodeAndDecrypt(new byte[]{}, 92),
                                    StringDecoder.decode(new byte[]{}, 132));
                            release();
                        }
                    };
                }
                // Once bound is true, bind no longer requests a network and releases instead.
                if (!bound) {
                    connectivityManager.requestNetwork(networkRequest, networkCallback);
                } else {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 168),
                            StringCodec.decodeAndDecrypt(new byte[]{}, 80));
                    release();
                }
            } catch (Exception e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
        }
    }
}
