/*
 * Builds a single animator that moves a view between two configured opacity percentages. The start
 * and end values are read from the config and swapped for one direction value when there is no
 * start delay. The start value is applied to the view before the animator is built. The shared
 * settings (delay, repeats, repeat mode, interpolator, becoming visible) come from
 * BaseAnimation.applyConfig.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import guard.runtime.text.codec.strings.TextDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.guard.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AlphaAnimation extends BaseAnimation {
    public AlphaAnimation(View view, AdItem config) {
        super(view, config);
    }


    @Override
    public List<ObjectAnimator> createAnimators() {
        // Opacities are percentages scaled to the 0..1 range; for example, from 30 and to 80
        // become 0.3 and 0.8.
        float tempStart = Float.valueOf(config.getAnimationFromOpacity()) / 100f;
        float tempEnd = Float.valueOf(config.getAnimationToOpacity()) / 100f;

        if(TextDecoder.decode(new byte[]{}, 138).equals(config.getAnimationDirection())) {
            // The swap happens only for this direction value when the delay is zero or negative;
            // with a positive delay the configured order is kept.
            if (config.getAnimationDelay() <= 0) {
                float swap = tempEnd;
                tempEnd = tempStart;
                tempStart = swap;
            }
        }

        float start = tempStart;
        float end = tempEnd;

        // The start value is set on the view at once, so a delayed animator does not show the
        // view's old value while it waits.
        view.setAlpha(start);
        // The duration is configured in seconds and turned into milliseconds, cut to an int; for
        // example, 0.75 becomes 750.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 101), start, end).setDuration((int) (config.getAnimationDuration() * 1000));
        final List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }

}
