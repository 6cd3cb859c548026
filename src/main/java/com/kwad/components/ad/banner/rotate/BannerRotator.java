/*
 * Rotates banner ad pages inside a content container and shows one ad template at a time. Each new
 * page is laid over the previous one. A timer task reschedules itself on a Handler and calls
 * showPage. showPage builds a BannerAdView for the template at pageIndex and alternates it between
 * two page slots. When the index wraps, showPage asks for a fresh batch through requestAd. The
 * flags exhausted, ready and firstShown, together with pageIndex, coordinate the timer, the
 * delayed cleanup tasks and the request retry. A focus watcher pauses and resumes the timer and
 * keeps the elapsed time across pauses; onInit must run first, since it finds the container and
 * starts the timer.
 */
package com.kwad.components.ad.banner.rotate;

import guard.strings.runtime.codec.cipher.StringCipher;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.shield.text.decode.StringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.video.AdSceneConstants;
import com.kwad.components.ad.banner.view.BannerAdView;
import com.kwad.components.core.animation.AdReportManager;
import com.kwad.components.core.animation.AdSwitchManager;
import com.kwad.components.core.crash.CrashReporter;
import com.kwad.components.core.interaction.click.AdClickContext;
import com.kwad.components.core.interaction.click.AdClickHandler;
import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.AdResultListener;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.builder.AdRequestBuilder;
import com.kwad.components.core.widget.WindowFocusView;
import com.kwad.components.core.widget.WindowFocusView.WindowFocusCallback;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.scene.SceneReporter;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.BaseCallerContext;
import com.kwad.sdk.utils.DebugUtils;
import com.kwad.sdk.utils.TaskRunnable;

public final class BannerRotator extends BannerBasePresenter {

    /**
     * The two slots that pages alternate between; each new page goes into the slot opposite the
     * one used last.
     */
    private BannerAdView firstPage;
    private BannerAdView secondPage;

    private FrameLayout contentContainer;
    /**
     * True when the last page went into firstPage, so the next one goes into secondPage; it flips
     * on every page shown.
     */
    private boolean firstShown;
    /**
     * False until the first timer tick, which therefore shows a page at once, whatever the elapsed
     * time.
     */
    private boolean ready;
    // blocks a new page while the previous switch is still in progress
    private boolean exhausted;

    /**
     * Cleared when the window loses focus, so a tick that is already queued does nothing.
     */
    private boolean active = true;
    /**
     * elapsedTime is measured from startTime on each active tick; on focus regain, startTime is
     * shifted back by elapsedTime.
     */
    private long startTime;
    private long elapsedTime;
    private Handler handler = new Handler();
    private TaskRunnable timerTask = new TaskRunnable() {
        @Override
        public final void doTask() {
            if (active) {
                elapsedTime = System.currentTimeMillis() - startTime;
                // The first tick (ready false) always shows a page. After that, a page is shown
                // only once the configured pull time has passed and the current template uses the
                // aggregate SDK. For example, with a pull time of 30000, ticks at 1000, 2000 and
                // so on do nothing until elapsed reaches 30000.
                if (!ready || (elapsedTime >= SdkConfigManager.getAdAggregateSDKPullTime()
                        && AdInfoHelper.isUseAggregateSDK(AdInfoHelper2.getAdInfo(((BaseCallerContext) callerContext).mAdTemplate)))) {
                    showPage();
                    // Set right after showPage, so further calls return early until a 500 ms
                    // cleanup task from showPage clears it.
                    exhausted = true;
                    ready = true;

                    // The interval restarts only when it actually ran out; on the first tick
                    // elapsed is near zero, so startTime is kept.
                    if (elapsedTime >= SdkConfigManager.getAdAggregateSDKPullTime()) {
                        startTime = System.currentTimeMillis();
                    }
                }
                // The tick reposts itself every 1000 ms only for aggregate-SDK templates.
                // Otherwise the chain stops after this tick until scheduleTimer posts it again on
                // visibility or focus regain.
                if (AdInfoHelper.isUseAggregateSDK(AdInfoHelper2.getAdInfo(((BaseCallerContext) callerContext).mAdTemplate))) {
                    handler.postDelayed(this, 1000L);
                }
            }
        }
    };

    @Override
    public final void onInit() {
        super.onInit();
        // The container must be found before the first tick is posted, because showPage adds pages
        // to it.
        contentContainer = (FrameLayout) findViewById(R.id.ksad_banner_base_content);
        startTime = System.currentTimeMillis();
        scheduleTimer();
        addVisibilityWatcher(contentContainer);
    }

