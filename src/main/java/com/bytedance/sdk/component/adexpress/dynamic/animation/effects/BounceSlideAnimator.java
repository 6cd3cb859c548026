/*
 * Moves a view upward by a configured distance, choosing among four variants by the config's
 * bounce type. The variants are a linear up-and-down loop, a single bounce with no reset listener,
 * and two bounce variants that put the view back at its resting position when the animation ends.
 * Each variant builds one translation animator, passes it through the base class's applyConfig and
 * appends it to the list that createAnimators returns. Distances are given in dp and converted to
 * whole pixels through DisplayUtils with the shared AdContextHolder context.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 位移动画
 * 按配置类型选择线性往返或弹跳效果
 */
public class BounceSlideAnimator extends BaseAnimation {

    public BounceSlideAnimator(View view, AdItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        List<ObjectAnimator> list = new ArrayList<>();
        // The decoded names are compared with bounceType as the receiver, so bounceType must be
        // non-null here.
        String bounceType = config.getBounceType();
        if (bounceType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 134))) {
            addLinearRepeatAnimator(list);
        } else if (bounceType.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 246))) {
            addBounceTranslateAnimator(list);
        } else if (bounceType.equals(Base64DecoderKt.decode(new byte[]{}, 195))) {
            addBounceTranslateResetAnimator(list);
        } else {
            // Any unrecognised bounce type falls through to the bounce-and-reset animation.
            addBounceTranslateYAnimator(list);
        }
        return list;
    }

    /**
     * 线性往返动画
     */
    private void addLinearRepeatAnimator(List<ObjectAnimator> list) {
        // Negated because a negative translationY moves the view up; the dp distance is rounded to
        // whole pixels first.
        float translateY = -DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), config.getBounceDistance());
        // Example: a duration of 1.5 seconds gives 1500 ms, halved to 750 ms for one leg, so one
        // up leg plus one down leg together take the configured duration.
        int halfDuration = (int) (1000 * config.getDuration()) / 2; // Half duration for up and down
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 130), 0f, translateY).setDuration(halfDuration);
        translateYAnimator.setInterpolator(new LinearInterpolator());
        // REVERSE makes each repeat run the opposite leg, so the view travels back down along the
        // same path instead of jumping to 0.
        translateYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // The repeat count is doubled and written back into the config object before applyConfig
        // runs, because each repeat is now one half-length leg. For example, a configured count of
        // 3 becomes 6, and the change persists in the config.
        config.setRepeatCount(config.getRepeatCount() * 2);
        // Apply the animator configuration and add to list
        list.add(applyConfig(translateYAnimator));
    }

    /**
     * 弹跳位移动画
     */
    private void addBounceTranslateAnimator(List<ObjectAnimator> list) {
        float translate = -DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), config.getBounceDistance());
        // Runs for the full configured duration; BounceInterpolator makes the view settle with
        // bounces at the raised offset, and this variant adds no listener to move it back.
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decode(new byte[]{}, 81), 0f, translate).setDuration((int) (config.getDuration() * 1000));
        translateYAnimator.setInterpolator(new BounceInterpolator());
        list.add(applyConfig(translateYAnimator));
    }

    /**
     * 弹跳动画结束后还原位置
     */
    private void addBounceTranslateResetAnimator(List<ObjectAnimator> list) {
        float translate = -DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), config.getBounceDistance());
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decode(new byte[]{}, 11), 0f, translate).setDuration((int) (config.getDuration() * 1000));
        translateYAnimator.setInterpolator(new BounceInterpolator());
        translateYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting translationY back to 0 returns the view to its layout position after the
                // bounce. The framework also calls onAnimationEnd after onAnimationCancel, so a
                // cancelled run is reset too.
                view.setTranslationY(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        list.add(applyConfig(translateYAnimator));
    }


    /**
     * 默认弹跳动画，结束后还原位置
     */
    private void addBounceTranslateYAnimator(List<ObjectAnimator> list) {
        // Follows the same steps as addBounceTranslateResetAnimator: bounce up over the full
        // duration, then reset to 0 on end. It is the branch taken for every unmatched bounce
        // type.
        float translateY = -DisplayUtils.dpToPxRounded(AdContextHolder.getContext(), config.getBounceDistance());
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 7), 0f, translateY).setDuration((int) (config.getDuration() * 1000));
        translateYAnimator.setInterpolator(new BounceInterpolator());
        translateYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationY(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        list.add(applyConfig(translateYAnimator));
    }
}
