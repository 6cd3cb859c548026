package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame the ad's video plays in (the player is attached by the host).
 */
public class DynamicVideoView extends DynamicBaseWidgetImp {

    public DynamicVideoView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
