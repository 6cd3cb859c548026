/*
 * Reads the night bits from the receiving context's configuration on every broadcast and hands
 * that value to each registered listener. Listeners sit in a weak-keyed set, so a listener that
 * nothing else references drops out without being removed.
 */
package com.bytedance.sdk.component.adexpress.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells its listeners the current theme (the UI mode's night bits) whenever it receives a broadcast.
 */
public class ThemeStatusBroadcastReceiver extends BroadcastReceiver {
    private final Set<ThemeListener> listeners = Collections.newSetFromMap(new WeakHashMap<ThemeListener, Boolean>());

    public void addListener(ThemeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ThemeListener[] current;
        synchronized (listeners) {
            // Snapshot under the lock and call outside it, so a listener may add listeners while
            // it is being called without breaking the iteration.
            current = listeners.toArray(new ThemeListener[0]);
        }
        for (ThemeListener listener : current) {
            listener.onThemeChanged(nightMode);
        }
    }
}
