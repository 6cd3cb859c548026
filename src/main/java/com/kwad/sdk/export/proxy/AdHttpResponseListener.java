package com.kwad.sdk.export.proxy;

/**
 * Follows a download: its start, its progress (answering whether to stop) and its end.
 */
public interface AdHttpResponseListener {
    void onResponseStart();

    boolean onResponseProgress(long downloaded, long total);

    void onResponseEnd();
}
