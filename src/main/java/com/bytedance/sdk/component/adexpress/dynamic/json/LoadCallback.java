package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.bytedance.sdk.component.adexpress.dynamic.callback.TemplateListener;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;

/**
 * Builds a render request's dynamic template into a layout tree and tells the listener set.
 */
public interface LoadCallback {
    void setListener(TemplateListener listener);

    void load(RenderRequest request);
}
