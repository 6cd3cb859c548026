// Stand-in for the Kuaishou ad SDK public API: play options of an ad view's video.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    /** Whether the video plays with its sound. */
    boolean isVideoSoundEnable();
}
