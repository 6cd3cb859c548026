/*
 * Builds unstarted property animators for Android views: a six-stage swing sequence, a
 * layout-height change, an integer Y translation, an alpha fade that also switches visibility, and
 * a single float translation. Each factory returns the animator without starting it, so the caller
 * chooses when to start it and can add more listeners. Height changes go through setViewHeight,
 * which writes the view's own layout params back, so a view must already have layout params before
 * those animators run. Property names for the ObjectAnimator stages come from decodeAndDecrypt or
 * decodeString each time a factory is called.
 */
package com.kwad.components.core.animation;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.common.strings.decode.StringDecoder;

public final class ViewAnimatorHelper {
    /**
     * Plays six stages in order, each on a property named at runtime. It first holds at 1.0 for
     * 300 ms, then moves 0 to offset over duration. It then moves offset to -offset, back to
     * offset, and to -offset again, each over twice the duration, and ends at -offset to 0 over
     * duration. For duration 100 and offset 10 the total is 300 + 100 + 3 × 200 + 100 = 1100 ms.
     */
    public static Animator createBounceAnimator(final View view, @Nullable Interpolator interpolator, final long duration, final float offset) {
        Interpolator swingInterpolator;
        AnimatorSet animatorSet = new AnimatorSet();
        if (interpolator == null) {
            // With no interpolator given, a cubic path curve with control points (0.22, 0.59) and
            // (0.36, 1.0) is used instead.
            swingInterpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1.0f);
        } else {
            swingInterpolator = interpolator;
        }
        // Animating 1.0 to 1.0 holds that value for 300 ms, which delays every later stage by that
        // much.
        ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59), 1.0f, 1.0f).setDuration(300L);
        ObjectAnimator forwardAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeString(new byte[]{}, 104), 0.0f, offset).setDuration(duration);
        String propertyName = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118);
        float[] swingValues = new float[2];
        swingValues[0] = offset;
        float negativeOffset = -offset;
        swingValues[1] = negativeOffset;
        ObjectAnimator swingAnimator = ObjectAnimator.ofFloat(view, propertyName, swingValues).setDuration(duration * 2);
        // Only this stage and the third swing stage get the swing interpolator; the other stages
        // keep the animator default.
        swingAnimator.setInterpolator(swingInterpolator);
        ObjectAnimator swingBackAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), negativeOffset, offset).setDuration(duration * 2);
        ObjectAnimator swingAgainAnimator = ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), offset, negativeOffset).setDuration(duration * 2);
        swingAgainAnimator.setInterpolator(swingInterpolator);
        animatorSet.playSequentially(holdAnimator, forwardAnimator, swingAnimator, swingBackAnimator, swingAgainAnimator, ObjectAnimator.ofFloat(view, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), negativeOffset, 0.0f).setDuration(duration));
        return animatorSet;
    }

    public static ValueAnimator createHeightAnimator(final View view, final int fromHeight, final int toHeight) {
        // The start height is applied right away at creation, not when the animator starts, so the
        // view jumps to fromHeight as soon as this factory is called.
        setViewHeight(view, fromHeight);
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewAnimatorHelper.applyHeight(view, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        // Both cancel and end force toHeight, so a cancelled animation still leaves the view at
        // its target height rather than at an intermediate step.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animation) {
                ViewAnimatorHelper.applyHeight(view, toHeight);
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animation) {
                ViewAnimatorHelper.applyHeight(view, toHeight);
            }
        });
        return animator;
    }

    public static ValueAnimator createTranslationYAnimator(final View view, int from, int to) {
        // No target object and no duration are set: values reach the view only through the
        // listener below, and the animator keeps its default duration.
        ValueAnimator animator = ObjectAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                view.setTranslationY(intValue);
            }
        });
        return animator;
    }

    public static ValueAnimator createFadeAnimator(final View view, final boolean show) {
        // Runs 0 to 1 when showing and 1 to 0 when hiding, over 300 ms on a (0.45, 0) to (0.6, 1)
        // path curve.
        ValueAnimator animator = ValueAnimator.ofFloat(show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
        animator.setInterpolator(PathInterpolatorCompat.create(0.45f, 0.0f, 0.6f, 1.0f));
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When hiding, the view ends fully transparent and GONE (8), so it stops taking
                // layout space; since Android also calls onAnimationEnd after a cancel, a
                // cancelled hide still ends GONE.
                if (!show) {
                    view.setAlpha(0.0f);
                    view.setVisibility(8);
                }
            }

            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When showing, alpha is reset to 0 before the view turns VISIBLE (0), so it does
                // not appear at full opacity before the first frame.
                if (show) {
                    view.setAlpha(0.0f);
                    view.setVisibility(0);
                }
            }
        });
        return animator;
    }

    private static void setViewHeight(View view, int height) {
        // Mutates the existing params and sets them back, which requests a new layout; a view
        // without layout params cannot be resized this way.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Public entry point the listeners in createHeightAnimator call to write each step.
     */
    public static void applyHeight(View view, int height) {
        setViewHeight(view, height);
    }

    public static Animator createTranslateAnimator(View view, @Nullable Interpolator interpolator, float from, float to) {
        // A null view returns null rather than an animator, so callers must check the result
        // before starting it.
        if (view == null) {
            return null;
        }
        // Uses a (0, 0) to (0.58, 1) path curve and a fixed 300 ms duration for the move from
        // `from` to `to`.
        Interpolator easeOut = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decodeString(new byte[]{}, 11), from, to);
        animator.setDuration(300L);
        animator.setInterpolator(easeOut);
        return animator;
    }
}
