package com.bytedance.sdk.openadsdk.core.image;

import com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader;

// The SDK's one image loader, made on first use
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    private final ImageLoader imageLoader = new ImageLoader();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
