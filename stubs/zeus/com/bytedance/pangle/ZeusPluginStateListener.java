// Stand-in for Zeus's plugin state broadcast: listeners get (package, state) on each change.
package com.bytedance.pangle;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZeusPluginStateListener {
    private static final CopyOnWriteArrayList<ZeusPluginStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    public abstract void onPluginStateChange(String packageName, int state);

    public static void register(ZeusPluginStateListener listener) {
        LISTENERS.add(listener);
    }

    public static void postStateChange(String packageName, int state) {
        for (ZeusPluginStateListener listener : LISTENERS) {
            listener.onPluginStateChange(packageName, state);
        }
    }
}
