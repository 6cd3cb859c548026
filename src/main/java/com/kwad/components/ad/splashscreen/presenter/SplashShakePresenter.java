/*
 * Drives the shake-to-open interaction of a splash ad. It inflates the shake layout, fills in the
 * action text and shake type, and turns device shakes, taps on the shake icon and callbacks from
 * an ApkInfoCardBinder into ad click reports through the shared mSplashHelper. initView must run
 * before bindTextData, because bindTextData uses shakeView and subTextView. setupShakeSensor must
 * run before startShakeSensor, which does nothing while no detector exists. An accepted shake
 * plays a trigger animation, vibrates and pauses the sensor, then reports the click when the
 * animation ends.
 */
package com.kwad.components.ad.splashscreen.presenter;

import app.codec.log.format.LogHelper;
import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.strings.codec.util.StringDecoder;
import com.kwad.components.ad.splashscreen.SplashComponent;
import com.kwad.components.ad.splashscreen.SplashDescProvider;
import com.kwad.components.ad.splashscreen.SplashHelper;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.tachikoma.event.TachikomaEventTracker;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdTypeHelper;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.sensor.ShakeListener;
import com.kwad.sdk.utils.AsyncTask;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.ViewListener;

public final class SplashShakePresenter extends SplashPresenterBase implements View.OnClickListener, SplashComponent, ViewListener, ShakeListener {
    private TextView subTextView;
    /**
     * Built in bindTextData; supplies the action text shown in subTextView and the shake type
     * given to shakeView.
     */
    private SplashDescProvider splashTextHelper;

    private KsShakeView shakeView;

    private ViewGroup shakeRootView;

    private ShakeDetector shakeSensor;
    private Vibrator vibrator;
    /**
     * Set from the ad template in bindTextData; onViewClick drops clicks while it is false.
     */
    private boolean hasClickAction;
    /**
     * elapsedRealtime taken at the start of initView, the base for the render cost stored in
     * mSplashHelper.
     */
    private long mStartTime;

    @Override
    public final void onAdShow() {
        AdLogReporter.reportAdShow(mSplashHelper.mAdTemplate);
    }

    @Override
    public final void startViewAnimations() {
        // Posted to the view's message queue rather than run at once, so the looping animation
        // starts only after UI work already queued has run.
        shakeView.post(new AsyncTask() {
                           @Override
                           public final void doTask() {
                               shakeView.startShakeAnimation();
                           }
                       }
        );
    }

    @Override
    public final void updateSubText(int state, String appName) {
        if (subTextView != null) {
            // State 2 shows the bare app name; any other state puts a fixed decoded prefix in
            // front of it.
            if (state == 2) {
                subTextView.setText(appName);
            } else {
                subTextView.setText(Base64DecoderKt.decode(new byte[]{}, 141) + appName);
            }
        }
    }

    @Override
    public final void initView() {
        mStartTime = SystemClock.elapsedRealtime();
        // The posted task runs only after initView returns and earlier queued UI work is done, so
        // mRenderCostTime spans the inflation below plus that queued work.
        getRootView().post(new AsyncTask() {
            @Override
            public void doTask() {
                mSplashHelper.mRenderCostTime = SystemClock.elapsedRealtime() - mStartTime;
            }
        });

        Context context = getContext();
        if (context != null) {
            // The service is cast to Vibrator and later handed to ExceptionFormatter.vibrate in
            // onShakeResult; it stays null when there is no context.
            vibrator = (Vibrator) context.getSystemService(Base64DecoderKt.decode(new byte[]{}, 65));
        }
        // On the first call the stub is still in the hierarchy and gets inflated; an inflated
        // ViewStub is removed from its parent, so later calls find the root by its own id instead.
        ViewStub vs = findViewById(R.id.ksad_shake_layout);
        if (vs != null) {
            shakeRootView = (ViewGroup) vs.inflate();
        } else {
            shakeRootView = (ViewGroup) findViewById(R.id.ksad_shake_root);
        }
        subTextView = shakeRootView.findViewById(R.id.ksad_shake_action);

        shakeView = shakeRootView.findViewById(R.id.ksad_shake_view);
        // Taps on the icon go to onClick, which reports a click only for this exact view.
        shakeView.setOnClickListener(this);
    }

