package com.kwad.sdk.export.proxy;

/**
 * Tells a download listener, when there is one, what happened.
 */
public final class AdHttpResponseHelper {
    private AdHttpResponseHelper() {
    }

    public static void notifyResponseStart(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseStart();
        }
    }

    /** Returns whether the listener asks the download to stop. */
    public static boolean notifyResponseProgress(AdHttpResponseListener listener, long downloaded, long total) {
        return listener != null && listener.onResponseProgress(downloaded, total);
    }

    public static void notifyResponseEnd(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseEnd();
        }
    }
}
