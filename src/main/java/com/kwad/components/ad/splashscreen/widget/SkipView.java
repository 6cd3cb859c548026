/*
 * Counts a splash ad's skip time down on the main-thread handler. bind loads the seconds from the
 * model, shows them and posts the first tick a second later; each tick decrements, reports the new
 * value through the Listener and reposts itself until the count reaches zero, when onCountdownEnd
 * fires. pauseCountdown and resumeCountdown remove and repost the same Runnable, releaseResources
 * stops it until the next bind, and a click forwards to onSkipClick at any time.
 */
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.screen.util.DisplayUtils;

import app.core.cache.AppExecutors;

/**
 * The splash's skip button: counts the splash's seconds down once a second, showing the seconds left when the ad
 * asks for the countdown; a click skips, the end of the count ends the splash.
 */
public class SkipView extends TextView implements SplashSkipView {
    private final Handler mHandler = AppExecutors.mainHandler;
    private Listener mListener;
    /**
     * Seconds still to count; it is only written on the main thread, by bind and by each tick.
     */
    private int mLeftSeconds;
    private boolean mShowCount;
    /**
     * True from bind until the count reaches zero or releaseResources runs; resumeCountdown
     * reposts the tick only while it is set, so a finished or released countdown never restarts on
     * resume.
     */
    private boolean mRunning;

    public interface Listener {
        void onCountdownEnd();

        void onSkipClick();

        void onTimeTick(int second);
    }

    /**
     * With skipSecond 3 the view shows 3, then ticks report 2 and 1 with the text updated, and the
     * third tick reports 0 and ends the countdown three seconds after bind. A skipSecond of 0 or
     * less ends it on the first tick, after one second.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeftSeconds--;
            if (mListener != null) {
                mListener.onTimeTick(mLeftSeconds);
            }
            // Reaching zero does not repost, so the Runnable stops itself; the text is left as it
            // was before this tick.
            if (mLeftSeconds <= 0) {
                mRunning = false;
                if (mListener != null) {
                    mListener.onCountdownEnd();
                }
                return;
            }
            showCount();
            mHandler.postDelayed(this, 1000L);
        }
    };

    public SkipView(Context context) {
        this(context, null);
    }

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSkipClick();
                }
            }
        });
    }

    @Override
    public void bind(SplashSkipViewModel model, AdInfo adInfo) {
        // The model must not be null; the seconds are taken as given, with no lower bound.
        mLeftSeconds = model.skipSecond;
        mShowCount = AdInfoHelper.isCountdownShow(adInfo);
        setVisibility(View.VISIBLE);
        showCount();
        mRunning = true;
        // The first tick comes a full second after bind, so the starting value stays on screen for
        // that second.
        mHandler.postDelayed(mTick, 1000L);
    }

    private void showCount() {
        setText(mShowCount ? String.valueOf(mLeftSeconds) : "");
    }

    @Override
    public void setOnViewListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void pauseCountdown(AdInfo adInfo) {
        // mRunning stays set, which lets a later resumeCountdown continue the same count.
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public void resumeCountdown(AdInfo adInfo) {
        // Removing first keeps a resume without a prior pause from queuing a second tick; the next
        // tick comes a full second after resume, so any part of a second that ran before the pause
        // is counted again.
        mHandler.removeCallbacks(mTick);
        if (mRunning) {
            mHandler.postDelayed(mTick, 1000L);
        }
    }

    @Override
    public void releaseResources() {
        // Clearing mRunning as well as the callback keeps a later resumeCountdown from starting
        // the count again.
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public int getExtraWidth(int baseDp) {
        // With a width of 300 px and baseDp 100 at a density of 2, this gives 300 minus 200, so
        // 100; a view narrower than the base gives 0.
        return Math.max(0, getWidth() - DisplayUtils.dp2px(getContext(), baseDp));
    }
}
