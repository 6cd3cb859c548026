package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

import org.json.JSONObject;

/**
 * The dynamic widget frame of an animation: an image frame that keeps the render's config (the animation
 * player itself is not in the tree).
 */
public class DynamicLottie extends DynamicImageView {
    private final JSONObject config;

    public DynamicLottie(Context context, DynamicRootView rootView, LayoutNode node, JSONObject config) {
        super(context, rootView, node);
        this.config = config;
    }
}
