package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of a horizontally scrolling container.
 */
public class DynamicBaseInternalScrollWidgetImp extends DynamicBaseWidgetImp {

    public DynamicBaseInternalScrollWidgetImp(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
