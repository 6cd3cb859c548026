package com.bytedance.sdk.openadsdk.core.image.load;

import android.graphics.Bitmap;

// A loaded picture as the image loader hands it on: its bitmap or its bytes, and the status code its response gave
public class ImageResult {
    private final Bitmap bitmap;
    private final byte[] data;
    private final int statusCode;

    public ImageResult(byte[] data, int statusCode) {
        this.bitmap = null;
        this.data = data;
        this.statusCode = statusCode;
    }

    public ImageResult(Bitmap bitmap, int statusCode) {
        this.bitmap = bitmap;
        this.data = null;
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return bitmap != null || (data != null && data.length > 0);
    }

    public int getStatusCode() {
        return statusCode;
    }
}
