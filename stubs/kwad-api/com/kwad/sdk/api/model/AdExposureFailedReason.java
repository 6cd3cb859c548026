// Stand-in for the Kuaishou ad SDK public API: why a loaded ad was not shown (for bidding reports).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
