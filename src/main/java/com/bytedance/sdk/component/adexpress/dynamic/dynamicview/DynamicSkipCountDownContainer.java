/*
 * Frame for the skip count-down container; with no content view of its own, the root view adds its
 * child widgets straight into it.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame holding the skip count-down.
 */
public class DynamicSkipCountDownContainer extends DynamicBaseWidgetImp {

    public DynamicSkipCountDownContainer(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
