/*
 * Shows a card that the TK template engine renders inside a reward ad, and links that card's
 * script to the video player and the monitoring helpers. onCreate finds the FrameLayout that later
 * serves as the TK container, and J shows it unless rendering has failed. The JS handler setup
 * registers handlers for config requests, page close and video playback. Playback events go to the
 * shared presenter context's playController and to the play monitors. A close request skips the
 * video to its end on the UI thread and opens the download or landing flow.
 */
package com.kwad.components.ad.reward.presenter.tk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.shield.strings.codec.StringDecoder;
import shield.runtime.text.codec.bytes.TextDecoder;
import com.kwad.components.ad.reward.model.RewardModelHelper;
import com.kwad.components.ad.reward.monitor.MonitorHelper;
import com.kwad.components.ad.reward.monitor.PlayMonitorHelper;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.ad.reward.tachikoma.RewardCloseDialog;
import com.kwad.components.core.webview.jshandler.JsScreenSizeHandler;
import com.kwad.components.core.webview.jshandler.VideoPlayHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkCloseHandler;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.components.core.webview.tachikoma.action.ConfigInfo;
import com.kwad.components.core.webview.tachikoma.action.ResultStatusInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.mvp.MvpPresenter;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

public class RewardCardTkPresenter extends BaseRewardPresenter {
    /**
     * Set in onCreate; setCardVisible dereferences it without a null check, so onCreate must run
     * before J or a render failure callback.
     */
    private FrameLayout cardView;
    /**
     * Becomes true on render failure and is never cleared in this class, so every later J call
     * leaves the card hidden.
     */
    private boolean renderFailed = false;

