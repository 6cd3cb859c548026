package com.bytedance.sdk.openadsdk.core.ugeno.card;

/**
 * A card drawn from a ugeno template that the page can ask to draw itself again
 */
public interface UgenoCard {
    void refresh();
}
