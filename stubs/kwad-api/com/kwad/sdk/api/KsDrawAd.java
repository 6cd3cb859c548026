// Stand-in for the Kuaishou ad SDK public API: a draw (vertical video stream) ad.
package com.kwad.sdk.api;

public interface KsDrawAd extends KsAd {
}
