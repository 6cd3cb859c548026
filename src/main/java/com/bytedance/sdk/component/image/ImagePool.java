package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Bitmaps kept for reuse by image requests that are told to use a pool: a decode may take one of the same size.
 */
public class ImagePool {
    private final int maxSize;
    private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

    public ImagePool(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void put(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        if (bitmaps.size() >= maxSize) {
            bitmaps.pollFirst();
        }
        bitmaps.addLast(bitmap);
    }

    /** A kept bitmap of that size and config, or null. */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                bitmaps.remove(bitmap);
                return bitmap;
            }
        }
        return null;
    }
}