    @Override
    public final void stopShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop(getContext());
        }
    }

    @Override
    public final void bindTextData() {
        AdInfo adInfo = AdInfoHelper.getAdInfo(mSplashHelper.mAdTemplate);
        splashTextHelper = SplashDescProvider.create(mSplashHelper.mAdTemplate, adInfo, mSplashHelper.mApkDownloadHelper, 2);
        hasClickAction = AdTypeHelper.hasClickAction(mSplashHelper.mAdTemplate);
        // Passes this presenter as the ViewListener, whose onViewClick and onActionClick below
        // handle the clicks; the binder instance itself is not stored.
        new ApkInfoCardBinder(shakeView.getContext(), shakeView, this);
        // The registration made here is undone in onUnbind.
        mSplashHelper.registerInteraction(this);
        if (subTextView != null) {
            subTextView.setText(splashTextHelper.getActionText());
        }
        if (shakeView != null) {
            shakeView.setShakeType(splashTextHelper.getShakeType());
        }
    }

    @Override
    public final void onStateChange(int state) {
    }

    @Override
    public final void showInteractionView() {
        if (shakeRootView != null && mSplashHelper != null) {
            shakeRootView.setVisibility(View.VISIBLE);
            // Element 185 is reported to both the ad log and the Tachikoma tracker, and only when
            // the root and helper exist.
            AdLogReporter.reportElementShow(mSplashHelper.mAdTemplate, 185, null);
            TachikomaEventTracker.getInstance().reportShow(185);
        }
    }

    @Override
    public final void setupShakeSensor() {
        // The threshold comes from the ad template; an existing detector keeps its listener and
        // only takes the new threshold.
        float value = LiveReservationHelper.getShakeThreshold(mSplashHelper.mAdTemplate);
        if (shakeSensor == null) {
            shakeSensor = new ShakeDetector(value);
            shakeSensor.setListener(this);
        } else {
            shakeSensor.setThreshold(value);
        }
    }

    @Override
    public final void startShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.start(getContext());
        }
    }

    @Override
    public final void pauseShakeSensor() {
        // Same call as stopShakeSensor; onShakeResult uses it so that the sensor stops after one
        // accepted shake.
        if (shakeSensor != null) {
            shakeSensor.stop(getContext());
        }
    }

    @Override
    public final void onClick(View v) {
        Logger2.d(StringDecoder.decode(new byte[]{}, 87), Base64DecoderKt.decode(new byte[]{}, 79) + v);
        // Reports click code 158 only for the shake icon and only when the ad info allows clicks;
        // any other view, or a missing helper or template, ends without a report.
        if (v.equals(shakeView) && mSplashHelper != null) {
            AdTemplate adTemplate = mSplashHelper.mAdTemplate;
            if (adTemplate != null) {
                AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
                if (LiveReservationHelper.isClickEnabled(adInfo)) {
                    mSplashHelper.triggerAdClick(1, getContext(), 158, 1);
                }
            }
        }
    }

    @Override
    public final void onViewClick(View v) {
        String tag = Base64DecoderKt.decode(new byte[]{}, 11);
        LogHelper.appendAndLog(new StringBuilder(Base64DecoderKt.decode(new byte[]{}, 63)), hasClickAction, tag);
        // Without a click action, card clicks are only logged; otherwise they report with code
        // 153.
        if (!hasClickAction) {
            return;
        }
        if (mSplashHelper != null) {
            mSplashHelper.triggerAdClick(1, v.getContext(), 153, 1);
        }
    }

    @Override
    public final void onActionClick(View v) {
        Logger2.d(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 39) + v);
        // Action clicks report code 158, the same code as a tap on the shake icon, and only when
        // clicks are enabled for the ad.
        if (!LiveReservationHelper.isClickEnabled(AdInfoHelper.getAdInfo(mSplashHelper.mAdTemplate))) {
            return;
        }
        if (mSplashHelper != null) {
            mSplashHelper.triggerAdClick(1, getContext(), 158, 1);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        Logger2.d(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 166));
        if (mSplashHelper != null) {
            mSplashHelper.unregisterInteraction(this);
        }
        if (shakeView != null) {
            shakeView.cancelAnimation();
        }
    }

    @Override
    public final void onShakeResult(final double value) {
        boolean dialogShowing = AdDialog.isDialogShowing();
        // Shakes while the splash is hidden or a dialog is showing are ignored and leave the
        // sensor running.
        if (mSplashHelper.mVisibleHelper.isVisible() && !dialogShowing) {
            // The click report waits for the trigger animation to end, and the idle shake
            // animation restarts afterwards.
            shakeView.playTriggerAnimation(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mSplashHelper != null) {
                        mSplashHelper.triggerAdClickWithLog(1, getContext(), 157, 2, new SplashHelper.LogParamsAppender() {
                            @Override
                            public void appendParams(@NonNull LogBuilder builder) {
                                // The measured shake strength is attached to the click log entry.
                                builder.setShakeValue(value);
                            }
                        });
                    }
                    shakeView.startShakeAnimation();
                }
            });
            // Vibration and pausing the sensor happen at once, before the animation ends and
            // before the click is reported.
            ExceptionFormatter.vibrate(getContext(), vibrator);
            pauseShakeSensor();
        }
    }
}
