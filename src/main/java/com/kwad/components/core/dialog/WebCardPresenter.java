/*
 * Drives a web-based tip card inside an ad dialog. On bind it copies the dialog, card config, ad
 * template and download helper from the caller context, then builds a bridge context and a fresh
 * JS bridge with its handlers. It then loads the card URL and shows the web view. A 1.5-second
 * timeout hides the card and shows a toast unless the page first reports status 1 through the
 * template handler. A download or install callback from the page sets actionTriggered, which later
 * decides whether hiding reports a close. Unbind cancels the pending timeout, and destroy releases
 * the web view and bridge.
 */
package com.kwad.components.core.dialog;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;

import com.support.text.codec.StringDecoder;
import com.kwad.components.core.download.apk.AdClickContext;
import com.kwad.components.core.reward.RewardTimerManager;
import com.kwad.components.core.webview.JsBridge;
import com.kwad.components.core.webview.jshandler.CloseAdJsHandler;
import com.kwad.components.core.webview.jshandler.CloseJsHandler;
import com.kwad.components.core.webview.jshandler.AppInstallJsHandler;
import com.kwad.components.core.webview.jshandler.DownloadJsHandler;
import com.kwad.components.core.webview.jshandler.HideJsHandler;
import com.kwad.components.core.webview.jshandler.InstallJsHandler;
import com.kwad.components.core.webview.jshandler.JsAdInfoHandler;
import com.kwad.components.core.webview.jshandler.JsAdTemplateHandler;
import com.kwad.components.core.webview.jshandler.JsBridgeEvent;
import com.kwad.components.core.webview.jshandler.JsOpenHandler;
import com.kwad.components.core.webview.jshandler.JsScreenSizeHandler;
import com.kwad.components.core.webview.jshandler.JsTimerHandler;
import com.kwad.components.core.webview.jshandler.LayoutJsHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.download.intent.SimpleDownloadListener;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.jsapi.listener.JsCallbackListener;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.ToastTexts;
import com.kwad.sdk.utils.ToastUtil;
import runtime.support.outline.log.BuilderStringDecryptor;

public final class WebCardPresenter extends BasePresenter implements View.OnClickListener {

