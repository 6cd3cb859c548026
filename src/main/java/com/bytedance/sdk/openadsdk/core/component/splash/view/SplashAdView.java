/*
 * Builds and runs one splash ad: loadSplash takes a load request, keeps its material and ad data,
 * and builds a TsView whose EmptyView fires onShow when the ad is seen. onShow sends the show
 * reports once, wires clicks, starts the countdown and tells the SplashAdCaller. The countdown
 * ending (finishAd) or the skip button (skipAd) closes the ad and hands the result to the
 * SplashLoader through displayAd. After that, showCardView can move a prepared card into the
 * splash view's old parent, and a main-looper message timer then counts the card down to release.
 * One-time events are guarded by AtomicBoolean and boolean fields that these paths share.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.view;

import app.codec.Base64DecoderKt;
import app.proto.api.value.builder.sparse.CallOptions;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.text.strings.decode.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.ad.model.listener.InteractionListener;
import com.bytedance.sdk.openadsdk.ad.model.splash.SplashAdModel;
import com.bytedance.sdk.openadsdk.core.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.component.splash.ConfigListener;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashCardController;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashCardRenderer;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashClickBarBtn;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownController;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownListener;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownView;
import com.bytedance.sdk.openadsdk.core.component.splash.callback.PreloadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.SplashAdResult;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.model.result.SplashLoadRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.component.splash.preload.SplashLoader;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device.SplashShowTracker;
import com.bytedance.sdk.openadsdk.core.device2.TrackUtils;
import com.bytedance.sdk.openadsdk.core.click.BaseAdController;
import com.bytedance.sdk.openadsdk.core.click.ClickBase;
import com.bytedance.sdk.openadsdk.core.click.DownloadController;
import com.bytedance.sdk.openadsdk.core.download.control.callback.DismissCallback;
import com.bytedance.sdk.openadsdk.core.download.control.state.DialogState;
import com.bytedance.sdk.openadsdk.core.interaction.AdClickListener;
import com.bytedance.sdk.openadsdk.core.interaction.handlers.action.ClickActionComponent;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.ClickGuard;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.VideoStatsReporter;
import com.bytedance.sdk.openadsdk.core.download.DownloadProgressReporter;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings.CountdownConfig;
import com.bytedance.sdk.openadsdk.core.settings.DisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.ReminderConfig;
import com.bytedance.sdk.component.adexpress.template.model.TemplateConfig;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoPlayer;
import com.bytedance.sdk.openadsdk.mediation.MediationSplashManagerDefault;
import com.bytedance.sdk.openadsdk.mediation.manager.bridge.splash.api.MediationSplashManager;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashAdCaller;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashCardCaller;
import com.bytedance.sdk.openadsdk.crypto.SecureBroadcaster;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash ad object given to the SDK's callers. It is also the TsView attach listener and the
 * callback for its own main-looper handler, which runs the card timer.
 */
public class SplashAdView extends SplashAdModel implements TsView.AttachedToWindowListener, MessageHandler.MessageCallback {
    /**
     * Filled in onShow and passed both to the show-detail report and to the click guard's extras,
     * so clicks carry the same values as the show event.
     */
    public Map<String, Object> reportParams = new HashMap<>();
    /**
     * Set through bindMaterial; loadSplash fails with code 3 while this is still null.
     */
    public SplashAdResult splashMaterial;
    /**
     * Copied from the request's preload flag in loadSplash.
     */
    public AtomicBoolean adReady = new AtomicBoolean(false);
    /**
     * Becomes true the first time notifyAdShow is sent. onShow stores its earlier value in
     * reportParams before flipping it.
     */
    public AtomicBoolean eventSent = new AtomicBoolean(false);
    private SplashCardCaller eventListener;
    /**
     * Set by skipAd and finishAd. Once true, finishAd stops notifying and clicks on a
     * SplashClickBarBtn are dropped. createTsView clears it.
     */
    public boolean ignoreClicks = false;
    private AdSlot adInfo;
    public int sceneType = -1;
    /**
     * Only the value 2 is checked, in startCountdown, to pick the CountdownController over the
     * view's own countdown.
     */
    public final AtomicInteger displayState = new AtomicInteger(0);
    private Context context;
    public SplashAdCaller adListener;
    /**
     * Set by the card's onClose so the timeout message skips its report. initView clears it.
     */
    private boolean reported;
    /**
     * Set by initView once the card renderer is prepared. It gates getSplashCardView and
     * attachToGroup.
     */
    public boolean isRendered;
    public NativeVideoPlayer videoPlayer;
    /**
     * Bound to the main looper, so the card timer messages 1 and 2 always run on the UI thread.
     */
    private final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * Card timeout in seconds. It stays 5 until the renderer reports a positive remaining time.
     */
    private long timeoutSeconds = 5L;
    private long elapsedSeconds = 0L;
    private SplashCardRenderer renderer;
    private SplashCardController splashController = new SplashCardController();
    /**
     * Soft reference, so the caller's listener can be collected; every use checks get() for null.
     */
    public SoftReference<TTAppDownloadListener> adListenerRef;
    /**
     * Makes the teardown in release run at most once.
     */
    private boolean released = false;
    /**
     * Last pointer Y in pixels during a slide. downY holds the press position.
     */
    private float moveY;
    public ClickBase downloader;
    private Activity activity;
    public final Map<String, Object> extras = new HashMap<>();
    public boolean interrupted;
    public boolean recycleVideo = false;
    public final AtomicBoolean adShown = new AtomicBoolean(false);
    public SplashAdWrapper adExtra;
    /**
     * Set the first time attachToGroup runs. release does its full teardown only after this is
     * set.
     */
    private boolean reparented;
    public SplashAdResult2 loadResult;
    private String slotIdValue;
    public TsView splashView;
    /**
     * Countdown length taken from the ad in createTsView; it stays 3 when the ad gives no positive
     * value.
     */
    public int countdownSeconds = 3;
    public AtomicBoolean shownFlag = new AtomicBoolean(false);
    private PreloadCallback<SplashLoadResult, SplashAdResult2> loadCallback;
    private boolean soundOn = true;
    private SplashLoader displayManager;
    public boolean showVideo;
    public ShowListener showListener;
    private Double bidPrice = null;
    public int adPosition = -1;
    private final AtomicBoolean reportSent = new AtomicBoolean(false);
    public AdInfo4 splashAd;
    public AtomicBoolean skipped = new AtomicBoolean(false);
    private float downY;
    /**
     * Cleared by release when it is called before any card was attached.
     */
    public boolean pendingFinish = true;
    public View.OnTouchListener slideTouchListener;
    public AtomicBoolean layoutReady = new AtomicBoolean(false);
    /**
     * Keeps win from sending its price track more than once; priceDetailReported does the same for
     * loss.
     */
    private boolean priceReported = false;
    private boolean priceDetailReported = false;
    public AtomicBoolean countdownDone = new AtomicBoolean(false);
    /**
     * Read from SdkContext in loadSplash. It decides whether the EmptyView is kept after the first
     * show and whether it is told to keep checking.
     */
    private boolean needCheckShow = false;
    public long showTime = 0L;
    public int playIndex = -1;
    /**
     * Raised by onPause and set back to 1 by onResume. It is sent with the report in onDetached.
     */
    private int pauseCount = 0;
    /**
     * Set 100 ms after a click. canShowAd then refuses, so no card is prepared after a click.
     */
    public boolean delayPassed = false;
    /**
     * Set by the first skipAd. Because skipAd sets it before initView, a skipped ad never prepares
     * a card.
     */
    public boolean dismissed = false;
    /**
     * Built in addEmptyView. It takes clicks from the bound click area, the slide-up gesture and
     * the EmptyView guard.
     */
    public AdClickListener clickHandler;

