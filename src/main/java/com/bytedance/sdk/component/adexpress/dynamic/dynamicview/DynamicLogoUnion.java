package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the ad network's label.
 */
public class DynamicLogoUnion extends DynamicTextView {

    public DynamicLogoUnion(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
