package com.kwad.components.ad.reward.webjs;

/**
 * A web part of the reward screen's end card, told when the video ends.
 */
public interface JsCallback {
    void notifyEnd();
}
