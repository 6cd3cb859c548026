/*
 * Decodes in two passes. A bounds-only pass reads the image size without allocating pixels. A full
 * decode then uses the sample size that sampleSize picks. For each dimension, a positive target
 * size takes precedence over the max size.
 */
package com.bytedance.sdk.component.image.bitmap.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes image bytes into a bitmap of the given config, sampled down (by powers of two) while the result still
 * covers the target size: fills it for the cropping scale types, fits it otherwise.
 */
public class BitmapDecoder {
    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config config;
    private final int targetWidth;
    private final int targetHeight;

    public BitmapDecoder(int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config,
                         int targetWidth, int targetHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
        this.config = config;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public Bitmap decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only outWidth and outHeight are filled here. For bytes that are not an image they stay
        // at -1, which sampleSize treats as unknown and answers 1.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // A fresh Options keeps inJustDecodeBounds false. The final decode returns null for bytes
        // BitmapFactory cannot decode.
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private int sampleSize(int width, int height) {
        // A target of zero or less falls back to the max for that dimension.
        int wantW = targetWidth > 0 ? targetWidth : maxWidth;
        int wantH = targetHeight > 0 ? targetHeight : maxHeight;
        // An unknown image size, or no positive wanted size, means no sampling.
        if (width <= 0 || height <= 0 || wantW <= 0 || wantH <= 0) {
            return 1;
        }
        // CENTER_CROP and FIT_XY need both dimensions covered; every other scale type, null
        // included, needs only one.
        boolean fill = scaleType == ImageView.ScaleType.CENTER_CROP || scaleType == ImageView.ScaleType.FIT_XY;
        int sample = 1;
        while (true) {
            int w = width / (sample * 2);
            int h = height / (sample * 2);
            // Example with a 4000x3000 image, wanted 500x500 and CENTER_CROP: 2000x1500 covers,
            // 1000x750 covers, then 500x375 fails, so 4 is returned (decode about 1000x750). With
            // a fit type, 500x375 still covers because 500 >= 500, so 250x187 is tried, fails, and
            // 8 is returned.
            boolean covers = fill ? (w >= wantW && h >= wantH) : (w >= wantW || h >= wantH);
            if (!covers) {
                // The loop always ends, because halving drives w and h to 0, below the positive
                // wanted sizes.
                return sample;
            }
            sample *= 2;
        }
    }
}
