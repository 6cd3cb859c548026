/*
 * Builds a single keyframe animator that moves a property of the view out 20 dp one way, back to
 * zero, 20 dp the other way, and back to zero. The dp offsets are turned into pixels with the app
 * context from AdContextHolder. The shared settings come from BaseAnimation.applyConfig.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import guard.runtime.text.codec.strings.TextDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ShakeAnimation extends BaseAnimation {

    public ShakeAnimation(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The keyframes are 0, +20 dp, 0, -20 dp, 0; at a density of 2 this is 0, 40, 0, -40, 0
        // px. Starting and ending at zero keeps restart repeats from jumping.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 164), 0f, DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), 20.0F), 0f, -DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), 20.0F), 0f)
                .setDuration((int) (config.getAnimationDuration() * 1000));
        final List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }

}
