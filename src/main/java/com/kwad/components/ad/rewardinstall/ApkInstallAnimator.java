/*
 * Loops an animation that swaps two install buttons inside a container. On first use,
 * startAnimation builds one AnimatorSet sized from the container's measured width and height. In
 * that set the start button fades, the action button grows from nothing to the container's size, a
 * 1600 ms hold follows, the action button fades, and the start button grows back. When the set
 * ends and the cancelled flag is false, a posted runnable restarts it after a 1600 ms pause. The
 * container must already be laid out, and cancel or release stops the loop and drops any pending
 * restart.
 */
package com.kwad.components.ad.rewardinstall;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.text.strings.codec.StringDecoder;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.utils.ExceptionFormatter;

public final class ApkInstallAnimator {
    @Nullable
    private Animator animator;
    private Button installActionButton;
    private View installContainer;
    private Button installStartButton;
    /**
     * Checked when the set ends; true keeps the loop from being rescheduled. startAnimation clears
     * it again.
     */
    private boolean cancelled = false;
    private Runnable endRunnable;
    private View rootView;

    public ApkInstallAnimator(View view) {
        this.rootView = view;
        initView();
    }

    private static Animator createFadeOutAnimator(View view, long duration) {
        // Animates a float property of view from 1.0 to 0.0. The path curve with control points
        // (0,0) and (0.58,1) is an ease-out: it starts fast and settles gently.
        Animator ofFloat = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[0], 184), new float[]{1.0f, 0.0f});
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f));
        return ofFloat;
    }

    private void initView() {
        this.installActionButton = (Button) rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        this.installStartButton = (Button) rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        this.installContainer = rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
    }

    public final void startAnimation() {
        Logger2.d(StringDecoder.decode(new byte[0], 17), StringDecoder.decode(new byte[0], 4));
        final int height = installContainer.getHeight();
        final int width = installContainer.getWidth();
        // A zero size means the container has not been measured yet. The call then does nothing,
        // so the caller must call again after layout.
        if (height != 0 && width != 0) {
            // The set is built once and kept; later calls only restart it. After cancel() the
            // field stays set but its listeners are gone, so a later call plays the sequence once
            // without looping.
            if (animator == null) {
                final Button button = installStartButton;
                final Button button2 = installActionButton;
                // The five steps last 200+200+1600+200+200 = 2400 ms. With the 1600 ms pause
                // before each restart, one full cycle takes 4000 ms.
                animator = createInstallAnimator(button, button2, width, height, 1000L + 600L, 200L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        if (cancelled) {
                            return;
                        }
                        if (endRunnable == null) {
                            endRunnable = new Runnable() {
                                @Override
                                public final void run() {
                                    // Here animator is the ended set passed to onAnimationEnd, so
                                    // the same AnimatorSet is replayed.
                                    animator.start();
                                }
                            };
                        }
                        // restart the sequence after a pause
                        ExceptionFormatter.postDelayed(endRunnable, null, 1600L);
                    }
                });
            }
            Logger2.d(StringDecoder.decode(new byte[0], 191), new StringBuilder(StringDecoder.decode(new byte[0], 251)).append(animator.isStarted()).toString());
            if (!animator.isStarted()) {
                Logger2.d(StringDecoder.decode(new byte[0], 154), Base64DecoderKt.decodeAndDecrypt(new byte[0], 108));
                animator.start();
            }
            // Cleared after starting, so an earlier markCancelled does not stop this new loop.
            cancelled = false;
        }
    }

    public final void release() {
        cancel();
    }

    public final void cancel() {
        if (this.animator != null) {
            // Android's cancel() delivers onAnimationEnd while cancelled is still false, which can
            // post endRunnable. The removeCallbacks step below drops that post, so both steps are
            // needed.
            this.animator.cancel();
            this.animator.removeAllListeners();
            this.cancelled = true;
        }
        if (endRunnable != null) {
            ExceptionFormatter.removeCallbacks(endRunnable);
            endRunnable = null;
        }
    }

    /**
     * Unlike cancel, this leaves the running set playing and only keeps the loop from being
     * rescheduled at its next end.
     */
    public final void markCancelled() {
        this.cancelled = true;
    }

    private static Animator createInstallAnimator(final View firstView, final View secondView, int width, final int height, long holdDuration, long stepDuration) {
        final int targetWidth = width;
        final int targetHeight = height;
        AnimatorSet animatorSet = new AnimatorSet();
        Animator createFadeOutAnimator = createFadeOutAnimator(firstView, 200);
        Animator createShrinkAnimator = createShrinkAnimator(secondView, (float) targetWidth, (float) targetHeight, 200);
        // Once the second view has fully grown, the first view, already faded, gets full alpha
        // back but is shrunk to 0x0. It stays hidden by size and is ready for its own grow step at
        // the end.
        AnimatorListenerAdapter resetListener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                firstView.setAlpha(1.0f);
                ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    firstView.setLayoutParams(layoutParams);
                }
            }
        };
        createShrinkAnimator.addListener(resetListener);
        // Animates a property of secondView from 1.0 to 1.0, so nothing visibly changes. In the
        // sequence it acts as a 1600 ms hold while the action button is shown.
        Animator ofFloat = ObjectAnimator.ofFloat(secondView, StringDecoder.decode(new byte[0], 83), new float[]{1.0f, 1.0f});
        ofFloat.setDuration(1600);
        Animator animator = ofFloat;
        Animator createFadeOutAnimator2 = createFadeOutAnimator(secondView, 200);
        Animator createShrinkAnimator2 = createShrinkAnimator(firstView, (float) targetWidth, (float) targetHeight, 200);
        Animator[] animatorArr = new Animator[5];
        animatorArr[0] = createFadeOutAnimator;
        animatorArr[1] = createShrinkAnimator;
        animatorArr[2] = animator;
        animatorArr[3] = createFadeOutAnimator2;
        animatorArr[4] = createShrinkAnimator2;
        animatorSet.playSequentially(animatorArr);
        return animatorSet;
    }

    private static Animator createShrinkAnimator(final View view, final float width, final float height, long duration) {
        final float endHeight = height;
        // Width follows height by the container's aspect ratio. For a 300x100 container the ratio
        // is 3, so at an animated height of 50 the view is 150x50.
        final float ratio = width / height;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, endHeight});
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f));
        // getDimension returns pixels, which is why setTextSize below uses unit 0, meaning pixels.
        final float dimension = view.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_actionbar_text_size);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                float currentWidth = ratio * floatValue;
                // Skipping this when height is zero avoids dividing by endHeight; the text then
                // keeps its last size.
                if (height != 0.0f) {
                    // text size scales with the current height
                    float textSize = (floatValue / endHeight) * dimension;
                    // Only TextView subclasses such as Button get the scaled text. At height 50 of
                    // 100, that is half the dimension value.
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(0, textSize);
                    }
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // The cast truncates, so 49.7 becomes 49 px; the final frame reaches the exact
                    // end value.
                    layoutParams.height = (int) floatValue;
                    layoutParams.width = (int) currentWidth;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        return ofFloat;
    }
}
