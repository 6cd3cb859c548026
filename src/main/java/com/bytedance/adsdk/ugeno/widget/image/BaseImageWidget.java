package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

/**
 * An image component: its view is a {@link RoundImageView} showing the image at {@link #source}, loaded
 * through the host's image loader.
 */
public class BaseImageWidget extends ViewComponent<RoundImageView> {

    public String source;

    public BaseImageWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new RoundImageView(context);
    }

    public String getWidgetType() {
        return null;
    }

    @Override
    public void render() {
        super.render();
        if (TextUtils.isEmpty(source) || ImageManager.getInstance().getLoader() == null) {
            return;
        }
        ImageManager.getInstance().getLoader().load(context, source, bitmap -> {
            if (bitmap != null) {
                DensityUtils.postToMain(() -> view.setImageBitmap(bitmap));
            }
        });
    }

    /** Shows a drawable resource of the app. */
    public void setImage(int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
