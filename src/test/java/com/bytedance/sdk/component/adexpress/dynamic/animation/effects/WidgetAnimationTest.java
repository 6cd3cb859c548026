/*
 * Checks that the animator factory builds a scale animation from an item config and that it
 * returns null with no config. For the scale effect, the factory turns off clipping on the view's
 * parent and stores the scale parameter as a view tag. It also gives each of the effect's two
 * animators the config's timing.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A dynamic widget's animation made from its item config. The effect names are hidden strings (they decode
 * to ""), so the type "" selects the first effect the factory checks, the scale.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetAnimationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The view sits inside a FrameLayout so the factory has a parent whose clipping it can switch
     * off, which the first test checks.
     */
    private View viewInFrame() {
        FrameLayout frame = new FrameLayout(context);
        View view = new View(context);
        frame.addView(view);
        return view;
    }

    @Test
    public void scaleEffectTimesItsAnimatorsFromTheConfig() {
        View view = viewInFrame();
        AdItem config = new AdItem();
        config.setAnimationType("");
        // The config gives seconds and the animators hold milliseconds: 0.5 becomes a 500 ms
        // duration and 0.2 a 200 ms start delay.
        config.setDuration(0.5);
        config.setAnimationDelay(0.2);
        // Three iterations mean one run plus two repeats, so each animator's repeat count is 2.
        config.setAnimationIterationCount(3);
        config.setScaleX(0.5);
        config.setScaleY(0.5);
        config.setScaleParam("pulse");

        BaseAnimation animation = AnimatorFactory.getInstance().createAnimator(view, config);

        assertTrue(animation instanceof ScaleFadeAnimator);
        assertFalse(((FrameLayout) view.getParent()).getClipChildren());
        assertEquals("pulse", view.getTag(2097610710));
        assertEquals(2, animation.animators.size());
        for (ObjectAnimator animator : animation.animators) {
            assertEquals(500, animator.getDuration());
            assertEquals(200, animator.getStartDelay());
            assertEquals(2, animator.getRepeatCount());
        }
    }

    @Test
    public void noConfigNoAnimation() {
        // A null config yields no animation rather than an exception, even though the view is
        // valid.
        assertEquals(null, AnimatorFactory.getInstance().createAnimator(viewInFrame(), null));
    }
}
