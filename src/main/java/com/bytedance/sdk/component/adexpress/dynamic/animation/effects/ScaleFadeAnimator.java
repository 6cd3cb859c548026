/*
 * Scales a view on both axes between 1 and the configured scale, with the direction chosen by play
 * mode. For two mode names, the view goes from the configured scale back to 1; for any other mode,
 * it goes from 1 to the configured scale. The constructor loosens clipping up the hierarchy so the
 * scaled view is not cut off. createAnimators returns one X and one Y animator with the same
 * duration, both passed through applyConfig.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩放动画
 */
public class ScaleFadeAnimator extends BaseAnimation {

    /**
     * Clip-children and clip-to-padding are turned off on the direct parent. The grandparent and
     * great-grandparent are changed only while each one is a DynamicBaseWidget, and the walk stops
     * at the first ancestor that is not.
     */
    public ScaleFadeAnimator(View view, AdItem config) {
        super(view, config);
        // 设置剪裁
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
            ViewGroup superParent = ((ViewGroup) parent.getParent());
            if (superParent != null && superParent instanceof DynamicBaseWidget) {
                superParent.setClipChildren(false);
                superParent.setClipToPadding(false);
                //外层
                superParent = (ViewGroup) superParent.getParent();
                if (superParent != null && superParent instanceof DynamicBaseWidget) {
                    superParent.setClipChildren(false);
                    superParent.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {

        float startScaleX = (float) config.getScaleX();
        float startScaleY = (float) config.getScaleY();

        float toScaleX = 1f;
        float toScaleY = 1f;
        String type = config.getPlayMode();
        // Example: with a configured scale of 0.5 and a matching mode, the view goes 0.5 → 1; with
        // any other mode, including null, the values swap and it goes 1 → 0.5.
        if (!Base64DecoderKt.decode(new byte[]{}, 91).equals(type) && !StringDecoder.decodeAndDecrypt(new byte[]{}, 185).equals(type)) {
            toScaleX = startScaleX;
            toScaleY = startScaleY;
            startScaleX = 1f;
            startScaleY = 1f;
        }

        // The scale parameter is stored on the view under a fixed tag key before the animators are
        // built.
        view.setTag(2097610710, this.config.getScaleParam());

        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), startScaleX, toScaleX).setDuration((int) (config.getDuration() * 1000));
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decode(new byte[]{}, 83), startScaleY, toScaleY).setDuration((int) (config.getDuration() * 1000));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(xAnimator));
        list.add(applyConfig(yAnimator));

        return list;
    }
}
