package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the time-out text.
 */
public class DynamicTimeOuter extends DynamicTextView {

    public DynamicTimeOuter(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
