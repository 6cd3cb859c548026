/*
 * Base for the dynamic ad effects: each subclass builds its ObjectAnimators in createAnimators,
 * and the constructor stores them. start runs them, and cancel stops them and any pending resumes.
 * applyConfig gives every animator the same delay, repeat count, repeat mode, interpolator and a
 * one-time listener that shows the view. When an interval is configured, each repeat pauses the
 * animator and a scheduled ResumeTask resumes it on the SDK handler. The futures set tracks those
 * pending resumes so that cancel can stop them.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effects;

import guard.runtime.text.codec.strings.TextDecoder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.guard.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.dynamic.data.AdItem;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.AnimationController;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.util.TaskScheduler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseAnimation implements AnimationController {
    public View view;
    public AdItem config;
    public List<ObjectAnimator> animators;
    /**
     * Scheduled resume tasks still pending; entries are added on each repeat and removed when a
     * ResumeTask runs.
     */
    private Set<ScheduledFuture<?>> futures;
    public BaseAnimation(View view, AdItem config) {
        this.view = view;
        this.config = config;
        // futures, view and config must be set before createAnimators runs, because subclasses
        // read view and config while building their animators.
        futures = new HashSet<>();
        animators = createAnimators();
    }

    public abstract List<ObjectAnimator> createAnimators();

    /**
     * Starts every animator. When the interval is positive, it also attaches a listener that turns
     * each repeat into pause, wait and resume.
     */
    public void start() {
        // animators is null only if a subclass returned null; start and cancel then do nothing.
        if (animators == null) {
            return;
        }
        for (final ObjectAnimator objectAnimator : animators) {
            objectAnimator.start();
            if (config.getAnimationInterval() > 0) {
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    // pause between repetitions and resume after the configured interval
                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        objectAnimator.pause();
                        ResumeTask resumeTask = new ResumeTask(objectAnimator);
                        // The interval is in seconds; 1.5 becomes a delay of 1500 ms before the
                        // resume is posted.
                        ScheduledFuture<?> future = TaskScheduler.schedule(resumeTask, (long) (config.getAnimationInterval() * 1000), TimeUnit.MILLISECONDS);
                        // The task keeps its own future so it can remove itself from futures after
                        // it runs.
                        resumeTask.setFuture(future);
                        futures.add(future);
                    }
                });
            }
        }
    }

    /**
     * Stops every animator, drops its update listeners, and cancels every pending resume with
     * interruption, so a paused animator is not resumed later.
     */
    @Override
    public void cancel() {
        if (animators == null) {
            return;
        }
        for (ObjectAnimator animator : animators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        for (ScheduledFuture<?> future : futures) {
            future.cancel(true);
        }
    }

    /**
     * Applies the shared config to an animator and returns the same instance, so subclasses can
     * wrap the animator in one call.
     */
    public ObjectAnimator applyConfig (final ObjectAnimator objectAnimator){
        // The delay is in seconds; 0.2 becomes a start delay of 200 ms.
        objectAnimator.setStartDelay((long)(config.getAnimationDelay() * 1000));
        // The iteration count is the total number of plays, so 3 gives a repeat count of 2; a
        // count of zero or less repeats forever.
        if(config.getAnimationIterationCount() > 0){
            objectAnimator.setRepeatCount(config.getAnimationIterationCount()-1);
        } else {
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }

        // For the first direction value the animator keeps ValueAnimator's default repeat mode;
        // two other values reverse on each repeat, and any other value restarts.
        if (StringDecoder.decode(new byte[]{}, 13).equals(config.getAnimationDirection())){
            // repeat mode is left unchanged
        } else if(TextDecoder.decode(new byte[]{}, 181).equals(config.getAnimationDirection())||StringDecoder.decode(new byte[]{}, 155).equals(config.getAnimationDirection())){
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        } else {
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        // The timing function picks the interpolator; an unknown or null value falls back to
        // linear.
        if (TextDecoder.decode(new byte[]{}, 70).equals(config.getAnimationTimingFunction())) {
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (TextDecoder.decode(new byte[]{}, 85).equals(config.getAnimationTimingFunction())) {
            objectAnimator.setInterpolator(new AccelerateInterpolator());
        } else if (StringDecoder.decode(new byte[]{}, 27).equals(config.getAnimationTimingFunction())) {
            objectAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            objectAnimator.setInterpolator(new LinearInterpolator());
        }
        // make the view (and its dynamic widget parent) visible once the animation has actually begun
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The play time is zero until the delay has passed, so the view stays in its
                // current visibility during the delay.
                if (valueAnimator.getCurrentPlayTime() > 0) {
                    view.setVisibility(View.VISIBLE);
                    if(view.getParent() instanceof DynamicBaseWidgetImp) {
                        ((View) view.getParent()).setVisibility(View.VISIBLE);
                    }
                    // Removes all update listeners on this animator, so the visibility change
                    // happens once, on the first frame that has play time.
                    objectAnimator.removeAllUpdateListeners();
                }
            }
        });
        return objectAnimator;
    }

    /**
     * Runs on the scheduler thread and hands the resume to the SDK handler, because the animator
     * is resumed from that handler's thread and not from the scheduler.
     */
    public class ResumeTask implements Runnable {
        public ObjectAnimator animator;
        public ScheduledFuture<?> future;

        public ResumeTask(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {
            // Without a handler provider nothing is posted, so the animator stays paused and its
            // future stays in futures.
            if (AdExpressConfig.getInstance().getHandlerProvider() != null) {
                AdExpressConfig.getInstance().getHandlerProvider().getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                animator.resume();
                            }
                        }
                );
                if (future != null) {
                    futures.remove(future);
                }
            }
        }

        public void setFuture(ScheduledFuture<?> future) {
            this.future = future;
        }
    }
}
