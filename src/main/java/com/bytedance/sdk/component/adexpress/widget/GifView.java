package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An image view that shows a GIF from its bytes and plays it, once or over and over; a trigger plays it again
 * from the start
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public void setData(byte[] data, boolean playOnce) {
        if (data == null) {
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
            if (drawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) drawable).setRepeatCount(playOnce ? 0 : AnimatedImageDrawable.REPEAT_INFINITE);
            }
            setImageDrawable(drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (IOException ignored) {
        }
    }

    public void trigger() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            ((Animatable) drawable).start();
        }
    }
}
