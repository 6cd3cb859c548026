package com.bytedance.sdk.component.adexpress.dynamic.callback;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * Hears the layout tree a dynamic template was built into.
 */
public interface TemplateListener {
    void onLoaded(LayoutNode root);
}