    /**
     * Builds a fresh renderer on every call and prepares it only while the controller is not
     * blocked and canShowAd holds. finishAd and skipAd call it just before the close is reported.
     */
    private void initView() {
        // Lets a later timeout send its report again for this new card.
        this.reported = false;
        this.renderer = new SplashCardRenderer();
        this.renderer.init(this.context, this.splashAd);
        // On the skip path dismissed is already true, so this branch is skipped and isRendered
        // stays false.
        if (!this.splashController.isBlocked() && this.canShowAd()) {
            if (this.adListenerRef == null) {
                this.renderer.prepare(this.slotIdValue, this.adPosition, this.splashController, null);
            } else {
                this.renderer.prepare(this.slotIdValue, this.adPosition, this.splashController, this.adListenerRef.get());
            }
            // Marks the card ready so getSplashCardView and showCardView can use it.
            this.isRendered = true;
            this.renderer.setShowState(2);
            SplashCardController controller;
            // The controller is null after release, which is why this check is here.
            if ((controller = this.splashController) != null) {
                controller.setSplashAd(this);
            }

        }
    }

    /**
     * Called from the card's onClose and from the timeout message. Before attachToGroup has run it
     * only clears pendingFinish. Afterwards it frees the controller and the video player once and
     * drops the listener, downloader and activity.
     */
    private void release() {
        if (!this.reparented) {
            this.pendingFinish = false;
        } else if (!this.released) {
            this.released = true;

            if (this.splashController != null) {
                this.splashController.release();
                this.splashController = null;
            }

            if (this.videoPlayer != null) {
                this.videoPlayer.release();
            }

            this.adListener = null;
            this.downloader = null;
            this.activity = null;
        }
    }

