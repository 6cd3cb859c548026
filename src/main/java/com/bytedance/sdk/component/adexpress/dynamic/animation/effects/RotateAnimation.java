/*
 * Builds a single animator that takes a property of the view from 0 to 360 over the configured
 * duration. BaseAnimation.applyConfig then adds the delay, the repeats, the repeat mode and the
 * interpolator.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import guard.runtime.text.codec.strings.TextDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import java.util.ArrayList;
import java.util.List;

public class RotateAnimation extends BaseAnimation {

    public RotateAnimation(View view, AdItem config) {
        super(view, config);
    }


    @Override
    public List<ObjectAnimator> createAnimators() {
        // Both ends of the range are fixed, so the config changes only the timing and repetition,
        // not the amount.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 155), 0f, 360f).setDuration((int) (config.getAnimationDuration() * 1000));
        final List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }

}
