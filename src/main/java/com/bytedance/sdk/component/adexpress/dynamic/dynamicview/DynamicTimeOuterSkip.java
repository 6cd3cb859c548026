package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the skip text shown once time runs out.
 */
public class DynamicTimeOuterSkip extends DynamicTextView {

    public DynamicTimeOuterSkip(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
