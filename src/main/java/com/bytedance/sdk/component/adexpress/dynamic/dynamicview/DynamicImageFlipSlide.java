package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of a sliding image.
 */
public class DynamicImageFlipSlide extends DynamicImageView {

    public DynamicImageFlipSlide(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
