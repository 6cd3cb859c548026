/*
 * Intercepts navigation and page lifecycle events of an ad WebView and routes them through the
 * listeners and flags held in a ClientConfig. shouldOverrideUrlLoading first checks the config's
 * time window, then lets the client event listener claim the URL. Otherwise handleIntentUrl
 * chooses between letting the WebView load it, starting a view intent, launching it via
 * handleDownload, or swallowing it. Page start, finish and error callbacks record stats keyed by
 * mUniqueId and forward to the page event listener. setClientConfig must be called before
 * navigation is allowed through, and destroy releases the config and detaches it.
 */
package com.kwad.sdk.core.webview.client;

import runtime.support.strings.codec.cipher.ByteStringDecoder;
import runtime.support.text.builder.TextBuilder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.support.strings.decoder.StringDecoder;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.kwad.sdk.core.download.intent.SchemeLauncher;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.offline.WebViewStatsReporter;

public class AdWebViewClient extends BaseWebViewClient {

    private ClientConfig clientConfig;

    /**
     * Launches the URL through SchemeLauncher and reports the outcome. Result 1 fires onSuccess
     * and a success log. Any other result fires onFailed, but a failure log is sent only for -1,
     * so other non-1 codes leave no log entry. The raw result goes back to the caller.
     * clientConfig is dereferenced without a check, hence the NonNull contract.
     */
    public static int handleDownload(@NonNull ClientConfig clientConfig, String url) {
        int result = SchemeLauncher.launch(clientConfig.getContext(), url);
        if (result == 1) {
            if (clientConfig.getInstallListener() != null) {
                clientConfig.getInstallListener().onSuccess();
            }
            AdLogReporter.reportSuccess(clientConfig.getAdTemplate(), "", 2, null);
        } else {
            if (clientConfig.getInstallListener() != null) {
                clientConfig.getInstallListener().onFailed();
            }
            if (result == -1) {
                AdLogReporter.reportFailure(clientConfig.getAdTemplate(), "", 2, null);
            }
        }
        return result;
    }

