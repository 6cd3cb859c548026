package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of the action button: its text, clickable.
 */
public class DynamicButton extends DynamicTextView {

    public DynamicButton(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
        setClickable(true);
    }
}
