package com.bytedance.sdk.component.adexpress.loader;

import android.view.View;

/**
 * Hears one render view's result.
 */
public interface RenderListener {
    void onRenderSuccess(View view, AdData adData);

    void onRenderFail(int code, String msg);
}
