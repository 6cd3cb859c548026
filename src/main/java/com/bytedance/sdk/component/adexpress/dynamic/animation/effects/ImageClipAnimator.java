/*
 * Animates one decoded float property from 0 to 1 over the configured duration. When the view is
 * an ImageView inside a DynamicImageView, it targets that enclosing widget instead.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪动画
 */
public class ImageClipAnimator extends BaseAnimation {
    public ImageClipAnimator(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Clipping is switched back on for the widget and its parent. These are the same two
        // ancestors of the original view whose clipping the factory turned off, so drawing is
        // again confined to their bounds.
        if (view instanceof ImageView) {
            if (view.getParent() instanceof DynamicImageView) {
                view = (View) view.getParent();
                ((ViewGroup) view).setClipChildren(true);
                ((ViewGroup) view.getParent()).setClipChildren(true);
            }
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decode(new byte[]{}, 200), 0f, 1f).setDuration((int) (1000 * config.getDuration()));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(animator));
        return list;
    }
}
