package com.kwad.sdk.core.network;

/**
 * Service that takes the timing and outcome of a finished request.
 */
public interface MetricsListener {
    void onReport(NetworkInfo2 data);
}
