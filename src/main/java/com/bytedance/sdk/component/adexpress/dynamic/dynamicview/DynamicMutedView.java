package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the mute icon.
 */
public class DynamicMutedView extends DynamicImageView {

    public DynamicMutedView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
