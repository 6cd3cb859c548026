package com.bytedance.sdk.component.adexpress.loader;

import com.bytedance.sdk.component.adexpress.render.RenderView;

/**
 * Hears how an ad's render ended: the view that rendered it, or the error code.
 */
public interface AdListener {
    void onAdRendered(RenderView view, AdData data);

    void onAdFailed(int code);
}
