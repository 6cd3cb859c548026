package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the dislike icon.
 */
public class DynamicDislike extends DynamicImageView {

    public DynamicDislike(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
