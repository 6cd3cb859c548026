package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

import com.bytedance.sdk.component.adexpress.loader.RenderListener;

/**
 * A view an ad renders into.
 */
public interface RenderView {
    View getView();

    void load(RenderListener renderListener);

    int getRenderType();
}
