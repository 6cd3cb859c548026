/*
 * Builds a single animator that drives a property of the view from 0 to 1 over the configured
 * duration. Before building it, the method stores the config's tag value on the view under a fixed
 * key. The shared repeat, delay, interpolator and visibility handling come from
 * BaseAnimation.applyConfig.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.guard.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import java.util.ArrayList;
import java.util.List;

public class FadeInAnimation extends BaseAnimation {


    public FadeInAnimation(View view, AdItem config) {
        super(view, config);
    }


    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // The tag is set while the animator is built, which happens inside the BaseAnimation
        // constructor, so the view carries it before start is called.
        view.setTag(2097610709, config.getAnimationTagValue());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 167), 0f, 1f).setDuration((int) (config.getAnimationDuration() * 1000));
        final List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(animator));
        return animators;
    }


}
