/*
 * Keeps one process-wide list of network listeners and, on the first registration that comes with
 * a usable context, subscribes once to the system's default-network callback. Capability changes
 * map to wifi or mobile, loss of the network to none, and each listener receives the state in
 * turn. Listeners added without a context are kept, but hear changes only after some later call
 * passes one.
 */
package com.kwad.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners the network state whenever the default network changes.
 */
public final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only once the system callback is in place, so a skipped or failed registration lets a
     * later call try again; read and written only inside the synchronized register method.
     */
    private boolean registered;

    public enum NetworkState {
        NETWORK_NONE, NETWORK_MOBILE, NETWORK_WIFI
    }

    public interface NetworkListener {
        void onNetworkStateChange(NetworkState state);
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(Context context, NetworkListener listener) {
        // A null or already present listener is not added, so no listener is told twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (registered || context == null) {
            return;
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            // A RuntimeException here, such as a SecurityException when the network-state
            // permission is missing, is swallowed and leaves registered false.
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    // Any default network without a wifi transport, ethernet for example, is
                    // reported as mobile.
                    notifyListeners(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            ? NetworkState.NETWORK_WIFI : NetworkState.NETWORK_MOBILE);
                }

                @Override
                public void onLost(Network network) {
                    notifyListeners(NetworkState.NETWORK_NONE);
                }
            });
            registered = true;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Removing the last listener does not unregister the system callback; it stays for the
     * process.
     */
    public void unregisterListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates a snapshot of the copy-on-write list, so listeners may be added or removed from
     * other threads or from inside a callback during delivery.
     */
    private void notifyListeners(NetworkState state) {
        for (NetworkListener listener : listeners) {
            listener.onNetworkStateChange(state);
        }
    }
}
