package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.util.ImageLoader;
import com.bytedance.sdk.component.utils.MainThreadHandler;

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
        // decoded and shown on the main thread by the first commit's ImageLoader, then its repeat count is set
        ImageLoader.loadAnimatedImage(this, data, 0, 0);
        MainThreadHandler.getMainHandler().post(() -> {
            if (getDrawable() instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) getDrawable()).setRepeatCount(playOnce ? 0 : AnimatedImageDrawable.REPEAT_INFINITE);
            }
        });
    }

    public void trigger() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            ((Animatable) drawable).start();
        }
    }
}
