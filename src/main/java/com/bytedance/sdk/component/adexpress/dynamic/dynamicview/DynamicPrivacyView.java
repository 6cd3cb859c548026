package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the privacy notice text.
 */
public class DynamicPrivacyView extends DynamicTextView {

    public DynamicPrivacyView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
    }
}