    private void setCardVisible(boolean b) {
        this.cardView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the base handling first, then answers the script's callback with a fresh ConfigInfo
     * holding the current TK config from RewardModelHelper.
     */
    private TkJsHandler createTkJsHandler() {
        return new TkJsHandler() {
            @Override
            public final void handle(String str, @NonNull JsCallback jsCallback) {
                super.a(str, jsCallback);
                ConfigInfo configInfo = new ConfigInfo();
                configInfo.config = RewardModelHelper.getTkConfig();
                jsCallback.a(configInfo);
            }
        };
    }

    @IdRes
    public int getCardViewId() {
        return R.id.ksad_js_reward_card;
    }

    /**
     * Lets the close dialog decide when one exists; without a dialog the press is reported as
     * NOT_HANDLED so the host falls back to its default handling.
     */
    public final BackPressHandleResult handleBackPress() {
        RewardCloseDialog rewardCloseDialog = this.rewardCloseDialog;
        return rewardCloseDialog == null ? BackPressHandleResult.NOT_HANDLED : rewardCloseDialog.handleBackPress();
    }

    @Override
    public FrameLayout getTKContainer() {
        return this.cardView;
    }

    @Override
    public String getTKReaderScene() {
        return TextDecoder.decode(new byte[]{}, 179);
    }

    @Override
    public String getTkTemplateId() {
        // Picks the card template id from the ad template held by the presenter context.
        return LiveReservationHelper.getCardTemplateId(((MvpPresenter) this.presenterContext).mAdTemplate);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // getCardViewId is not final, so a subclass can point the container at another layout id.
        this.cardView = (FrameLayout) findViewById(getCardViewId());
    }

    @Override
    public final void f(AdTemplate adTemplate) {
    }

    @Override
    public final void J() {
        super.J();
        // J can run after a render failure; the flag check keeps a failed card from reappearing.
        if (!this.renderFailed) {
            setCardVisible(true);
        }
    }

    @Override
    public final boolean jl() {
        // Returns true unconditionally; there is no per-ad check here.
        return true;
    }

    @Override
    public final void a(TKRenderFailReason tKRenderFailReason) {
        // Reports the failure before hiding the card. Setting the flag before hiding ensures a
        // later J does not show it again.
        super.a(tKRenderFailReason);
        MonitorHelper.reportRenderFailed(this.mAdTemplate, tKRenderFailReason);
        this.renderFailed = true;
        setCardVisible(false);
    }

    @Override
    public final void a(JsHandlerHolder jsHandlerHolder, JsBridgeContext jsBridgeContext) {
        super.a(jsHandlerHolder, jsBridgeContext);
        jsHandlerHolder.addHandler(createTkJsHandler());
        // When the script asks to close, the TK page is closed through RewardModelHelper using the
        // presenter context's Context.
        jsHandlerHolder.addHandler(new TkCloseHandler(new TkCloseHandler.TkCloseListener() {
            @Override
            public final void ed() {
                RewardModelHelper.closeTkPage(RewardCardTkPresenter.this.presenterContext.mContext);
            }
        }));
        // Maps script playback events onto the player: a handles an error, b handles a start, c
        // handles an end, and d handles a progress update.
        jsHandlerHolder.addHandler(new VideoPlayHandler() {
            @Override
            public final void a(ResultStatusInfo resultStatusInfo) {
                super.a(resultStatusInfo);
                // The error reason is kept as a long for the monitor report but narrowed to int
                // for playController.onVideoPlayError.
                long errorReasonAsInt = resultStatusInfo.getErrorReasonAsInt();
                RewardCardTkPresenter.this.presenterContext.playController.onVideoPlayError(resultStatusInfo.errorCode, (int) errorReasonAsInt);
                PlayMonitorHelper.reportError(RewardCardTkPresenter.this.presenterContext.adMonitorInfo, ((MvpPresenter) RewardCardTkPresenter.this.presenterContext).mAdTemplate, RewardCardTkPresenter.this.presenterContext.videoPlayTime, resultStatusInfo.errorCode, errorReasonAsInt);
                // After an error, the end of monitoring is reported as well, so this error path
                // also closes the monitor session.
                MonitorHelper.reportEnd(RewardCardTkPresenter.this.presenterContext.adMonitorInfo, RewardCardTkPresenter.this.mAdTemplate);
            }

            @Override
            public final void b(ResultStatusInfo resultStatusInfo) {
                super.b(resultStatusInfo);
                RewardCardTkPresenter.this.presenterContext.playController.onVideoPlayStart();
                PlayMonitorHelper.reportStart(RewardCardTkPresenter.this.presenterContext.adMonitorInfo, ((MvpPresenter) RewardCardTkPresenter.this.presenterContext).mAdTemplate, RewardCardTkPresenter.this.presenterContext.mPageEnterTime);
            }

            @Override
            public final void c(ResultStatusInfo resultStatusInfo) {
                super.c(resultStatusInfo);
                RewardCardTkPresenter.this.presenterContext.playController.onVideoPlayEnd();
                ((MvpPresenter) RewardCardTkPresenter.this.presenterContext).mAdTemplate.setmCurPlayTime(-1L);
                RewardPresenterHelper.openAdDownloadOrLanding(RewardCardTkPresenter.this.presenterContext);
            }

            @Override
            public final void d(ResultStatusInfo resultStatusInfo) {
                super.d(resultStatusInfo);
                ((MvpPresenter) RewardCardTkPresenter.this.presenterContext).mAdTemplate.setmCurPlayTime(resultStatusInfo.resultCode);
            }
        });
    }

    @Override
    public final void a(CloseInfo closeInfo) {
        Logger2.d(StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 125) + closeInfo.seconds);
        // The skip and the landing call run as a task posted through postOnUiThread, not directly
        // on the calling thread.
        ExceptionFormatter.postOnUiThread(new AsyncTask2() {
            @Override
            public final void doTask() {
                // The null checks guard only the skip; openAdDownloadOrLanding below runs even
                // when the context or player is missing.
                if (RewardCardTkPresenter.this.presenterContext != null && RewardCardTkPresenter.this.presenterContext.playController != null) {
                    // Converts seconds to milliseconds with long arithmetic; for example, 5
                    // seconds becomes 5000.
                    long j = closeInfo.seconds * 1000L;
                    RewardCardTkPresenter.this.presenterContext.playController.onVideoSkipToEnd(j);
                }
                RewardPresenterHelper.openAdDownloadOrLanding(RewardCardTkPresenter.this.presenterContext);
            }
        });
    }

    @Override
    public final void a(JsScreenSizeHandler.ScreenSizeParams screenSizeParams) {
        float screenDensity = DisplayUtils.getScreenDensity(getContext());
        float screenHeight = DisplayUtils.getScreenHeight(getContext());
        // Converts pixels to dp and rounds to the nearest whole number. For example, 1080 px at
        // density 2.75 gives 392.7, adding 0.5 gives 393.2, and the int cast yields 393.
        screenSizeParams.width = (int) ((DisplayUtils.getScreenWidth(getContext()) / screenDensity) + 0.5f);
        screenSizeParams.height = (int) ((screenHeight / screenDensity) + 0.5f);
    }
}
