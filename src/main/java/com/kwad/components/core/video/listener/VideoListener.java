package com.kwad.components.core.video.listener;

/**
 * Follows an ad's video as it plays.
 */
public interface VideoListener {
}
