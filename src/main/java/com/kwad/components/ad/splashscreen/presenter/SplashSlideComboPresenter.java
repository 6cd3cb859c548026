/*
 * Runs a splash ad interaction that combines a slide gesture, a tap on a button area and a device
 * shake, and turns each into an ad click report through mSplashHelper. onBind reads the slide
 * settings from the ad's nested matrix info and hooks a slide path view, whose listener measures
 * each swipe against convertDistance. initView inflates the combo layout and records the button
 * rectangle. Two posted tasks record screen positions and set positionReady and layoutReady, and
 * touches are hit-tested against the button only once both are true. A shake is accepted only
 * while the splash is visible and no dialog is open; it plays a trigger animation, vibrates,
 * pauses the sensor and reports the click when the animation ends.
 */
package com.kwad.components.ad.splashscreen.presenter;

import app.codec.Base64DecoderKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.codec.util.StringDecoder;
import com.kwad.components.ad.splashscreen.SplashComponent;
import com.kwad.components.ad.splashscreen.SplashDescProvider;
import com.kwad.components.ad.splashscreen.SplashHelper;
import com.kwad.components.ad.splashscreen.widget.KsButtonBorderSpreadView;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.ad.splashscreen.widget.KsSlideArrowView;
import com.kwad.components.ad.splashscreen.widget.KsSlidePopUpView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.tachikoma.event.TachikomaEventTracker;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.sensor.ShakeListener;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AsyncTask;
import com.kwad.sdk.utils.ExceptionFormatter;

public final class SplashSlideComboPresenter extends SplashPresenterBase implements View.OnClickListener, SplashComponent, ShakeListener {
    private View comboRootView;
    private KsShakeView shakeView;
    private KsButtonBorderSpreadView buttonSpreadView;
    private TextView mainTextView;
    private TextView subTextView;
    private KsSlideArrowView slideArrowTop;
    private ShakeDetector shakeSensor;
    private Vibrator vibrator;
    private KsSlideArrowView slideArrowBottom;
    private AdInfo mAdInfo;
    private KsSplashSlidePathView slidePathView;
    /**
     * Slide length in dp, taken from slideInfo, that a swipe must reach to count as a click.
     */
    private double convertDistance;
    private KsSlidePopUpView slidePopUpView;
    private ImageView buttonBackgroundView;
    private SplashDescProvider splashTextHelper;
    /**
     * Screen position of the slide path view, added to event coordinates to turn them into screen
     * coordinates.
     */
    private float touchOffsetX;
    private AdMatrixInfo.SplashSlideInfo slideInfo;
    /**
     * touchAreaLeft, touchAreaTop, touchWidth and touchHeight form the button background's screen
     * rectangle, filled after layout in initView.
     */
    private float touchAreaLeft;
    private long mStartTime;
    private float touchOffsetY;
    private float touchAreaTop;
    private float touchHeight;
    private float touchWidth;
    /**
     * Set by the two posted tasks; until both are true, touches skip the button hit-test and only
     * the full-screen rule applies.
     */
    private boolean positionReady = false;
    private boolean layoutReady = false;

    /**
     * Click report with code 53, shared by button-area touches and full-screen taps.
     */
    private void reportSlideEvent() {
        if (mSplashHelper != null) {
            mSplashHelper.triggerAdClick(1, getSafeContext(), 53, 2);
        }
    }

    @Override
    public final void onBind() {
        // Taken before super.onBind, so the render cost also covers the base class binding.
        mStartTime = SystemClock.elapsedRealtime();
        super.onBind();
        if (mSplashHelper == null) {
            return;
        }
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }

