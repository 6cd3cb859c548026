/*
 * Keeps one process-wide listener list and a single connectivity receiver. The receiver is
 * registered on the application context the first time register is given a non-null context. On
 * each broadcast the receiver asks DeviceUtils for the network type and then calls every listener
 * in turn. unregister only drops a listener, and the receiver stays registered.
 */
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

// Tells its listeners when the network changes: connected or not, and the network type (DeviceUtils codes)
public class NetworkStateMonitor {
    public interface Listener {
        void onStateChanged(Context context, Intent intent, boolean connected, int state);
    }

    /**
     * Copy-on-write, so the receiver can iterate while other threads add or remove listeners;
     * addIfAbsent means a listener is never called twice per broadcast.
     */
    private static final CopyOnWriteArrayList<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile boolean registered;

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = DeviceUtils.getNetworkType(context);
            // Any type other than DeviceUtils.NETWORK_NONE counts as connected.
            boolean connected = state != DeviceUtils.NETWORK_NONE;
            for (Listener listener : LISTENERS) {
                try {
                    listener.onStateChanged(context, intent, connected, state);
                } catch (Throwable t) {
                    // A listener that throws is logged here, and the listeners after it still get
                    // the state.
                    LogUtils.logException(t);
                }
            }
        }
    };

    public static void register(Listener listener, Context context) {
        if (listener != null) {
            LISTENERS.addIfAbsent(listener);
        }
        // Checked without the lock first. A null context still adds the listener, which then waits
        // for a later call that brings a context.
        if (registered || context == null) {
            return;
        }
        synchronized (NetworkStateMonitor.class) {
            if (registered) {
                return;
            }
            try {
                context.getApplicationContext().registerReceiver(RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                // Set only after registration succeeds, so a failed attempt is retried on the next
                // call.
                registered = true;
            } catch (Throwable t) {
                LogUtils.logException(t);
            }
        }
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }
}
