/*
 * Swings a view along one decoded float property twice, from 0 to the configured amplitude and
 * back, in a single animator.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 抖动动画
 */
public class ShakeAnimator extends BaseAnimation {
    public ShakeAnimator(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The five keyframes are spread evenly, so a 0.4-second duration gives four 100 ms
        // segments; the amplitude is used as given, with no dp conversion.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decode(new byte[]{}, 122), 0f, config.getShakeAmplitude(), 0, config.getShakeAmplitude(), 0).setDuration((int) (1000 * config.getDuration()));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(animator));
        return list;
    }
}
