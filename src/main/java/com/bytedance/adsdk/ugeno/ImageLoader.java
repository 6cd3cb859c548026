package com.bytedance.adsdk.ugeno;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Loads the images a template names (the host app supplies it).
 */
public interface ImageLoader {

    void load(Context context, String url, ImageCallback callback);

    interface ImageCallback {
        void onLoaded(Bitmap bitmap);
    }
}
