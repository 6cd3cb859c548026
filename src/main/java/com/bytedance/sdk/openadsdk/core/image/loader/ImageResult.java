package com.bytedance.sdk.openadsdk.core.image.loader;

import android.graphics.Bitmap;

// A loaded picture as the image loader hands it over: its bytes or its bitmap, and the status code the answer carried
public class ImageResult {
    private final byte[] bytes;
    private final Bitmap bitmap;
    private final int statusCode;

    public ImageResult(byte[] bytes, int statusCode) {
        this.bytes = bytes;
        this.bitmap = null;
        this.statusCode = statusCode;
    }

    public ImageResult(Bitmap bitmap, int statusCode) {
        this.bytes = null;
        this.bitmap = bitmap;
        this.statusCode = statusCode;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getStatusCode() {
        return statusCode;
    }

    // A picture came back: bytes or a bitmap
    public boolean isSuccess() {
        return (bytes != null && bytes.length > 0) || bitmap != null;
    }
}
