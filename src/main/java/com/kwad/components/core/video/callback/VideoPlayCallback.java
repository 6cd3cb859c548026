package com.kwad.components.core.video.callback;

/**
 * Told when an ad view's video starts to play.
 */
public interface VideoPlayCallback {
    void onStart();
}