        // Runs once the UI thread reaches it after onBind, and stores the time since mStartTime as
        // the render cost.
        rootView.post(new AsyncTask() {
            @Override
            public final void doTask() {
                if (mSplashHelper != null) {
                    mSplashHelper.mRenderCostTime = SystemClock.elapsedRealtime() - mStartTime;
                }
            }
        });
        // Undone in onUnbind.
        mSplashHelper.registerInteraction(this);
        mAdInfo = AdInfoHelper.getAdInfo(mSplashHelper.mAdTemplate);
        try {
            // Any missing link in this chain throws; the catch below logs it, and the slide view
            // then gets no listener, so slide and touch clicks stay off.
            slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
            convertDistance = slideInfo.convertDistance;
            // The stub is inflated the first time; an inflated stub leaves the hierarchy, so later
            // calls find the root by its own id.
            ViewStub vs = findViewById(R.id.ksad_splash_slideTouchView);
            if (vs != null) {
                slidePathView = (KsSplashSlidePathView) vs.inflate();
            } else {
                slidePathView = findViewById(R.id.ksad_splash_slideview_root);
            }
            if (slidePathView != null) {
                slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
                    @Override
                    public void onSlide(float x1, float y1, float x2, float y2) {
                        // Straight-line distance between the two points, converted to dp before
                        // the comparison. A vertical swipe from y 500 to y 800 gives 300 px. If
                        // px2dip turns that into 100 and convertDistance is 80, code 153 is
                        // reported with the slide style and the distance cut to 100.
                        double distanceDouble = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
                        final float distance = DisplayUtils.px2dip(getSafeContext(), (float) distanceDouble);
                        if (distance >= convertDistance) {
                            if (mSplashHelper != null) {
                                mSplashHelper.triggerAdClickWithLog(1, getSafeContext(), 153, 2, new SplashHelper.LogParamsAppender() {
                                    @Override
                                    public void appendParams(@NonNull LogBuilder builder) {
                                        builder.setSlideStyle(slideInfo.style);
                                        builder.setSlideDistance((int) distance);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onSlideTouch(MotionEvent event) {
                        // A touch inside the combo button area counts as a click on the button
                        if (positionReady && layoutReady) {
                            // Event coordinates are relative to the slide view, so its screen
                            // offset is added. Example: with the view at screen y 200, an event y
                            // of 900 gives 1100. That lies inside a button whose top is 1050 and
                            // height 120, so the touch reports and returns.
                            float x = event.getX() + touchOffsetX;
                            float y = event.getY() + touchOffsetY;
                            if (x >= touchAreaLeft && x <= touchAreaLeft + touchWidth && y >= touchAreaTop && y <= touchAreaTop + touchHeight) {
                                reportSlideEvent();
                                return;
                            }
                        }
                        // Touches outside the button, or before both positions are known, report
                        // only when the ad allows full-screen clicks.
                        if (SplashHelper.isFullScreenClickable(mAdInfo)) {
                            reportSlideEvent();
                        }
                    }
                });
                // Posted so that the on-screen position is read after the view has been placed.
                slidePathView.post(new AsyncTask() {
                    @Override
                    public void doTask() {
                        int[] loc = new int[2];
                        slidePathView.getLocationOnScreen(loc);
                        touchOffsetX = loc[0];
                        touchOffsetY = loc[1];
                        positionReady = true;
                    }
                });
            }
        } catch (Exception e) {
            // Failures are only logged; the presenter stays bound without slide handling.
            Logger2.printStackTrace(e);
        }
    }

    @Override
    public final void onAdShow() {
        AdLogReporter.reportAdShow(mSplashHelper.mAdTemplate);
    }

    @Override
    public final void startViewAnimations() {
        // The shake icon and the pop-up start at once. The spread starts after 300 ms, the bottom
        // arrow after 800 ms and the top arrow after 1000 ms, so the bottom arrow moves before the
        // top one.
        shakeView.post(new AsyncTask() {
                    @Override
                    public final void doTask() {
                        shakeView.startShakeAnimation();
                    }
                }
        );
        slidePopUpView.post(new AsyncTask() {
                    @Override
                    public final void doTask() {
                        slidePopUpView.startPopUpAnimation();
                    }
                }
        );
        buttonSpreadView.postDelayed(new AsyncTask() {
                    @Override
                    public final void doTask() {
                        buttonSpreadView.startAnimation();
                    }
                }, 300
        );
        slideArrowTop.postDelayed(new AsyncTask() {
                    @Override
                    public final void doTask() {
                        slideArrowTop.startAnimation();
                    }
                }, 1000
        );
        slideArrowBottom.postDelayed(new AsyncTask() {
                    @Override
                    public final void doTask() {
                        slideArrowBottom.startAnimation();
                    }
                }, 800
        );
    }

    @Override
    public final void initView() {
        final Context context = getSafeContext();
        if (context != null) {
            // Cast to Vibrator for use in onShakeResult; stays null without a context.
            vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, 220));
        }
        ViewStub vs = findViewById(R.id.ksad_shake_combo_layout);
        if (vs != null) {
            comboRootView = vs.inflate();
        } else {
            comboRootView = findViewById(R.id.ksad_shake_combo_root);
        }
        slidePopUpView = findViewById(R.id.ksad_shake_combo_slide_popup_view);
        mainTextView = findViewById(R.id.ksad_shake_combo_shake_main_text);
        subTextView = findViewById(R.id.ksad_shake_combo_sub_text);

        shakeView = findViewById(R.id.ksad_shake_combo_shake_icon);

        slideArrowTop = findViewById(R.id.ksad_shake_combo_slide_arrow_top);
        slideArrowBottom = findViewById(R.id.ksad_shake_combo_slide_arrow_bottom);
        buttonSpreadView = findViewById(R.id.ksad_shake_combo_button_spread);
        buttonBackgroundView = findViewById(R.id.ksad_shake_combo_button_background);
        // Reads the button's screen rectangle after layout; touches that arrive before this use
        // only the full-screen rule.
        buttonBackgroundView.post(new AsyncTask() {
            @Override
            public void doTask() {
                int[] loc = new int[2];
                buttonBackgroundView.getLocationOnScreen(loc);
                touchAreaLeft = loc[0];
                touchAreaTop = loc[1];
                touchWidth = buttonBackgroundView.getWidth();
                touchHeight = buttonBackgroundView.getHeight();
                layoutReady = true;
            }
        });
        // Both arrows get the same 500 ms setting, on top of their different post delays in
        // startViewAnimations.
        slideArrowTop.setAnimationDelayTime(500);
        slideArrowBottom.setAnimationDelayTime(500);
    }

    @Override
    public final void stopShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop(getSafeContext());
        }
    }

    @Override
    public final void bindTextData() {
        AdTemplate adTemplate = mSplashHelper.mAdTemplate;
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        splashTextHelper = SplashDescProvider.create(adTemplate, adInfo, mSplashHelper.mApkDownloadHelper, 9);
        if (mainTextView != null) {
            // The main title comes from the ad info; the sub text shows the provider's action text
            // until updateSubText replaces it.
            mainTextView.setText(LiveReservationHelper.getMainTitle(adInfo));
        }
        if (subTextView != null) {
            subTextView.setText(splashTextHelper.getActionText());
        }
    }

    @Override
    public final void onStateChange(int state) {
    }

    @Override
    public final void showInteractionView() {
        if (comboRootView != null && mSplashHelper != null) {
            comboRootView.setVisibility(View.VISIBLE);
            // Element 199 is reported to both trackers, and only when the root and helper exist.
            AdLogReporter.reportElementShow(mSplashHelper.mAdTemplate, 199, null);
            TachikomaEventTracker.getInstance().reportShow(199);
        }
    }

    @Override
    public final void setupShakeSensor() {
        // An existing detector keeps its listener and only takes the new threshold.
        final float value = LiveReservationHelper.getShakeThreshold(mSplashHelper.mAdTemplate);
        if (shakeSensor == null) {
            shakeSensor = new ShakeDetector(value);
            shakeSensor.setListener(this);
        } else {
            shakeSensor.setThreshold(value);
        }
        // The icon becomes tappable only here, so taps on it do nothing before setupShakeSensor
        // has run.
        if (shakeView != null) {
            shakeView.setOnClickListener(this);
        }
    }

    @Override
    public final void startShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.start(getSafeContext());
        }
    }

    @Override
    public final void pauseShakeSensor() {
        // Same call as stopShakeSensor; onShakeResult uses it after an accepted shake.
        if (shakeSensor != null) {
            shakeSensor.stop(getSafeContext());
        }
    }

    @Override
    public final void updateSubText(int state, String appName) {
        if (subTextView == null) {
            return;
        }

        String text = appName;
        // State 2 shows the bare app name; other states add a fixed decoded prefix.
        if (state != 2) {
            text = StringDecoder.decode(new byte[]{}, 189) + appName;
        }
        subTextView.setText(text);
    }

    @Nullable
    public Context getSafeContext() {
        Context context = null;
        try {
            context = getContext();
        } catch (Throwable e) {
            Logger2.printStackTrace(e);
        }
        if (context == null && comboRootView != null) {
            context = comboRootView.getContext();
        }
        return context;
    }

    @Override
    public final void onShakeResult(final double value) {
        boolean dialogShowing = AdDialog.isDialogShowing();
        // Shakes while the splash is hidden or a dialog is open are ignored, and the sensor keeps
        // running.
        if (mSplashHelper.mVisibleHelper.isVisible() && !dialogShowing) {
            shakeView.playTriggerAnimation(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mSplashHelper != null) {
                        // The click, with the shake value attached, is reported only after the
                        // trigger animation ends; the idle animation then restarts.
                        mSplashHelper.triggerAdClickWithLog(1, getSafeContext(), 157, 2, new SplashHelper.LogParamsAppender() {
                            @Override
                            public void appendParams(@NonNull LogBuilder builder) {
                                builder.setShakeValue(value);
                            }
                        });
                    }
                    shakeView.startShakeAnimation();
                }
            });
            // Vibration and pausing the sensor happen at once, before the click is reported.
            ExceptionFormatter.vibrate(getSafeContext(), vibrator);
            pauseShakeSensor();
        }
    }

    @Override
    public final void onClick(View v) {
        // Reports code 158 for any view this listener is set on; only the shake icon gets it, in
        // setupShakeSensor.
        if (mSplashHelper != null) {
            mSplashHelper.triggerAdClick(1, getSafeContext(), 158, 1);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        Logger2.d(StringDecoder.decode(new byte[]{}, 110), Base64DecoderKt.decode(new byte[]{}, 111));

        // Pairs with registerInteraction in onBind; the icon animation is cancelled as well.
        if (mSplashHelper != null) {
            mSplashHelper.unregisterInteraction(this);
        }
        if (shakeView != null) {
            shakeView.cancelAnimation();
        }
    }
}
