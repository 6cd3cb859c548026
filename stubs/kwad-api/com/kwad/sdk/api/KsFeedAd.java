// Stand-in for the Kuaishou ad SDK public API: a feed ad (its price and exposure report).
package com.kwad.sdk.api;

public interface KsFeedAd extends KsAd {
}
