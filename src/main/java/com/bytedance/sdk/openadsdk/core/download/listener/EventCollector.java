/*
 * Each callback is repeated to every listener given to add, in the order they were added, and
 * clear removes them all. The list is copy-on-write, so a loop iterates over the snapshot it
 * started with. A listener added or cleared while an event is being delivered does not throw, and
 * does not change which listeners hear that event.
 */
package com.bytedance.sdk.openadsdk.core.download.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The download listeners a controller's views add: each download event goes on to all of them
public class EventCollector implements TTAppDownloadListener {

    /**
     * Copy-on-write, so add and clear can happen during delivery without a
     * ConcurrentModificationException; the loops below never change the list.
     */
    private final List<TTAppDownloadListener> listeners = new CopyOnWriteArrayList<>();

    public void add(TTAppDownloadListener listener) {
        // Null and a listener already in the list (by equals) are skipped, so a listener added
        // twice still hears each event only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clear() {
        listeners.clear();
    }

    @Override
    public void onIdle() {
        // Listeners are called in add order, and an exception from one is not caught here, so the
        // listeners after it would not hear that event.
        for (TTAppDownloadListener l : listeners) {
            l.onIdle();
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        for (TTAppDownloadListener l : listeners) {
            l.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        for (TTAppDownloadListener l : listeners) {
            l.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        for (TTAppDownloadListener l : listeners) {
            l.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        for (TTAppDownloadListener l : listeners) {
            l.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        for (TTAppDownloadListener l : listeners) {
            l.onInstalled(fileName, appName);
        }
    }
}
