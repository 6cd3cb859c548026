/*
 * A static foreground flag with a listener list. The two notify methods set the flag before
 * calling each listener, so a listener that reads isForeground sees the new state.
 */
package com.bytedance.sdk.openadsdk.lifecycle.state;

import java.util.concurrent.CopyOnWriteArrayList;

// Tells its listeners when the host app comes to the front or goes to the back
public class AppStateNotifier {
    public interface Listener {
        void onForeground();

        void onBackground();
    }

    /**
     * Copy-on-write lets listeners add or remove themselves during a notification without an
     * exception. Each loop walks the list as it was when the loop began.
     */
    private static final CopyOnWriteArrayList<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile boolean foreground;

    public static void addListener(Listener listener) {
        if (listener != null) {
            // addIfAbsent keeps a listener added twice from being called twice on one
            // notification.
            LISTENERS.addIfAbsent(listener);
        }
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void notifyForeground() {
        foreground = true;
        for (Listener listener : LISTENERS) {
            listener.onForeground();
        }
    }

    public static void notifyBackground() {
        foreground = false;
        for (Listener listener : LISTENERS) {
            listener.onBackground();
        }
    }
}
