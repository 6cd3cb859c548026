/*
 * Builds two animators with the same duration: one moves the view from its layout width back to
 * zero offset, and the other drives a second property from 0 to 1. Both receive the same config
 * from applyConfig, and BaseAnimation.start starts them one after the other, so they run together.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import guard.runtime.text.codec.strings.TextDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import java.util.ArrayList;
import java.util.List;

public class SlideInAnimation extends BaseAnimation {
    public SlideInAnimation(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The width comes from the layout params, not the measured size, so a view laid out with
        // MATCH_PARENT or WRAP_CONTENT is shifted by that constant's negative value.
        float width = view.getLayoutParams().width;
        // The offset is applied at once so the view starts displaced while the start delay runs.
        view.setTranslationX(width);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 141), width, 0f).setDuration((int) (config.getAnimationDuration() * 1000));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 197), 0f, 1f).setDuration((int) (config.getAnimationDuration() * 1000));
        final List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        // Each animator gets its own visibility listener from applyConfig, so whichever reaches
        // its first frame first shows the view.
        animators.add(applyConfig(animator2));

        return animators;
    }
}
