package com.bytedance.adsdk.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.nio.ByteBuffer;

/**
 * A still image decoded from its bytes (the format the platform's decoder reads, WebP included).
 */
public class DecodedDrawable extends BitmapDrawable {

    public DecodedDrawable(Bitmap bitmap) {
        super(Resources.getSystem(), bitmap);
    }

    /** The drawable of the image in the buffer's remaining bytes, or null when they don't decode. */
    public static DecodedDrawable decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new DecodedDrawable(bitmap);
    }
}