    private void scheduleTimer() {
        // Removing pending ticks before posting keeps at most one timer chain, even when several
        // triggers call this.
        handler.removeCallbacks(timerTask);
        handler.post(timerTask);
    }

    private void cancelTimer() {
        handler.removeCallbacks(timerTask);
    }

    /**
     * Returns early while a switch is in progress or when the template list is empty. Any
     * exception is reported and swallowed, so one failed page leaves the rotation running.
     */
    public final void showPage() {
        if (exhausted) {
            return;
        }
        if (callerContext.adTemplates.isEmpty()) {
            return;
        }

        try {
            // The listener forwards render failures, clicks, shows and closes from the page to
            // callerContext.
            BannerAdView page = new BannerAdView(getContext(), callerContext.adTemplates.get(pageIndex), new BannerAdView.BannerAdViewListener() {
                @Override
                public final void onRenderFail() {
                    callerContext.notifyRenderFail(0, StringDecoder.decode(new byte[]{}, 137));
                }

                @Override
                public final void onAdClick(int clickPosition, int clickType, AdTemplate adTemplate) {
                    AdClickContext adClickContext = new AdClickContext(adTemplate);
                    AdClickHandler.handleClick(new AdClickHandler.AdClickHandlerBuilder(getContext()).setAdTemplate(adTemplate).setNeedReport(true).setClickContext(adClickContext)
                            .setDirectOpen(false).setClickType(clickType).setClickPosition(clickPosition).setCallback(new AdClickHandler.AdClickCallback() {
                                @Override
                                public final void onAdClicked() {
                                    AdClickLogInfo logInfo = new AdClickLogInfo();
                                    logInfo.eventDetail = new AdEventParams.AdEventDetail();
                                    logInfo.eventDetail.templateId = StringDecoder.decode(new byte[]{}, 105);
                                    logInfo.clickPosition = clickPosition;
                                    AdLogReporter.reportClick(adTemplate, logInfo, null);
                                }
                            }));
                    callerContext.notifyAdClick();
                }

                @Override
                public final void onAdShow(AdTemplate adTemplate) {
                    // Show is reported and forwarded only while the template's mPvReported flag is
                    // unset.
                    if (!adTemplate.mPvReported) {
                        LogBuilder builder = new LogBuilder();
                        AdEventParams.AdEventDetail eventDetail = new AdEventParams.AdEventDetail();
                        eventDetail.templateId = StringDecoder.decode(new byte[]{}, 120);
                        // adAggregateType is 1 when the current template uses the aggregate SDK
                        // and 2 otherwise.
                        eventDetail.adAggregateType = AdInfoHelper.isUseAggregateSDK(AdInfoHelper2.getAdInfo(((BaseCallerContext) callerContext).mAdTemplate)) ? 1 : 2;
                        builder.setEventDetail(eventDetail);
                        AdReportManager.getInstance().reportShow(adTemplate, null, builder);
                        callerContext.notifyAdShow();
                    }
                }

                @Override
                public final void onAdClose(AdTemplate adTemplate) {
                    AdLogReporter.reportClose(adTemplate, null);
                    callerContext.notifyAdClose();
                    // Closing clears the whole ad container and every pending handler task, then
                    // tears down the presenter, so no further tick or retry runs.
                    callerContext.adContainer.removeAllViews();

                    handler.removeCallbacksAndMessages(null);
                    onDestroy();
                }
            });
            page.setAdListener(callerContext.adListener);
            callerContext.setCurrentTemplate(callerContext.adTemplates.get(pageIndex));

            // the new page is laid over the old one, which is dropped after the switch
            if (!firstShown) {
                firstPage = page;
                contentContainer.addView(firstPage);
                firstPage.show();
                // After 500 ms the page in the other slot is removed and exhausted is cleared,
                // letting the next showPage proceed; the 300 ms animation ends within that window.
                handler.postDelayed(new TaskRunnable() {
                    @Override
                    public final void doTask() {
                        if (secondPage != null) {
                            contentContainer.removeView(secondPage);
                        }
                        exhausted = false;
                    }
                }, 500);
                firstShown = true;
            } else {
                secondPage = page;
                contentContainer.addView(secondPage);
                secondPage.show();
                handler.postDelayed(new TaskRunnable() {
                    @Override
                    public final void doTask() {
                        if (firstPage != null) {
                            contentContainer.removeView(firstPage);
                        }
                        exhausted = false;
                    }
                }, 500);

                firstShown = false;
            }

            // Example: with 3 templates, pages use indexes 0, 1 and 2. The index then reaches 3,
            // which fires requestAd and resets it to 0, so the next page uses the first entry of
            // whatever list is current.
            ++pageIndex;
            if (pageIndex == callerContext.adTemplates.size()) {
                // requestAd only starts the load; its success handler replaces
                // callerContext.adTemplates later.
                requestAd();
                pageIndex = 0;
            }

            // The very first page appears without animation. Later pages animate a float property
            // from the container width down to 0 over 300 ms.
            if (hasShown) {
                ObjectAnimator animPage = ObjectAnimator.ofFloat(page, StringDecoder.decode(new byte[]{}, 2), contentContainer.getWidth(), 0);
                animPage.setDuration(300);
                animPage.start();
            } else {
                hasShown = true;
            }

        } catch (Exception e) {
            CrashReporter.reportSdkCaughtException(e);
            Logger2.printStackTraceOnly(e);
        }
    }