    /**
     * A card may be prepared only if ReminderConfig allows it and the ad was not clicked
     * (delayPassed), skipped (dismissed) or interrupted.
     */
    private boolean canShowAd() {
        return ReminderConfig.shouldShow(this.splashAd) && !this.delayPassed && !this.dismissed && !this.interrupted;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null) {
            this.adListenerRef = new SoftReference<>(listener);
        }
    }

    @Override
    public void setSplashAdListener(SplashAdCaller listener) {
        this.adListener = listener;
    }

    @Override
    public PluginValueSet getPluginValues() {
        // Copies the parent's plugin values and adds the SDK version under key 1.
        CallOptions builder = CallOptions.from(super.getPluginValues().sparseArray());
        builder.add(1, SdkVersion.VERSION);
        return builder.build();
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void hideSkipButton() {
        // getAndSet makes the report go out once even if this is called again. The flag it sets is
        // also what startCountdown is given, so no countdown starts after this.
        if (!this.skipped.getAndSet(true)) {
            ConfigListener.report(2, this.splashAd, this.slotIdValue, 0);
        }

        // The skip icon is hidden only while the splash view still exists; attachToGroup nulls it.
        if (this.splashView != null) {
            this.splashView.setSkipIconVisibility(View.GONE);
        }

    }

    @Override
    public MediationSplashManager getMediationManager() {
        return new MediationSplashManagerDefault();
    }

    @Override
    public void showSplashView(ViewGroup group) {
    }

    @Override
    public View getSplashCardView() {
        // Returns null until initView has prepared a card.
        if (!this.isRendered) {
            return null;
        } else {
            return this.renderer != null ? this.renderer.getCardView() : null;
        }
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        if (this.splashAd != null) {
            // Reads the first material. When it is null or unavailable the extra params are
            // returned as they are.
            AdItem item = (AdItem) this.splashAd.getMaterials().get(0);
            if (item == null) {
                return this.splashAd.getExtraParams();
            } else if (!item.isAvailable()) {
                return this.splashAd.getExtraParams();
            } else {
                // Only an available material adds its value to the returned params, under a fixed
                // key.
                String value = item.getValue();
                Map<String, Object> params = this.splashAd.getExtraParams();
                params.put(StringDecoder.decode(new byte[]{}, 1), value);
                return params;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getInteractionType() {
        // Returns -1 when no ad data is bound, otherwise the ad's creative type.
        return this.splashAd == null ? -1 : this.splashAd.getCreativeType();
    }

    /**
     * Removes only the first EmptyView child found and then stops. Does nothing when the splash
     * view is null or empty.
     */
    private void removeEmptyView() {
        if (this.splashView != null) {
            if (this.splashView.getChildCount() > 0) {
                for (int index = 0; index < this.splashView.getChildCount(); ++index) {
                    View child = this.splashView.getChildAt(index);
                    if (child != null && child instanceof EmptyView) {
                        this.splashView.removeView(child);
                        return;
                    }
                }

            }
        }
    }

    /**
     * Binds the ad's primary click area to clickHandler. Layout type 1 also adds the slide-up
     * gesture.
     */
    private void bindSplashView() {
        if (this.splashView != null) {
            this.splashView.bindClickArea(this.splashAd.getPrimaryArea(), this.clickHandler);
            // Layout type 1 is also the case in which download progress is not pushed
            // (btnClickDisable is false).
            int layoutType = AdConfig.getLayoutType(this.splashAd);
            if (layoutType == 1) {
                this.setSlideUpListener();
            }

        }
    }

    /**
     * Adds a listener to the downloader that passes each download event on to the caller's
     * listener while it is still reachable. When btnClickDisable is true it also records a status
     * code and a percent per event, keyed by the ad's unique key.
     */
    private void bindDownloadListener(final boolean btnClickDisable) {
        final String uniqueKey = this.splashAd.getUniqueKey();
        // Each call adds another listener. handleAdClick can call this more than once for the same
        // downloader.
        this.downloader.addDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadPaused(long total, long current, String fileName, String appName) {
                if (SplashAdView.this.adListenerRef != null && SplashAdView.this.adListenerRef.get() != null) {
                    SplashAdView.this.adListenerRef.get().onDownloadPaused(total, current, fileName, appName);
                }

                // The total > 0 check avoids dividing by zero. With current 30 and total 120, the
                // percent is 30*100/120 = 25.
                if (btnClickDisable && total > 0L) {
                    // Multiplying by 100 in long before dividing keeps integer precision; 1 of 3
                    // bytes gives 33, not 0.
                    int percent = (int) (current * 100L / total);
                    DownloadProgressReporter.updateProgress(uniqueKey, 3, percent);
                }

            }

            @Override
            public void onDownloadFinished(long total, String fileName, String appName) {
                if (SplashAdView.this.adListenerRef != null && SplashAdView.this.adListenerRef.get() != null) {
                    SplashAdView.this.adListenerRef.get().onDownloadFinished(total, fileName, appName);
                }

                if (btnClickDisable) {
                    DownloadProgressReporter.updateProgress(uniqueKey, 5, 100);
                }

            }

            @Override
            public void onIdle() {
                if (SplashAdView.this.adListenerRef != null && SplashAdView.this.adListenerRef.get() != null) {
                    SplashAdView.this.adListenerRef.get().onIdle();
                }

                if (btnClickDisable) {
                    DownloadProgressReporter.updateProgress(uniqueKey, 1, 0);
                }

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (SplashAdView.this.adListenerRef != null && SplashAdView.this.adListenerRef.get() != null) {
                    SplashAdView.this.adListenerRef.get().onInstalled(fileName, appName);
                }

                if (btnClickDisable) {
                    DownloadProgressReporter.updateProgress(uniqueKey, 6, 100);
                }

            }

            @Override
            public void onDownloadActive(long total, long current, String fileName, String appName) {
                if (SplashAdView.this.adListenerRef != null && SplashAdView.this.adListenerRef.get() != null) {
                    SplashAdView.this.adListenerRef.get().onDownloadActive(total, current, fileName, appName);
                }

                if (btnClickDisable && total > 0L) {
                    int percent = (int) (current * 100L / total);
                    DownloadProgressReporter.updateProgress(uniqueKey, 2, percent);
                }

            }

            @Override
            public void onDownloadFailed(long total, long current, String fileName, String appName) {
                if (SplashAdView.this.adListenerRef != null && SplashAdView.this.adListenerRef.get() != null) {
                    SplashAdView.this.adListenerRef.get().onDownloadFailed(total, current, fileName, appName);
                }

                if (btnClickDisable && total > 0L) {
                    int percent = (int) (current * 100L / total);
                    DownloadProgressReporter.updateProgress(uniqueKey, 4, percent);
                }

            }
        });
    }

    /**
     * Handles the skip button. Only the first call reports the time, prepares the card state,
     * closes the display and resets the global state. Every call notifies the listener with close
     * type 1.
     */
    public void skipAd() {
        if (!this.dismissed) {
            this.dismissed = true;
            this.ignoreClicks = true;
            if (!TextUtils.isEmpty(this.splashAd.getAdId())) {
                // Time since onShow. With showTime 1000 and now 3500 this reports 2500; if the ad
                // was never shown (showTime 0) it reports 0.
                long elapsed = this.showTime > 0L ? System.currentTimeMillis() - this.showTime : 0L;
                EventReporter.reportLoadTime(elapsed, this.splashAd);
            }

            // dismissed is already true here, so initView builds a renderer but does not prepare a
            // card.
            this.initView();
            EventReporter.reportDuration(this.showTime, this.splashAd);
            // Tells the loader the ad closed without being counted as shown.
            this.displayAd(false);
            this.resetAdState();
        }

        // This is outside the dismissed check, so a repeated skip notifies the listener again.
        SplashAdCaller listener = this.adListener;
        if (listener != null) {
            listener.notifyAdClose(this, 1);
        }

    }

    /**
     * Runs 100 ms after a click. It marks delayPassed and then tells the renderer the splash was
     * clicked.
     */
    public void scheduleDelayedReady() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashAdView.this.delayPassed = true;
                // While a download dialog is open, the renderer is told only when the dialog is
                // dismissed, and only if the downloader is a BaseAdController. The static flag is
                // cleared first.
                if (DialogState.showing) {
                    DialogState.showing = false;
                    if (SplashAdView.this.downloader instanceof BaseAdController) {
                        BaseAdController controller = (BaseAdController) SplashAdView.this.downloader;
                        // Wait for the dialog to close before notifying the card
                        controller.getActionHandler().setDismissCallback(new DismissCallback() {
                            @Override
                            public void onDismiss() {
                                if (SplashAdView.this.renderer != null) {
                                    SplashAdView.this.renderer.onSplashClicked();
                                }
                            }
                        });
                    }
                } else if (SplashAdView.this.renderer != null) {
                    // No dialog is open, so the renderer is told right away.
                    SplashAdView.this.renderer.onSplashClicked();
                }
            }
        }, 100L);
    }

    /**
     * Marks the splash as finished for the whole SDK and removes the foreground listener added by
     * registerSplashListener. Stops early when there is no tracker.
     */
    public void resetAdState() {
        AdSdkManager.getInstance().setSplashFinished(true);
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        tracker.setForegroundListener((ActivityLifecycleTracker.ForegroundListener) null);
    }

    /**
     * Called from onShow. It replaces any earlier foreground listener with one that reports
     * background and foreground times for this ad.
     */
    private void registerSplashListener() {
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        tracker.setForegroundListener((ActivityLifecycleTracker.ForegroundListener) (new SplashAdView.AdEventListener(this.splashAd)));
    }

    /**
     * Adds a slide-up gesture for ads whose model has ad type 5. The model's delay is the minimum
     * slide length in dp, and the size limits are edge margins the touch must stay inside.
     */
    public void setSlideUpListener() {
        if (this.splashAd == null) {
            return;
        }

        final DisplayConfig slideConfig = this.splashAd.getAdModel();
        if (slideConfig == null) {
            return;
        }

        int adType = slideConfig.getAdType();
        if (adType != 5) {
            return;
        }

        // Slide threshold in dp, compared below with the slide length after it is converted to dp.
        final int minDistance = slideConfig.getDelay();
        final DisplayConfig.SizeLimitConfig sizeLimits = slideConfig.getSizeLimits();
        this.slideTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Everything is converted to dp so it can be compared with the dp margins. The
                // limit getters are used as the left, top, right and bottom margins, in that
                // order.
                int widthDp = DisplayUtils.px2dpSafe(SplashAdView.this.context, view.getWidth());
                int heightDp = DisplayUtils.px2dpSafe(SplashAdView.this.context, view.getHeight());
                int xDp = DisplayUtils.px2dpSafe(SplashAdView.this.context, event.getX());
                int yDp = DisplayUtils.px2dpSafe(SplashAdView.this.context, event.getY());
                // Example: a 360x640 dp view with all margins 20 and a touch at x=10 dp fails the
                // left margin, so inArea is false.
                boolean inArea = xDp >= sizeLimits.getWidth() && yDp >= sizeLimits.getImageWidth() && widthDp - xDp >= sizeLimits.getHeight() && heightDp - yDp >= sizeLimits.getImageHeight();

                // Action 0 is press, 1 is release and 2 is move, as in MotionEvent.
                switch (event.getAction()) {
                    case 0:
                        // Returning false on a press outside the area declines the gesture, so its
                        // later events do not reach this listener.
                        if (!inArea) {
                            return false;
                        }

                        SplashAdView.this.downY = event.getY();
                        break;
                    case 1:
                        if (!inArea) {
                            return false;
                        }

                        SplashAdView.this.moveY = event.getY();
                        // Example: press at 800 px, release at 500 px on a density-2 screen gives
                        // 150 dp. The move is upward (negative), so with a threshold of 100 it
                        // counts as a click.
                        int distance = DisplayUtils.px2dpSafe(SplashAdView.this.context, Math.abs(SplashAdView.this.moveY - SplashAdView.this.downY));
                        // An upward slide longer than the configured distance counts as a click
                        if (SplashAdView.this.moveY - SplashAdView.this.downY < 0.0F && distance > minDistance) {
                            if (SplashAdView.this.clickHandler != null && SplashAdView.this.splashView != null) {
                                SplashAdView.this.clickHandler.onClick(SplashAdView.this.splashView);
                            }
                        }
                        break;
                    case 2:
                        SplashAdView.this.moveY = event.getY();
                }

                // Every event not rejected above is consumed, so moves inside the gesture also
                // return true.
                return true;
            }
        };
        // If there is no splash view, the listener is kept in slideTouchListener but not attached.
        if (this.splashView != null) {
            this.splashView.setSlideUpTouchListener(this.slideTouchListener);
        }

    }

    /**
     * Runs when the countdown ends. It prepares the card, closes with type 2 only if a listener
     * exists and no close was sent yet, and always resets the global splash state.
     */
    public void finishAd() {
        // Unlike skipAd, dismissed is still false here, so a card can be prepared unless the ad
        // was clicked or interrupted.
        this.initView();
        EventReporter.reportDuration(this.showTime, this.splashAd);
        SplashAdCaller listener = this.adListener;
        // Because skipAd sets ignoreClicks, a countdown that ends after a skip does not send a
        // second close.
        if (listener != null && !this.ignoreClicks) {
            this.ignoreClicks = true;
            listener.notifyAdClose(this, 2);
            this.displayAd(false);
        }

        this.resetAdState();
    }

    /**
     * Cleanup when the splash view is detached: the downloader is destroyed, listeners stored
     * under the ad's cache key are removed, the show tracker and countdown are stopped, and the
     * pause count is reported.
     */
    @Override
    public void onDetached() {
        if (this.downloader != null) {
            this.downloader.onDestroy();
        }

        if (this.splashAd != null) {
            AdCacheUtils.removeListeners(this.splashAd.getCacheKeyOrDefault());
        }

        // Slot type 0 is used when no ad data is bound.
        SplashShowTracker.onDestroy(this.splashAd != null ? this.splashAd.getSlotType() : 0);
        if (this.countDownController != null) {
            this.countDownController.stop();
        }

        ConfigListener.report(1, this.splashAd, this.slotIdValue, this.pauseCount);
    }

    /**
     * Passes the pause to the countdown controller when there is one, and counts the pause for the
     * detach report.
     */
    @Override
    public void onPause(boolean needFinish) {
        if (this.countDownController != null) {
            this.countDownController.pause(needFinish);
        }
        this.pauseCount++;
    }

    @Override
    public void onResume() {
        // countdownDone is set only in onShow, so a resume before the ad was shown restarts
        // nothing.
        if (this.countdownDone != null && this.countdownDone.get()) {
            LogUtils.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41));
            if (this.splashView != null && this.splashView.getCountDownView() != null && this.splashView.getCountDownView().getView() != null) {
                this.splashView.getCountDownView().getView().setVisibility(View.VISIBLE);
            }

            // When skipped is true, startCountdown does nothing, so the view is made visible but
            // no countdown starts.
            this.startCountdown(this.skipped.get());
        }
        // Resume sets the count back to 1 instead of raising it.
        this.pauseCount = 1;
    }

    /**
     * Passes the load callback, ad data, slot and shown flag to the loader's cache display. Does
     * nothing before loadSplash has supplied a loader.
     */
    public void displayAd(boolean shown) {
        SplashLoader loader = this.displayManager;
        if (loader != null) {
            loader.showCache(this.loadCallback, this.splashAd, this.adInfo, shown);
        }
    }

    /**
     * Adds the EmptyView that detects exposure and builds the click handling. Its callbacks drive
     * showing, the downloader's lifecycle and the skip button. Needs splashAd and splashView,
     * which createTsView sets up first.
     */
    private void addEmptyView() {
        int duration = this.splashAd.getSplashDuration();
        // The EmptyView gets the ad's splash duration.
        final EmptyView emptyView = new EmptyView(this.context, this.splashView, duration);
        emptyView.bindAd(this.splashAd, this.slotIdValue);
        emptyView.setAdType(3);
        this.splashView.addView(emptyView);
        emptyView.setCallback(new EmptyView.Callback() {
            // Flips on the first handleAdClick call, whether it comes from attach or from onShow,
            // so the downloader is built only once.
            private volatile boolean clicked = false;

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The downloader is restarted each time the window regains focus.
                if (SplashAdView.this.downloader != null && hasFocus) {
                    SplashAdView.this.downloader.onStart();
                }
            }

            @Override
            public void onAttachToWindow() {
                this.handleAdClick();
            }

            // First call: for creative type 4, builds the downloader on the thread pool. Later
            // calls: update the existing downloader's state and add another progress listener.
            // Exceptions there are ignored.
            private void handleAdClick() {
                if (this.clicked) {
                    if (SplashAdView.this.downloader != null) {
                        try {
                            SplashAdView.this.downloader.onStateChanged(false);
                            // Progress is pushed only when the layout type is not 1.
                            boolean btnClickDisable = AdConfig.getLayoutType(SplashAdView.this.splashAd) != 1;
                            SplashAdView.this.bindDownloadListener(btnClickDisable);
                        } catch (Exception ignored) {
                        }
                    }

                } else {
                    this.clicked = true;
                    if (SplashAdView.this.splashAd.getCreativeType() == 4) {
                        // Runs off the UI thread. It builds the downloader, then attaches the
                        // Activity that hosts the splash view's parent, if there is one.
                        ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 31)) {
                            @Override
                            public void run() {
                                boolean btnClickDisable = AdConfig.getLayoutType(SplashAdView.this.splashAd) != 1;
                                SplashAdView.this.initInteraction(btnClickDisable);
                                if (SplashAdView.this.downloader != null) {
                                    SplashAdView.this.downloader.onStateChanged(false);
                                }

                                // The parent's context is used only when it is an Activity. A
                                // failed lookup leaves it null and nothing is attached.
                                if (SplashAdView.this.downloader != null && SplashAdView.this.splashView != null && SplashAdView.this.splashView.getParent() != null) {
                                    Context parentContext = null;

                                    try {
                                        parentContext = ((View) SplashAdView.this.splashView.getParent()).getContext();
                                    } catch (Exception ignored) {
                                    }

                                    if (parentContext instanceof Activity) {
                                        SplashAdView.this.downloader.attachActivity((Activity) parentContext);
                                    }
                                }

                            }
                        });
                    }

                }
            }

            // Called when the EmptyView counts the ad as shown. It records the show time, fills
            // reportParams, sends the one-time show reports, wires clicks, starts the countdown,
            // notifies the listener and tells the loader the ad was shown.
            @Override
            public void onShow(View view, Map<String, Object> params) {
                this.handleAdClick();
                // Start time used by skipAd, finishAd and the click callback to report durations.
                SplashAdView.this.showTime = System.currentTimeMillis();
                if (SplashAdView.this.showListener != null) {
                    SplashAdView.this.showListener.onShow();
                }

                // Load info and the extra report fields are added only when both the ad and its
                // wrapper exist.
                if (SplashAdView.this.splashAd != null && SplashAdView.this.adExtra != null) {
                    SplashAdView.this.splashAd.setLoadInfo(SplashAdView.this.adExtra.getLoadInfo());
                    SplashAdView.this.reportParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), SdkContext.get().getPreloadMode(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(SplashAdView.this.splashAd)));
                    SplashAdView.this.reportParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106), SplashAdView.this.playIndex);
                }

                // Copies one value from the EmptyView's params into reportParams when the marker
                // key is present.
                if (params != null && params.containsKey(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253))) {
                    SplashAdView.this.reportParams.put(StringDecoder.decode(new byte[]{}, 17), params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112)));
                }

                // Records whether a show callback was already sent. This is read before getAndSet
                // below changes it.
                SplashAdView.this.reportParams.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), SplashAdView.this.eventSent.get());
                SplashAdView.this.adShown.set(true);
                // The detail report, the strategy lookup and the show tracker run on the first
                // onShow only.
                if (!SplashAdView.this.reportSent.get()) {
                    SplashAdView.this.reportSent.set(true);
                    EventReporter.reportAdDetailsAsync(SplashAdView.this.splashAd, SplashAdView.this.slotIdValue, SplashAdView.this.reportParams, SplashAdView.this.bidPrice);
                    DeviceGate.getInstance().resolveStrategy();
                    SplashShowTracker.onShow(SplashAdView.this.splashAd != null ? SplashAdView.this.splashAd.getSlotType() : 0);
                }

                // Click areas and the slide gesture are bound only once the ad is actually shown.
                SplashAdView.this.bindSplashView();
                // When needCheckShow is false the EmptyView is removed after the show. When it is
                // true it stays attached.
                if (!SplashAdView.this.needCheckShow) {
                    SplashAdView.this.removeEmptyView();
                }

                // Passing skipped means an ad that was skipped before showing never starts its
                // countdown.
                SplashAdView.this.startCountdown(SplashAdView.this.skipped.get());
                boolean repeatCallback = SdkContext.get().isRepeatShowCallback();
                // The first show always notifies. Later shows notify again only when the SDK's
                // repeat-show setting is on. The report data is sent with each notification the ad
                // enables.
                if (SplashAdView.this.adListener != null && (!SplashAdView.this.eventSent.getAndSet(true) || repeatCallback)) {
                    SplashAdView.this.adListener.notifyAdShow(SplashAdView.this);
                    if (SplashAdView.this.splashAd != null && SplashAdView.this.splashAd.isReportEnabled()) {
                        if (SplashAdView.this.splashAd.getReportInfo() != null) {
                            SecureBroadcaster.getInstance().send(SplashAdView.this.context, SplashAdView.this.splashAd.getReportInfo().getData());
                        }
                    }
                }

                // Replaces the global foreground listener; resetAdState removes it again.
                SplashAdView.this.registerSplashListener();
                // Lets onResume restart the countdown from now on.
                SplashAdView.this.countdownDone.set(true);
                if (SplashAdView.this.splashView != null) {
                    SplashAdView.this.splashView.setIsShowSuccess(true);
                }

                // Tells the loader this ad was displayed.
                SplashAdView.this.displayAd(true);
            }

            @Override
            public void onDetachFromWindow() {
            }
        });
        // The EmptyView is told to keep checking only when needCheckShow is false.
        if (!this.needCheckShow) {
            emptyView.setNeedCheckingShow(true);
        }

        // The ad position goes into extras, which the video stats component below receives.
        this.extras.put(StringDecoder.decode(new byte[]{}, 84), this.adPosition);
        (this.clickHandler = new AdClickListener(this.context, this.splashAd, this.slotIdValue, 4) {
            @Override
            public void handleClick(View view, ClickRecord record) {
                // After a close (ignoreClicks), clicks on the click bar button are dropped; clicks
                // on any other view still pass through.
                if (!(view instanceof SplashClickBarBtn) || !SplashAdView.this.ignoreClicks) {
                    super.handleClick(view, record);
                }
            }
        }).getComponent(ClickActionComponent.class).setAd(this);
        // Video stats get the same extras map, so later changes to it are seen there too.
        this.clickHandler.getComponent(VideoStatsReporter.class).setExtras(this.extras);
        // Click guarding depends on the show state through the condition set in bindEmptyView.
        this.bindEmptyView(this.clickHandler.getComponent(ClickGuard.class), emptyView);
        // The dislike view comes from splashView, so this must run while the splash view exists.
        this.clickHandler.setDislikeView(this.splashView.getDislikeView());
        // For each handled click: report the elapsed show time, notify the listener, then schedule
        // the delayed card notification.
        this.clickHandler.getComponent(ClickActionComponent.class).setClickCallback(new ClickActionComponent.ClickCallback() {
            @Override
            public void onClick(View view, int position) {
                EventReporter.reportDuration(SplashAdView.this.showTime, SplashAdView.this.splashAd);
                if (SplashAdView.this.adListener != null) {
                    SplashAdView.this.adListener.notifyAdClick(SplashAdView.this);
                }

                SplashAdView.this.scheduleDelayedReady();
            }
        });
        // The skip button runs skipAd, which closes with type 1.
        this.splashView.setSkipListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashAdView.this.skipAd();
            }
        });
    }

    /**
     * Does nothing when z1 is true; every caller here passes the skipped flag. Otherwise it uses
     * the controller when displayState is 2 and the config allows it, or else the view's own
     * countdown, which calls finishAd when it ends.
     */
    public void startCountdown(boolean z1) {
        if (!z1) {
            if (this.splashView != null) {
                // If the controller path is chosen but no controller is set, nothing starts.
                if (this.displayState.get() == 2 && CountdownConfig.useController(this.splashAd)) {
                    if (this.countDownController != null) {
                        this.countDownController.start();
                    }
                } else {
                    // Each call sets a new finish listener and restarts the view's countdown.
                    CountdownView countDownView = this.splashView.getCountDownView();
                    if (countDownView != null) {
                        countDownView.setCountdownListener(new CountdownListener() {
                            @Override
                            public void onCountdownFinish() {
                                SplashAdView.this.finishAd();
                            }
                        });
                        countDownView.reset(false);
                        countDownView.start();
                    }
                }

            }
        }
    }

    /**
     * Stores the flag and reapplies the video and voice setup to the current splash view.
     */
    public void setVideoEnabled(boolean showVideo) {
        this.showVideo = showVideo;
        this.updateVideoVoice();
    }

    /**
     * Entry point for a load. A null request or callback returns without any notice. Otherwise the
     * fields are filled first, so a failure callback gets a result that already carries the slot
     * and preload data.
     */
    public void loadSplash(SplashLoadRequest creative, PreloadCallback<SplashLoadResult, SplashAdResult2> callback, SplashLoader loader) {
        if (creative != null) {
            if (callback != null) {
                this.displayManager = loader;
                this.adReady.set(creative.isPreload());
                this.loadCallback = callback;
                // A new result object is made for each load and points back to this ad.
                this.loadResult = new SplashAdResult2();
                this.loadResult.setPreload(creative.isPreload());
                this.loadResult.setAdSlot(creative.getAdSlot());
                this.loadResult.setSplashAd(this);
                // Context and slot id are set here and used later by every view and report.
                this.context = creative.getContext();
                this.slotIdValue = creative.getSlotId();
                this.adExtra = creative.getAdWrapper();
                // keepExisting true: material bound earlier is kept. splashView does not exist yet
                // on a first load, so the countdown set inside has no effect until createTsView.
                this.bindMaterial(creative.getMaterial(), true);
                this.adInfo = creative.getAdModel();
                // Both the missing wrapper case and the missing material case fail with error code
                // 3.
                if (this.adExtra == null) {
                    this.loadResult.setErrorCode(3);
                    this.loadResult.setErrorMsg(StringDecoder.decode(new byte[]{}, 125));
                    callback.onFail(this.loadResult);
                    return;
                }

                if (this.splashMaterial == null) {
                    this.loadResult.setErrorCode(3);
                    this.loadResult.setErrorMsg(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70));
                    callback.onFail(this.loadResult);
                    return;
                }

                // Ad data comes from the wrapper and must be set before createTsView, which stops
                // when it is null.
                this.splashAd = this.adExtra.getAdInfo();
                boolean checkShowForced = SdkContext.get().isCheckShowForced();
                // The check runs when either the normal or the forced setting is on.
                this.needCheckShow = SdkContext.get().isCheckShowEnabled() || checkShowForced;
                // Builds the splash view, the EmptyView and the click handling.
                this.createTsView();
            }
        }
    }

    /**
     * Synchronized so concurrent binds cannot interleave. With keepExisting true, a material
     * already bound is not replaced; false always replaces it, even with null.
     */
    public synchronized void bindMaterial(SplashAdResult material, boolean keepExisting) {
        if (this.splashMaterial == null || !keepExisting) {
            this.splashMaterial = material;
            if (this.splashMaterial != null) {
                // Pushes the material's countdown to the splash view when it exists, and keeps its
                // template config.
                this.setCountDown(this.splashMaterial.getCountdownTime());
                this.renderConfig = this.splashMaterial.getTemplateConfig();
            }

        }
    }

    /**
     * Only when video is enabled and a splash view exists: hides the video view when the ad's
     * extra info status is 0, or shows it and wires the voice toggle.
     */
    private void updateVideoVoice() {
        if (this.showVideo) {
            if (this.splashView != null) {
                boolean hideVideo = this.splashAd != null && this.splashAd.getAdExtraInfo() != null && this.splashAd.getAdExtraInfo().getStatus() == 0;
                if (hideVideo) {
                    this.splashView.setVideoViewVisibility(View.GONE);
                } else {
                    this.splashView.setVideoViewVisibility(View.VISIBLE);
                    this.splashView.setVoiceViewListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The icon is chosen from the state before the flip. When sound is on,
                            // the first drawable is shown, soundOn becomes false and the player
                            // gets setVoice(false).
                            Drawable drawable = SplashAdView.this.soundOn ? ResourceUtils.getDrawable(SplashAdView.this.context, StringDecoder.decode(new byte[]{}, 219)) : ResourceUtils.getDrawable(SplashAdView.this.context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
                            SplashAdView.this.splashView.setVoiceViewImageDrawable(drawable);
                            SplashAdView.this.soundOn = !SplashAdView.this.soundOn;
                            if (SplashAdView.this.videoPlayer != null) {
                                SplashAdView.this.videoPlayer.setVoice(SplashAdView.this.soundOn);
                            }

                        }
                    });
                }

            }
        }
    }

    /**
     * Runs on the thread pool from handleAdClick. It builds the download controller, adds the
     * progress listener and gives the controller to the click action component.
     */
    private void initInteraction(boolean btnClickDisable) {
        this.downloader = new DownloadController(this.context, this.splashAd, this.slotIdValue, false);
        this.bindDownloadListener(btnClickDisable);
        if (this.clickHandler != null) {
            // If the click handler is not built yet, the downloader is created but clicks do not
            // get it.
            this.clickHandler.getComponent(ClickActionComponent.class).setDownloadTask(this.downloader);
        }

    }

    /**
     * No effect before the splash view exists or after attachToGroup has nulled it.
     */
    private void setCountDown(int seconds) {
        if (this.splashView != null) {
            this.splashView.setCountDownTime(seconds);
        }

    }

    /**
     * Moves the prepared card into the splash view's parent once, pauses or frees the video, and
     * starts the card timer through the renderer callback. Does nothing unless initView prepared a
     * card.
     */
    private void attachToGroup(ViewGroup group) {
        if (this.isRendered) {
            if (this.splashView != null && this.splashAd != null && this.renderer != null) {
                if (!this.reparented) {
                    // The parent is read before the splash view is taken out, because the card is
                    // added to that same parent.
                    final ViewParent parent = this.splashView.getParent();
                    // Set before the card check, so a null card ends all later attempts, and
                    // release can now do its teardown.
                    this.reparented = true;
                    ViewGroup cardView = this.renderer.getCardView();
                    if (cardView == null) {
                        return;
                    }

                    // The splash video is paused before the card takes over.
                    if (this.videoPlayer != null) {
                        this.videoPlayer.pause();
                    }

                    // A view can have only one parent, so the card is taken out of any earlier
                    // parent first.
                    if (cardView.getParent() != null) {
                        ((ViewGroup) cardView.getParent()).removeView(cardView);
                    }

                    // Put the card where the splash view was
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).addView(cardView);
                        // The splash view is emptied and dropped; later calls that use splashView
                        // find null and skip their work.
                        DisplayUtils.removeFromParent(this.splashView);
                        this.splashView.removeAllViews();
                        this.splashView = null;
                    }

                    // Listeners on the card are cleared so the card's own behaviour comes only
                    // from the renderer.
                    cardView.setOnClickListener((View.OnClickListener) null);
                    cardView.setOnTouchListener((View.OnTouchListener) null);
                    // With recycleVideo the player is freed and the renderer gets null instead of
                    // a player.
                    if (this.recycleVideo) {
                        if (this.videoPlayer != null) {
                            this.videoPlayer.release();
                        }
                        this.videoPlayer = null;
                    }

                    // The renderer drives the timer: a negative time keeps ticking with the
                    // current timeout, 0 times out at once, and a positive time starts a new
                    // timeout.
                    this.renderer.bind(this.videoPlayer, new SplashCardRenderer.Callback() {
                        @Override
                        public void onCountdownStop() {
                            // Stopping removes the pending tick, so no timeout is reached.
                            SplashAdView.this.handler.removeMessages(1);
                        }

                        @Override
                        public void onCountdownUpdate(long seconds) {
                            SplashAdView.this.handler.removeMessages(1);
                            if (seconds < 0L) {
                                SplashAdView.this.handler.sendEmptyMessageDelayed(1, 1000L);
                            } else if (seconds == 0L) {
                                // Zero remaining time goes straight to the timeout message.
                                SplashAdView.this.handler.sendEmptyMessage(2);
                            } else {
                                // Example: 3 seconds gives ticks after 1, 2 and 3 s; on the third,
                                // elapsed 3 >= 3 sends message 2.
                                SplashAdView.this.timeoutSeconds = seconds;
                                SplashAdView.this.elapsedSeconds = 0L;
                                SplashAdView.this.handler.sendEmptyMessageDelayed(1, 1000L);
                            }

                        }

                        @Override
                        public Context getActivity() {
                            return SplashAdView.this.activity;
                        }

                        // Closing the card marks it reported, so the timeout skips its report, and
                        // then frees it.
                        @Override
                        public void onClose() {
                            SplashAdView.this.reported = true;
                            SplashAdView.this.release();
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the TsView for splashAd and sets up video, countdown position, logo, countdown length
     * and ad data before adding the EmptyView. An ArrayIndexOutOfBoundsException is logged and may
     * leave the view partly built.
     */
    private void createTsView() {
        if (this.splashAd == null) {
            return;
        }

        try {
            // A new view starts accepting clicks again.
            this.ignoreClicks = false;
            this.splashView = new TsView(this.context, this.slotIdValue, this.splashAd);
            this.splashView.setAttachedToWindowListener(this);
            this.updateVideoVoice();
            this.splashView.setCountDownViewPosition(this.splashAd);
            // Play state 0 hides the ad logo; any other value shows it.
            int playState = this.splashAd.getPlayState();
            if (playState == 0) {
                if (this.splashView != null) {
                    this.splashView.setAdlogoViewVisibility(View.GONE);
                }
            } else if (this.splashView != null) {
                this.splashView.setAdlogoViewVisibility(View.VISIBLE);
            }

            // Example: 0 sets a 3 s countdown and leaves countdownSeconds at 3; 5 sets both to 5.
            if (this.splashAd.getVideoWidth() <= 0) {
                this.setCountDown(3);
            } else {
                int seconds = this.splashAd.getVideoWidth();
                this.countdownSeconds = seconds;
                this.setCountDown(seconds);
            }

            // Ad data must be bound before the EmptyView is added, because addEmptyView uses the
            // view's dislike view and skip button.
            this.bindAdData(this.splashAd);
            this.addEmptyView();
            return;
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 254), e.getMessage());
            return;
        }
    }

    /**
     * Null unless assigned from outside; every use here checks for null first.
     */
    public CountdownController countDownController = null;

    /**
     * Template config copied from the material in bindMaterial.
     */
    public TemplateConfig renderConfig;

    /**
     * The price is stored and then used in the show-detail report and by the click guard.
     */
    @Override
    public void setPrice(Double price) {
        this.bidPrice = price;
    }

    /**
     * The listener is called on every onShow.
     */
    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    /**
     * Passes the ad data to the splash view; does nothing when either is missing.
     */
    private void bindAdData(AdInfo4 adData) {
        if (adData != null) {
            if (this.splashView != null) {
                this.splashView.bindAd(adData);
            }

        }
    }

    /**
     * Makes the click guard depend on the show state. Each test refreshes the guard's EmptyView,
     * extras, tag and price, and passes only after onShow has set adShown.
     */
    public void bindEmptyView(final ClickGuard guard, final EmptyView emptyView) {
        guard.setCondition(new ClickGuard.Condition() {
            @Override
            public boolean test() {
                guard.setEmptyView(emptyView);
                guard.addExtras(SplashAdView.this.reportParams);
                guard.setEventTag(SplashAdView.this.slotIdValue);
                guard.setPrice(SplashAdView.this.bidPrice);
                return SplashAdView.this.adShown.get();
            }
        });
    }

    // 1: one second of the card countdown has passed, 2: the card timed out
    @Override
    public void handleMessage(Message message) {
        // Message 1 adds one elapsed second and then either schedules the next tick or triggers
        // the timeout. Message 2 sends a detail event unless the card was closed or the config
        // forbids it, and then releases.
        switch (message.what) {
            case 1:
                ++this.elapsedSeconds;
                // With a timeout of 5, the fifth tick reaches 5 >= 5 and sends message 2 instead
                // of another tick.
                if (this.elapsedSeconds >= this.timeoutSeconds) {
                    this.handler.sendEmptyMessage(2);
                } else {
                    this.handler.sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case 2:
                // The event carries one field set to 0; a JSON error is only logged.
                if (!this.reported && ReminderConfig.shouldShow(this.splashAd)) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.decode(new byte[]{}, 37), 0);
                        EventReporter.reportDetailEvent(this.splashAd, StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 208), object);
                    } catch (JSONException e) {
                        LogUtils.printStackTrace(e);
                    }
                }

                // Runs even when the report is skipped. Before any card was attached this only
                // clears pendingFinish.
                this.release();
        }

    }

    /**
     * The winning price is sent once; later calls are ignored.
     */
    @Override
    public void win(Double price) {
        if (!this.priceReported) {
            TrackUtils.sendTrackAsync(this.splashAd, price);
            this.priceReported = true;
        }

    }

    /**
     * The loss details are sent once; later calls are ignored.
     */
    @Override
    public void loss(Double price, String reason, String winner) {
        if (!this.priceDetailReported) {
            TrackUtils.sendTrackWithParams(this.splashAd, price, reason, winner);
            this.priceDetailReported = true;
        }

    }

    /**
     * The listener is stored and also passed to the controller, unless release has already dropped
     * the controller.
     */
    @Override
    public void setSplashCardListener(SplashCardCaller listener) {
        this.eventListener = listener;
        SplashCardController controller = this.splashController;
        if (controller != null) {
            controller.setCardListener(listener);
        }
    }

    /**
     * The activity must be stored before attachToGroup, because the card callback's getActivity
     * reads it.
     */
    @Override
    public void showCardView(ViewGroup group, Activity activity) {
        this.activity = activity;
        this.attachToGroup(group);
    }

    /**
     * The listener is stored under the ad's cache key and removed again by onDetached. Nothing is
     * stored while no ad data is bound.
     */
    @Override
    public void setInteractionListener(InteractionListener listener) {
        if (this.splashAd != null) {
            AdCacheUtils.putListener(this.splashAd.getCacheKeyOrDefault(), listener, InteractionListener.class);
        }
    }

    /**
     * Stores the scene type; it is -1 until set.
     */
    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * Called by onShow each time the ad is counted as shown.
     */
    public interface ShowListener {
        void onShow();
    }

    /**
     * Foreground listener added by registerSplashListener. It sends an event with the current time
     * whenever the app goes to the background or the foreground.
     */
    public static class AdEventListener implements ActivityLifecycleTracker.ForegroundListener {
        public AdInfo4 adData;

        public AdEventListener(AdInfo4 adData) {
            this.adData = adData;
        }

        @Override
        public void onBackground() {
            // Reports the time the app went to the background while this ad's listener was
            // registered.
            EventReporter.reportLongEvent(this.adData, StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 109), System.currentTimeMillis());
        }

        /**
         * Reports the time the app came back to the foreground, using the ad data captured when
         * the listener was made.
         */
        @Override
        public void onForeground() {
            EventReporter.reportLongEvent(this.adData, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), System.currentTimeMillis());
        }
    }


}
