/*
 * Receives download progress from another process through the IDownloadListener binder and replays
 * each event on the main thread to the host's TTAppDownloadListener, with its arguments unchanged.
 * Every event goes through post, so events reach the host in the order they arrived. release
 * detaches both the listener and the handler, and any later event is dropped.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.listener;

import android.os.Handler;

import app.core.cache.AppExecutors;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.IDownloadListener;

// Hands download events that arrive from another process to the host's download listener on the main thread
public class RemoteDownloadListener extends IDownloadListener.Stub {

    private TTAppDownloadListener listener;

    private Handler mainHandler = AppExecutors.mainHandler;

    public RemoteDownloadListener(TTAppDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the handler into a local once, so a concurrent release can't null it between the check
     * and the post; after release, nothing is queued.
     */
    private void post(Runnable task) {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.post(task);
        }
    }

    /**
     * Events queued before this call still run, but they find no listener and do nothing.
     */
    public void release() {
        listener = null;
        mainHandler = null;
    }

    @Override
    public void onIdle() {
        post(() -> {
            // The listener is read when the task runs, not when it is posted, so a release in
            // between turns the task into a no-op.
            TTAppDownloadListener current = listener;
            if (current != null) current.onIdle();
        });
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        post(() -> {
            TTAppDownloadListener current = listener;
            if (current != null) current.onDownloadActive(totalBytes, currBytes, fileName, appName);
        });
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        post(() -> {
            TTAppDownloadListener current = listener;
            if (current != null) current.onDownloadPaused(totalBytes, currBytes, fileName, appName);
        });
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        post(() -> {
            TTAppDownloadListener current = listener;
            if (current != null) current.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        });
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        post(() -> {
            TTAppDownloadListener current = listener;
            if (current != null) current.onDownloadFinished(totalBytes, fileName, appName);
        });
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        post(() -> {
            TTAppDownloadListener current = listener;
            if (current != null) current.onInstalled(fileName, appName);
        });
    }
}