    /**
     * Null-checked before use in hideWebCard and onClick.
     */
    @Nullable
    public AdDialog dialog;
    public AdDialog.AdDialogConfig webCardInfo;
    /**
     * Set by the download and install handlers' callback and never reset in this class, so once
     * true it stays true for this presenter.
     */
    private boolean actionTriggered = false;
    private AdClickContext mApkDownloadHelper;
    private AdTemplate mAdTemplate;
    private KsAdWebView webView;
    private JsBridgeContext webCardHelper;
    private JsBridge jsBridge;
    private JsBridgeEvent timerHandler;
    private Runnable timeoutRunnable;
    /**
     * Shared by the download and install handlers, so an action from either one marks the card as
     * acted on.
     */
    private JsCallbackListener webViewLoadListener = new JsCallbackListener() {
        @Override
        public final void onCallback(WebCardInfo webCardInfo) {
            Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165) + actionTriggered);
            actionTriggered = true;
        }
    };
    private LayoutJsHandler.Callback layoutListener = new LayoutJsHandler.Callback() {
        @Override
        public final void onLayoutChanged(LayoutJsHandler.LayoutParams layoutParams) {
            Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 66), StringDecoder.decodeAndDecrypt(new byte[]{}, 24) + layoutParams);
            // Shifts the card down by the page's reported height plus bottom margin; for height
            // 200 and bottomMargin 40 the view is translated 240 pixels down.
            webView.setTranslationY(layoutParams.height + layoutParams.bottomMargin);
        }
    };
    /**
     * Wired to CloseAdJsHandler, so a close request from the page hides the card.
     */
    private CloseAdJsHandler.Callback installListener = new CloseAdJsHandler.Callback() {
        @Override
        public final void onClose(CloseAdJsHandler.Params params) {
            Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 202), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30));
            hideWebCard();
        }
    };
    private JsAdTemplateHandler.Callback statusListener = new JsAdTemplateHandler.Callback() {
        @Override
        public final void onStatusChanged(JsAdTemplateHandler.JsResult2 jsResult2) {
            Logger2.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86) + jsResult2);
            // Status 1 keeps the card and removes the pending timeout; any other status hides it
            // and shows the same default tip the timeout would.
            if (jsResult2.status == 1) {
                cancelTimeout();
                return;
            }
            hideWebCard();
            if (getContext() != null) {
                ToastUtil.showToast(getContext(), ToastTexts.getDefaultTip(getContext()));
            }
        }
    };

    /**
     * Hides the card once per showing: when the view is no longer VISIBLE it returns early, so a
     * late timeout after a page close sends no second close report. The timer handler is notified
     * before and after the visibility change. If the dialog is still showing, it receives
     * actionTriggered as its dismiss request.
     */
    private void hideWebCard() {
        String tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 248);
        BuilderStringDecryptor.appendAndLog(new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 176)), actionTriggered, tag);
        if (webView.getVisibility() != View.VISIBLE) {
            return;
        }
        // timerHandler is only assigned in registerJsHandlers, so it stays null until a bridge has
        // been built.
        if (timerHandler != null) {
            timerHandler.beforeHide();
        }
        webView.setVisibility(View.INVISIBLE);
        if (timerHandler != null) {
            timerHandler.afterHide();
        }
        if (actionTriggered) {
            AdLogReporter.reportClose(mAdTemplate);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.setDismissRequested(actionTriggered);
        }
    }

    /**
     * Points both the ad frame and the container at the caller's root container and shares this
     * presenter's web view, so webView must already be set when this runs.
     */
    private void setupWebCardHelper() {
        this.webCardHelper = new JsBridgeContext();
        this.webCardHelper.setAdTemplate(this.callerContext.mAdTemplate);
        this.webCardHelper.adFrameLayout = this.callerContext.mRootContainer;
        this.webCardHelper.containerView = this.callerContext.mRootContainer;
        this.webCardHelper.webView = this.webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initJsBridge() {
        Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 47), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112));
        // Destroys any earlier bridge, so calling this again replaces the old bridge instead of
        // stacking a second one.
        releaseJsBridge();
        jsBridge = new JsBridge(this.webView);
        registerJsHandlers(jsBridge);
        // Handlers are registered before the bridge is exposed to the page under its interface
        // name.
        this.webView.addJavascriptInterface(jsBridge, StringDecoder.decodeAndDecrypt(new byte[]{}, 219));
    }

    private void releaseJsBridge() {
        if (this.jsBridge != null) {
            this.jsBridge.destroy();
            this.jsBridge = null;
        }
    }

    private void showWebCard() {
        initJsBridge();
        this.webView.loadUrl(this.webCardInfo.url);
        // Hides the card if the page has not reported a successful status in time
        this.webView.postDelayed(getTimeoutRunnable(), 1500L);
        // Clears both the colour and the alpha of the web view's own background so only the page
        // content is drawn.
        this.webView.setBackgroundColor(0);
        this.webView.getBackground().setAlpha(0);
        this.webView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the runnable lazily and returns the same instance afterwards, which lets
     * cancelTimeout remove exactly the callback that showWebCard posted.
     */
    private Runnable getTimeoutRunnable() {
        if (this.timeoutRunnable == null) {
            this.timeoutRunnable = new Runnable() {
                @Override
                public final void run() {
                    hideWebCard();
                    if (getContext() != null) {
                        ToastUtil.showToast(getContext(), ToastTexts.getDefaultTip(getContext()));
                    }
                }
            };
        }
        return this.timeoutRunnable;
    }

    /**
     * If the runnable was never created, nothing was posted, so there is nothing to remove.
     */
    private void cancelTimeout() {
        if (this.timeoutRunnable != null) {
            this.webView.removeCallbacks(this.timeoutRunnable);
        }
    }

    /**
     * Hides with GONE rather than INVISIBLE, so any later hideWebCard call sees a non-VISIBLE view
     * and returns early.
     */
    private void release() {
        this.webView.setVisibility(View.GONE);
        this.webView.release();
        releaseJsBridge();
    }

    /**
     * The fields are copied first because setupWebCardHelper, showWebCard and the handlers read
     * mAdTemplate, webCardInfo and mApkDownloadHelper.
     */
    @Override
    public final void onBind() {
        super.onBind();
        this.dialog = this.callerContext.dialog;
        this.webCardInfo = this.callerContext.webCardInfo;
        this.mAdTemplate = this.callerContext.mAdTemplate;
        // Taps on the root container go to onClick, which reports a close and dismisses the
        // dialog.
        this.callerContext.mRootContainer.setOnClickListener(this);
        this.mApkDownloadHelper = this.callerContext.mApkDownloadHelper;
        setupWebCardHelper();
        showWebCard();
    }

    @Override
    public final void onClick(View view) {
        // Unlike hideWebCard, this reports the close whether or not actionTriggered is set.
        AdLogReporter.reportClose(mAdTemplate);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.webView = (KsAdWebView) findViewById(R.id.ksad_download_tips_web_card_webView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Only the timeout is cancelled here; the web view and bridge stay alive until onDestroy.
     */
    @Override
    public final void onUnbind() {
        super.onUnbind();
        cancelTimeout();
    }

    private void registerJsHandlers(JsBridge jsBridge) {
        jsBridge.registerHandler(new DownloadJsHandler(this.webCardHelper, this.mApkDownloadHelper, this.webViewLoadListener));
        jsBridge.registerHandler(new InstallJsHandler(this.webCardHelper, this.mApkDownloadHelper, this.webViewLoadListener, 1));
        jsBridge.registerHandler(new CloseJsHandler(this.webCardHelper));
        jsBridge.registerHandler(new JsAdInfoHandler(this.webCardHelper));
        jsBridge.registerHandler(new JsScreenSizeHandler(this.webCardHelper));
        jsBridge.registerHandler(new LayoutJsHandler(this.webCardHelper, this.layoutListener));
        jsBridge.registerHandler(new JsAdTemplateHandler(this.statusListener, this.webCardInfo.url));
        // Keeps a reference to this event handler so hideWebCard can notify it around the
        // visibility change.
        jsBridge.registerHandler(this.timerHandler = new JsBridgeEvent());
        jsBridge.registerHandler(new AppInstallJsHandler(this.webCardHelper, this.mApkDownloadHelper, new SimpleDownloadListener() {
            @Override
            public final void onInstalled() {
                super.onInstalled();
                AdInfo adInfo = AdInfoHelper2.getAdInfo(mAdTemplate);
                String appPackageName = AdInfoHelper.getAppPackageName(adInfo);
                // Dismisses only when all five checks pass: the ad has a reward task template, is
                // a download ad, its package is reported installed, the reward timer manager is
                // active, and the reward task type equals 1.
                if (AdInfoHelper.hasRewardTaskTemplate(adInfo) && AdInfoHelper.isDownloadAd(adInfo) && AppUtils.isAppInstalled(WebCardPresenter.this.getContext(), appPackageName) && RewardTimerManager.getInstance().isActive() && AdInfoHelper.getRewardTaskType(adInfo) == 1) {
                    dialog.dismiss();
                }
            }
        }));
        jsBridge.registerHandler(new CloseAdJsHandler(this.installListener));
        jsBridge.registerHandler(new JsTimerHandler(this.webCardHelper));
        jsBridge.registerSecondaryHandler(new JsOpenHandler(this.webCardHelper));
        jsBridge.registerSecondaryHandler(new HideJsHandler(this.webCardHelper));
    }
}
