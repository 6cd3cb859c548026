package com.bytedance.sdk.component.image.core.decode;

import android.graphics.Bitmap;

/**
 * Decodes image bytes into a bitmap.
 */
public interface Convert {

    Bitmap convert(byte[] data);
}
