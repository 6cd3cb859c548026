package com.kwad.components.ad.reward.player;

/**
 * The reward screen's video player as its presenters drive it.
 */
public interface PlayerController {
    void pause();

    void resume();

    /** Jumps to the video's end. */
    void skipToEnd();

    void release();
}
