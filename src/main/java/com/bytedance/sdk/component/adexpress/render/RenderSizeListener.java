package com.bytedance.sdk.component.adexpress.render;

import com.bytedance.sdk.component.adexpress.loader.AdData;

/**
 * Hears the size a rendered page reports.
 */
public interface RenderSizeListener {
    void onRenderSizeChanged(AdData adData);
}
