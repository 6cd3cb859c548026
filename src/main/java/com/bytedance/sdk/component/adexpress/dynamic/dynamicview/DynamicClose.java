package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the close icon.
 */
public class DynamicClose extends DynamicImageView {

    public DynamicClose(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
