package com.kwad.components.ad.reward.listener;

/**
 * The reward screen's end page as shown: its height in pixels.
 */
public final class PlayEndInfo {
    private final int height;

    public PlayEndInfo(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