    /**
     * Returns true when the URL was handled here and the WebView must not load it, false to let
     * the WebView proceed. The first two prefixes are always left to the WebView. The next two
     * become an Intent on the parsed URI, and true is returned even when clientConfig is null and
     * no activity starts. Other URLs go to handleDownload when downloads are allowed, or are
     * swallowed if isAppScheme matches. Any exception, including one from a null url, is logged
     * and yields false.
     */
    private boolean handleIntentUrl(String url) {
        try {
            if (url.startsWith(ByteStringDecoder.decode(new byte[] {}, 32)) || url.startsWith(ByteStringDecoder.decode(new byte[] {}, 188))) {
                return false;
            }
            if (url.startsWith(ByteStringDecoder.decode(new byte[] {}, 44)) || url.startsWith(ByteStringDecoder.decode(new byte[] {}, 113))) {
                Intent intent = new Intent(StringDecoder.decode(new byte[] {}, 1), Uri.parse(url));
                if (clientConfig != null) {
                    // If startActivity throws, for example when no activity handles the intent,
                    // the catch below turns it into false and the WebView loads the URL instead.
                    clientConfig.getContext().startActivity(intent);
                }
                return true;
            } else if (clientConfig != null) {
                if (clientConfig.isAllowDownload()) {
                    // The launch result is ignored, so true is returned whether or not the launch
                    // succeeded.
                    handleDownload(clientConfig, url);
                    return true;
                }
                if (isAppScheme(url)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }

    /**
     * A null or empty url short-circuits to false before any prefix is tested.
     */
    private static boolean isAppScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(ByteStringDecoder.decode(new byte[] {}, 154)) || url.startsWith(StringDecoder.decode(new byte[] {}, 93)) || url.startsWith(ByteStringDecoder.decode(new byte[] {}, 67))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[] {}, 168))) {
            return true;
        }
        return false;
    }

    public final void setUniqueId(String uniqueId) {
        this.mUniqueId = uniqueId;
    }

    /**
     * After this, clientConfig is null: the callbacks below skip their listeners, and
     * shouldOverrideUrlLoading returns true for every URL.
     */
    public final void destroy() {
        if (clientConfig != null) {
            clientConfig.release();
            clientConfig = null;
        }
    }

    public final ClientConfig getClientConfig() {
        return clientConfig;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The timestamp is keyed by mUniqueId, so setUniqueId must be called before loading for
        // the stat to attach to the right page.
        WebViewStatsReporter.recordTimestamp(this.mUniqueId, StringDecoder.decode(new byte[] {}, 3));
        if (clientConfig != null && clientConfig.getPageEventListener() != null) {
            clientConfig.getPageEventListener().onPageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        WebViewStatsReporter.recordTimestamp(this.mUniqueId, ByteStringDecoder.decode(new byte[] {}, 21));
        if (clientConfig != null && clientConfig.getPageEventListener() != null) {
            clientConfig.getPageEventListener().onPageStart();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String errorMsg = ByteStringDecoder.decode(new byte[] {}, 97);
        TextBuilder.append(new StringBuilder(StringDecoder.decode(new byte[] {}, 54)), errorCode, errorMsg);
        if (clientConfig != null && clientConfig.getPageEventListener() != null) {
            clientConfig.getPageEventListener().onReceivedHttpError(errorCode, description, failingUrl);
        }
        // This runs even without a config, so load failures are reported regardless of listeners.
        WebViewStatsReporter.reportLoadFailure(failingUrl, description);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // On API 26+, a render process that crashed is reported as handled, which keeps the app
        // alive. Other cases, such as the process being killed for memory, defer to the base
        // class.
        return (Build.VERSION.SDK_INT >= 26 && detail != null && detail.didCrash()) || super.onRenderProcessGone(view, detail);
    }

    public final void setClientConfig(ClientConfig config) {
        this.clientConfig = config;
        // A null config throws NullPointerException here. The hybrid-load flag is read once, at
        // set time.
        setNeedHybridLoad(config.isNeedHybridLoad());
    }

    /**
     * @param view WebView
     * @param url  拦截到的 H5 链接地址
     * @return false: WebView 处理; true: 自定义处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.w(ByteStringDecoder.decode(new byte[] {}, 233), new StringBuilder(StringDecoder.decode(new byte[] {}, 122)).append(url).toString());
        WebViewStatsReporter.recordTimestamp(this.mUniqueId, ByteStringDecoder.decode(new byte[] {}, 255));
        // Without a config, or outside the time window, control skips to the final return true and
        // the load is blocked. Inside the window the listener gets first say, then
        // handleIntentUrl, and only then the base class.
        if (clientConfig != null && clientConfig.isWithinTimeWindow()) {
            if (clientConfig.getClientEventListener() != null && clientConfig.getClientEventListener().shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            // 外链内开或拉起三方应用
            if (!handleIntentUrl(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        return true;
    }

    /**
     * Mutable per-WebView settings and listeners, built with chained setters that return this.
     * release drops the object references, while flags and times keep their values.
     */
    public static final class ClientConfig {

        private Context mContext;

        private AdTemplate mAdTemplate;

        private KsAdWebView.InstallListener installListener;

        private KsAdWebView.ClientEventListener clientEventListener;

        private KsAdWebView.PageCallback pageCallback;

        private KsAdWebView.PageEventListener pageEventListener;

        /**
         * hybridLoad is exposed through isHybridLoad. needHybridLoad is the flag setClientConfig
         * copies into the client.
         */
        private boolean hybridLoad = true;

        // 是否允许在WebView打开下载链接端
        private boolean allowDownload = true;

        // 是否需要加载混合页
        private boolean needHybridLoad = true;

        private boolean pageLoadMarked;

        /**
         * 是否限制时间窗口的广告拦截
         */
        private boolean timeLimited = false;

        /**
         * 时间窗口大小，单位：毫秒
         */
        private long timeWindowMs = 600;

        /**
         * A value of 0 means no load time was set, which isWithinTimeWindow treats as outside the
         * window.
         */
        private long lastLoadTime = 0;

        private boolean reportEnabled;

        /**
         * 调用场景
         */
        private int sceneType;

        public ClientConfig(Context context) {
            this.mContext = context;
        }

        private boolean isTimeLimited() {
            return timeLimited;
        }

        public final KsAdWebView.ClientEventListener getClientEventListener() {
            return clientEventListener;
        }

        public final boolean isAllowDownload() {
            return allowDownload;
        }

        public final boolean isNeedHybridLoad() {
            return needHybridLoad;
        }

        public final boolean isHybridLoad() {
            return hybridLoad;
        }

        public final boolean isPageLoadMarked() {
            return pageLoadMarked;
        }

        /**
         * With the time limit off, this is always true. With it on and lastLoadTime 1000: now 1500
         * gives 500 <= 600, so true; now 1700 gives 700, so false.
         */
        public final boolean isWithinTimeWindow() {
            if (isTimeLimited()) {
                long now = System.currentTimeMillis();
                return lastLoadTime > 0 && now - lastLoadTime <= timeWindowMs;
            }
            return true;
        }

        /**
         * Without an ad template both checks return false. Otherwise the template's ad info is
         * passed to AdInfoHelper.
         */
        public final boolean isNativeTemplate() {
            if (mAdTemplate == null) {
                return false;
            }

            return AdInfoHelper.isUaPattern(AdInfoHelper2.getAdInfo(mAdTemplate));
        }

        public final boolean isVideoTemplate() {
            if (mAdTemplate == null) {
                return false;
            }

            return AdInfoHelper.isUnionMark(AdInfoHelper2.getAdInfo(mAdTemplate));
        }

        public final ClientConfig setClientEventListener(KsAdWebView.ClientEventListener clientEventListener) {
            this.clientEventListener = clientEventListener;
            return this;
        }

        public final void setLastLoadTime(long lastLoadTime) {
            this.lastLoadTime = lastLoadTime;
        }

        public final ClientConfig setPageEventListener(KsAdWebView.PageEventListener pageEventListener) {
            this.pageEventListener = pageEventListener;
            return this;
        }

        public final ClientConfig setAllowDownload(boolean allowDownload) {
            this.allowDownload = allowDownload;
            return this;
        }

        public final ClientConfig setHybridLoad(boolean hybridLoad) {
            this.hybridLoad = hybridLoad;
            return this;
        }

        public final ClientConfig markPageLoad(boolean markPageLoad) {
            this.pageLoadMarked = true;
            return this;
        }

        public final ClientConfig markTimeLimited(boolean timeLimited) {
            this.timeLimited = true;
            return this;
        }

        public final ClientConfig markReportEnabled(boolean reportEnabled) {
            this.reportEnabled = true;
            return this;
        }

        public final ClientConfig setPageCallback(KsAdWebView.PageCallback pageCallback) {
            this.pageCallback = pageCallback;
            return this;
        }

        public final ClientConfig setSceneType(int sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public final ClientConfig setAdTemplate(AdTemplate adTemplate) {
            this.mAdTemplate = adTemplate;
            return this;
        }

        public final AdTemplate getAdTemplate() {
            return mAdTemplate;
        }

        public final Context getContext() {
            return mContext;
        }

        public final KsAdWebView.PageEventListener getPageEventListener() {
            return pageEventListener;
        }

        public final KsAdWebView.InstallListener getInstallListener() {
            return installListener;
        }

        /**
         * reportEnabled is sent as 1 or 0 alongside the scene type.
         */
        public final AdClickLogInfo buildReportConfig() {
            return AdClickLogInfo.create().setSceneType(sceneType).setReportEnabled(reportEnabled ? 1 : 0);
        }

        public final KsAdWebView.PageCallback getPageCallback() {
            return pageCallback;
        }

        /**
         * After this, getContext returns null, so the config should not be passed to
         * handleDownload again.
         */
        public final void release() {
            this.installListener = null;
            this.clientEventListener = null;
            this.pageCallback = null;
            this.pageEventListener = null;
            this.mContext = null;
            this.mAdTemplate = null;
        }

        public final ClientConfig setInstallListener(KsAdWebView.InstallListener mInstallListener) {
            this.installListener = mInstallListener;
            return this;
        }
    }

}
