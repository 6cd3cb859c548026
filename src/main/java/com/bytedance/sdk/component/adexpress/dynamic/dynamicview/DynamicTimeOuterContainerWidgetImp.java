/*
 * Frame for the time-out container; with no content view of its own, the root view adds the
 * time-out widgets straight into it.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame holding the time-out widgets.
 */
public class DynamicTimeOuterContainerWidgetImp extends DynamicBaseWidgetImp {

    public DynamicTimeOuterContainerWidgetImp(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
