/*
 * Builds one animator on a decoded float property after storing the flip parameter on the view
 * under a fixed tag key. The property runs 0 to 1, or 1 to 0 when the view's context reports a
 * right-to-left layout.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.util.LayoutDirectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻转动画，RTL 布局下方向相反
 */
public class FlipAnimator extends BaseAnimation {
    public FlipAnimator(View view, AdItem config) {
        super(view, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        view.setTag(2097610711, config.getFlipParam());
        float start = 0f;
        float end = 1f;
        // Swapping the end points mirrors the flip for RTL: the property runs 1 → 0 instead of 0 →
        // 1, over the same duration.
        if (view != null && LayoutDirectionUtils.isRtl(view.getContext())) {
            start = 1f;
            end = 0f;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decode(new byte[]{}, 205), start, end).setDuration((int) (config.getDuration() * 1000));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(animator));
        return list;
    }
}
