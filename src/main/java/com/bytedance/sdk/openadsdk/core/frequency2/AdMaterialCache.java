/*
 * Walks the ad's material list and asks the shared image loader to fetch each picture, with
 * ImageLoader.noOpCallback() as the callback, so nothing here uses the result.
 */
package com.bytedance.sdk.openadsdk.core.frequency2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.image.ImageManager;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.upload.ImageSource;

import java.util.List;

// Loads an ad's pictures ahead of its showing, so the image loader's caches hold them
public class AdMaterialCache {
    public static void preloadMaterial(AdInfo4 adInfo) {
        // A null ad and an ad with no material list both end here with nothing requested.
        List<AdItem> materials = adInfo == null ? null : adInfo.getMaterials();
        if (materials == null) {
            return;
        }
        for (AdItem material : materials) {
            // Null entries and entries without a URL are skipped, and the loop goes on with the
            // rest.
            if (material == null || TextUtils.isEmpty(material.getUrl())) {
                continue;
            }
            // Each request carries the material's URL, cache key, width and height; the last
            // argument is passed as null.
            ImageManager.getInstance().getImageLoader().load(new ImageSource(material.getUrl(), material.getCacheKey()),
                    ImageLoader.noOpCallback(), material.getWidth(), material.getHeight(), null);
        }
    }
}
