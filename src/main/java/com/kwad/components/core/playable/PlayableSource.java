package com.kwad.components.core.playable;

/**
 * What asked for the reward video's playable (its interactive ad) to show: a click on the pendant (with or without
 * the playable starting by itself), the pendant by itself, or a click on the action bar.
 */
public enum PlayableSource {
    PENDANT_CLICK_NOT_AUTO,
    PENDANT_CLICK_AUTO,
    PENDANT_AUTO,
    ACTIONBAR_CLICK
}
