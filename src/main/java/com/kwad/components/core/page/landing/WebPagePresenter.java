/*
 * Hosts the ad's H5 page in a KsAdWebView and gives the page's script a bridge to native handlers.
 * On bind it reads the ad template from the caller context, sets up the view's client config and
 * builds a JsBridgeContext that most handlers share. It then attaches a JsBridge to the view and
 * loads the ad's H5 URL. The context has to exist before the bridge, because every handler except
 * the template handler takes it in its constructor. onDestroy tears down the bridge and then the
 * web view, nulling both so a second destroy skips these steps.
 */
package com.kwad.components.core.page.landing;

import protect.strings.runtime.cipher.core.StringCipher;

import android.annotation.SuppressLint;

import com.kwad.components.core.webview.JsBridge;
import com.kwad.components.core.webview.jshandler.CloseJsHandler;
import com.kwad.components.core.webview.jshandler.HideJsHandler;
import com.kwad.components.core.webview.jshandler.JsAdInfoHandler;
import com.kwad.components.core.webview.jshandler.JsAdTemplateHandler;
import com.kwad.components.core.webview.jshandler.JsOpenHandler;
import com.kwad.components.core.webview.jshandler.JsTimerHandler;
import com.kwad.components.core.page.recycle.RecyclePageContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.client.AdWebViewClient;
import com.kwad.sdk.mvp.Presenter;

public final class WebPagePresenter extends Presenter {
    private KsAdWebView mAdWebView;
    private AdTemplate mAdTemplate;
    /**
     * Bridge attached to mAdWebView; null before initWebView and again after releaseWebView.
     */
    private JsBridge webViewBridge;
    /**
     * Shared state for the handlers (ad template, orientation and web view), filled in by
     * initWebContext.
     */
    private JsBridgeContext webViewContext;

    private JsAdTemplateHandler.StatusListener statusListener = new JsAdTemplateHandler.StatusListener() {
        @Override
        public final void onStatus(JsAdTemplateHandler.Status status) {
        }
    };

    /**
     * The bridge keeps primary and secondary handlers in separate registrations. The template
     * handler gets the same H5 URL that onBind loads, along with the status listener.
     */
    private void registerJsHandlers(final JsBridge bridgeHandler) {
        bridgeHandler.registerHandler(new CloseJsHandler(webViewContext));
        bridgeHandler.registerHandler(new JsAdInfoHandler(webViewContext));
        bridgeHandler.registerHandler(new JsAdTemplateHandler(statusListener,
                AdInfoHelper.getH5Url(
                        AdInfoHelper2.getAdInfo(mAdTemplate)
                )));
        bridgeHandler.registerHandler(new JsTimerHandler(webViewContext));
        bridgeHandler.registerSecondaryHandler(new JsOpenHandler(webViewContext));
        bridgeHandler.registerSecondaryHandler(new HideJsHandler(webViewContext));
    }

    private void initWebContext() {
        webViewContext = new JsBridgeContext();
        webViewContext.setAdTemplate(mAdTemplate);
        // Orientation is a fixed 0 here rather than read from the device.
        webViewContext.mScreenOrientation = 0;
        // Must run after onBind assigns mAdWebView, or the handlers would hold a null view.
        this.webViewContext.mWebView = this.mAdWebView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void initWebView() {
        // Destroys any earlier bridge first, so binding twice does not leave the old bridge
        // undestroyed when it is replaced.
        releaseWebView();
        webViewBridge = new JsBridge(mAdWebView);
        registerJsHandlers(webViewBridge);
        // Page script reaches the bridge under the decoded interface name. It is added before
        // loadUrl so the page can see it once it loads.
        mAdWebView.addJavascriptInterface(webViewBridge, StringCipher.decode(new byte[]{}, 188));
    }

    private void releaseWebView() {
        JsBridge webViewBridge = this.webViewBridge;
        if (webViewBridge != null) {
            webViewBridge.destroy();
            this.webViewBridge = null;
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        mAdTemplate = ((RecyclePageContext) getCallerContext()).mAdTemplate;
        mAdWebView = (KsAdWebView) getRootView().findViewById(R.id.ksad_video_webView);
        // markPageLoad(true) and the template go into the client config before the load, so the
        // client has them for this page.
        final AdWebViewClient.ClientConfig adTemplate = this.mAdWebView.getClientConfig().markPageLoad(true).setAdTemplate(this.mAdTemplate);
        this.mAdWebView.setClientConfig(adTemplate);
        initWebContext();
        initWebView();
        mAdWebView.loadUrl(AdInfoHelper.getH5Url(AdInfoHelper2.getAdInfo(mAdTemplate)));
        mAdWebView.onActivityCreate();
    }

    public final void onDestroy() {
        super.onDestroy();
        // The bridge is released before the web view, so its destroy runs while the view is still
        // alive.
        releaseWebView();
        KsAdWebView webView = this.mAdWebView;
        if (webView != null) {
            webView.onActivityDestroy();
            this.mAdWebView = null;
        }
    }
}
