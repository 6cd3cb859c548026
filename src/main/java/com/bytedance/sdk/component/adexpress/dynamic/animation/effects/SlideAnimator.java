/*
 * Moves a view between its resting position and an offset given in dp and converted to pixels. By
 * default it slides in from the offset to 0; for one play mode it slides out from 0 to the offset.
 * Right-to-left layouts mirror the horizontal offset, and two animators, for X and Y, share the
 * configured duration.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.ObjectAnimator;
import android.view.View;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import com.bytedance.sdk.component.adexpress.util.LayoutDirectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础滑动动画
 * 提供基础的位置变换效果
 */
public class SlideAnimator extends BaseAnimation {

    public SlideAnimator(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float translateX = DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), config.getTranslateX());
        float translateY = DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), config.getTranslateY());
        float startTranslateX = translateX;
        float startTranslateY = translateY;
        float endTranslateX = 0f;
        float endTranslateY = 0f;
        if (Base64DecoderKt.decode(new byte[]{}, 235).equals(config.getPlayMode())) {
            endTranslateX = translateX;
            endTranslateY = translateY;
            startTranslateX = 0f;
            startTranslateY = 0f;
        }

        // Only X is mirrored. For example, if translateX converts to 40 px, an RTL slide-in runs
        // from -40 to 0.
        if (LayoutDirectionUtils.isRtl(view.getContext())) {
            startTranslateX = -startTranslateX;
            endTranslateX = -endTranslateX;
        }
        // The start offset is applied immediately, so the view sits at its starting place before
        // the animators run instead of appearing at its layout position first.
        view.setTranslationX(startTranslateX);
        view.setTranslationY(startTranslateY);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 106), startTranslateX, endTranslateX).setDuration((int) (config.getDuration() * 1000));
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 201), startTranslateY, endTranslateY).setDuration((int) (config.getDuration() * 1000));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(xAnimator));
        list.add(applyConfig(yAnimator));
        return list;
    }
}