    /**
     * Builds a banner-scene request with both bid responses cleared and ad style 5, then loads it
     * through KsAdLoadManager; the bid-request flag comes from a switch lookup on the scene.
     */
    public final void requestAd() {
        SceneImpl scene = SceneImpl.covert(AdSceneConstants.BANNER_SCENE);
        scene.setBidResponse(null);
        scene.setBidResponseV2(null);
        SceneReporter.reportScene(scene);
        boolean isNeedBidRequest = AdSwitchManager.getInstance().isEnabled(scene, StringCipher.decrypt(new byte[]{}, 231));
        scene.setAdStyle(5);
        KsAdLoadManager.getInstance().loadAd(new AdRequestBuilder()
                        .setImpInfo(new ImpInfo(scene)).setNeedBidRequest(isNeedBidRequest)
                .setRequestListener(new AdRequestListener() {
                    @WorkerThread
                    @Override
                    public final void onRequestStart() {
                    }
                })
                .setResultListener(new AdResultListener() {
                    @Override
                    public final void onSuccess(@NonNull AdResultData adResultData, boolean isCache) {
                        // Success replaces the template list, and an empty list is routed to
                        // onError so it takes the retry path.
                        callerContext.adTemplates = adResultData.getAdTemplateList();
                        if (callerContext.adTemplates.isEmpty()) {
                            onError(NetworkError.DATA_EMPTY.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.DATA_EMPTY.msg : adResultData.testErrorMsg);
                            DebugUtils.logError(StringCipher.decrypt(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 130));
                        }
                    }

                    @Override
                    public final void onError(int errorCode, String errorMsg) {
                        // After the pull-time delay, the first failure retries once and sets
                        // timeUp; a later failure sets exhausted, so showPage returns early.
                        handler.postDelayed(new TaskRunnable() {
                            @Override
                            public final void doTask() {
                                /* 重试 */
                                if (!timeUp) {
                                    requestAd();
                                    timeUp = true;
                                } else {
                                    exhausted = true;
                                }
                            }
                        }, SdkConfigManager.getAdAggregateSDKPullTime());
                    }
                })
                .build());
    }

    /**
     * Drops every pending tick, cleanup and retry task, so none run after teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Index into callerContext.adTemplates of the next page to show.
     */
    private int pageIndex = 0;
    /**
     * Set after the single retry of a failed request; nothing in this class clears it.
     */
    private boolean timeUp;

    /**
     * False until the first page is shown; it is used to skip the animation for that page.
     */
    public boolean hasShown;

    private void addVisibilityWatcher(ViewGroup root) {
        // Returns without watching when visibility checks are disabled, or when the visible-area
        // ratio is negative or NaN, since the negated comparison is also true for NaN.
        if (SdkConfigManager.isVisibilityCheckDisabled() || !(SdkConfigManager.getVisibleAreaRatio() >= 0f)) {
            return;
        }
        // An extra WindowFocusView child of root reports visibility and focus changes; startWatch
        // at the end starts delivery.
        WindowFocusView windowFocusView = new WindowFocusView(root.getContext(), root);
        root.addView(windowFocusView);
        windowFocusView.setViewCallback(new WindowFocusCallback() {
            @Override
            public final void onViewVisible(View view) {
                scheduleTimer();
            }

            @Override
            public final void onViewInvisible() {

            }

            @Override
            public final void onWindowFocusChanged(boolean hasWindowFocus) {
                if (hasWindowFocus) {
                    active = true;
                    // Shifting startTime back keeps the interval's progress. For example, if 12 s
                    // had elapsed before a 60 s pause, on regain startTime becomes now minus 12 s,
                    // so the next page comes after the remaining time.
                    startTime = System.currentTimeMillis() - elapsedTime;
                    scheduleTimer();
                } else {
                    active = false;
                    cancelTimer();
                }
            }

            @Override
            public final void onViewAttached() {

            }

            @Override
            public final void onViewDetached() {

            }
        });
        windowFocusView.startWatch();
    }
}
