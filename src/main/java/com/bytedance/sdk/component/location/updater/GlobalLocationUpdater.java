package com.bytedance.sdk.component.location.updater;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

// Refreshes the location for every registered updater, at most once in the given number of seconds
public class GlobalLocationUpdater {
    public interface Updater {
        void refresh(Context context);
    }

    private static final CopyOnWriteArrayList<Updater> UPDATERS = new CopyOnWriteArrayList<>();
    private static volatile long lastRefreshMillis;

    public static void register(Updater updater) {
        if (updater != null) {
            UPDATERS.addIfAbsent(updater);
        }
    }

    public static void refreshForContext(Context context, int minIntervalSeconds) {
        long now = System.currentTimeMillis();
        if (context == null || now - lastRefreshMillis < minIntervalSeconds * 1000L) {
            return;
        }
        lastRefreshMillis = now;
        for (Updater updater : UPDATERS) {
            updater.refresh(context);
        }
    }
}
