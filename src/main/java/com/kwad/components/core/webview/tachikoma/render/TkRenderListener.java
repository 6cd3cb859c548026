package com.kwad.components.core.webview.tachikoma.render;

/**
 * Told when the state a rendered Tachikoma card shows (sound on or off) changes.
 */
public interface TkRenderListener {
    void jz();
}
