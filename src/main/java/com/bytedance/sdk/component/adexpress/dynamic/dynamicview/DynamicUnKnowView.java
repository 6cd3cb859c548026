package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of a node whose type is not known: an empty frame.
 */
public class DynamicUnKnowView extends DynamicBaseWidgetImp {

    public DynamicUnKnowView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
