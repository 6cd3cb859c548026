/*
 * Drives the WebView that hosts an ad page. It forwards page lifecycle and error callbacks to an
 * optional PageLoadTracker, filters and rewrites resource requests, and decides what happens when
 * the page navigates. Each resource request passes, in order, a path check against the plugin
 * directory, the default response, an optional WebResourceInterceptor, the click filter and the ad
 * resource cache. Navigations are reported, checked against the click filter, offered to a
 * registered call handler and the ad event bridge, and non-web URLs are sent out as activity
 * intents with event reports. Click state is shared through clickCounter and lastClickTime, and
 * updateClickTime must run before isRecentlyClicked can return true.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import app.codec.Base64DecoderKt;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.codec.strings.cipher.StringDecoder;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.AdInfo2;
import com.bytedance.sdk.openadsdk.core.device2.WebViewUtils;
import com.bytedance.sdk.openadsdk.core.frequency2.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.click.BaseAdController;
import com.bytedance.sdk.openadsdk.core.fc.bridge.events.AdEventBridge;
import com.bytedance.sdk.openadsdk.core.frequency2.task.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressWebViewClient;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ResourceCache;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlFilter;
import com.bytedance.sdk.openadsdk.interception.WebRequestInfo;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AdWebViewClient extends WebViewClient implements SSWebView.PrivacyUrlListener {

    /**
     * Matched against the URL text from the last dot onward, lowercased, so only entries written
     * in that form can ever match; the set is filled once in the static block and only read
     * afterwards.
     */
    private static final HashSet<String> fileExtensions = new HashSet<>();

    static {
        fileExtensions.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
        fileExtensions.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235));
        fileExtensions.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67));
        fileExtensions.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 79));
        fileExtensions.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
        fileExtensions.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 65));
    }

    /**
     * context, adModel and adId are fixed at construction; adModel may be null and most uses below
     * check it, while adId is only passed to WebViewConfigurator.buildUrl.
     */
    public final Context context;
    public final AdSession adModel;
    public final String adId;
    /**
     * Optional; when null, page and error callbacks report nothing and the resource map handed to
     * the cache step is null.
     */
    public com.bytedance.sdk.openadsdk.core.report.PageLoadTracker webViewListener;
    /**
     * Optional hook that may replace the response of every resource request and is told of each
     * navigation that gets past the click filter.
     */
    private com.bytedance.sdk.openadsdk.interception.WebResourceInterceptor resourceInterceptor;
    /**
     * Gates the script URL loaded in onPageFinished.
     */
    public boolean scriptEnabled = true;
    /**
     * Gates WebViewConfigurator being applied in onPageStarted.
     */
    public boolean preloadEnabled = true;

    /**
     * Shared with WebUrlFilter on every request and navigation check; it is an AtomicInteger
     * because resource requests and navigations arrive on different WebView callback threads.
     */
    public volatile AtomicInteger clickCounter = new AtomicInteger(0);
    /**
     * -1 means no time recorded yet, so the difference in isRecentlyClicked is far above 1000 and
     * the check stays false.
     */
    private long lastClickTime = -1;
    /**
     * Stays false until enableClickTimeRecord; while false, updateClickTime(true) is ignored.
     */
    private boolean clickTimeRecordEnabled = false;
    /**
     * Leaves webViewListener and resourceInterceptor null, so reporting and custom interception
     * are skipped.
     */
    public AdWebViewClient(Context context, AdSession adModel, String adId){
        this.context = context;
        this.adModel = adModel;
        this.adId = adId;
    }

    public AdWebViewClient(Context context, AdSession adModel, String adId, com.bytedance.sdk.openadsdk.core.report.PageLoadTracker webViewListener){
        this.context = context;
        this.adModel = adModel;
        this.adId = adId;
        this.webViewListener = webViewListener;
    }

    public AdWebViewClient(Context context, AdSession adModel, String adId, com.bytedance.sdk.openadsdk.core.report.PageLoadTracker webViewListener, com.bytedance.sdk.openadsdk.interception.WebResourceInterceptor resourceInterceptor){
        this.context = context;
        this.adModel = adModel;
        this.adId = adId;
        this.webViewListener = webViewListener;
        this.resourceInterceptor = resourceInterceptor;
    }

    private static String getFileSuffix(String url) {
        String str = null;
        if (url != null) {
            // 46 is the character code of '.'.
            int lastIndex = url.lastIndexOf(46);
            if (lastIndex < 0 || lastIndex == url.length() - 1) {
                return null;
            }
            String suffix = url.substring(lastIndex);
            if (suffix == null) {
                return null;
            }
            // Lowercased with the default locale before lookup, so case in the URL does not
            // matter: an ending ".AbC" is looked up as ".abc".
            if (fileExtensions.contains(suffix.toLowerCase(Locale.getDefault()))) {
                return new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 201))
                        .append(suffix).toString();
            }
            return null;
        }
        return str;
    }

    /**
     * Reports true when the request's last path segment, resolved inside the plugin directory and
     * canonicalized, names an existing file whose path no longer starts with that directory.
     * getLastPathSegment returns the decoded segment, so an encoded "%2E%2E%2Fx" arrives as "../x"
     * and resolves one level up. Any exception while resolving is logged and treated as false.
     */
    private boolean isPathTraversal(Uri uri) {
        File pluginCacheDirectory = PluginDirs.getPluginDir(SdkContext.getContext());
        if (uri != null) {
            try {
                String lastPath = uri.getLastPathSegment();
                if (lastPath != null) {
                    File childFile = new File(pluginCacheDirectory, lastPath).getCanonicalFile();
                    if (childFile.exists() && !childFile.getPath().startsWith(pluginCacheDirectory.toString())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * 开启后，用户点击事件也会更新点击时间
     */
    public void enableClickTimeRecord() {
        // Only affects updateClickTime(true); calls with false record the time regardless of this
        // flag.
        this.clickTimeRecordEnabled = true;
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        super.onLoadResource(webView, s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // The tracker is told first, so a failure in the script step below cannot keep the finish
        // from being reported.
        if (webViewListener != null) {
            webViewListener.onPageFinished(webView);
        }
        // Any error while building or loading the script URL is swallowed, so super.onPageFinished
        // always runs.
        try {
            if (webView != null && scriptEnabled) {
                // Built from the current web config and adId; an empty result means there is no
                // script to run, so nothing is loaded.
                String preloadScript = WebViewConfigurator.buildUrl(
                        SdkContext.getSettings().getWebConfig(),
                        adId
                );
                if (!TextUtils.isEmpty(preloadScript)) {
                    com.bytedance.sdk.component.utils.WebViewUtils.loadUrlInWebView(webView, preloadScript);
                }
            }
        } catch (Throwable ignored) {

        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (webViewListener != null) {
            webViewListener.onPageStarted(webView, s, bitmap);
        }
        // Runs on each page start, so every page loaded in this WebView gets the configurator's
        // settings while preloadEnabled is true.
        if (preloadEnabled) {
            WebViewConfigurator.create(context)
                    .setEnabled(true)
                    .applyTo(webView);
        }
    }

    /**
     * Legacy error callback: forwards the code, description and failing URL, plus getFileSuffix of
     * that URL, which is null unless the URL ends in a registered extension.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        if (webViewListener != null) {
            webViewListener.onReceivedError(i, s, s1, getFileSuffix(s1));
        }
    }


    /**
     * HTTP errors reach the tracker through the same onReceivedError as network errors, with the
     * status code as the code and a request header value in the last slot, where the legacy path
     * passes a file suffix.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (webViewListener != null) {
            // Without a response there is no status code to report, so nothing is sent.
            if (errorResponse == null) {
                return;
            }

            // Stays empty when the request has no URL.
            String webResourceRequestUrl = "";
            Uri reqUrl = request.getUrl();
            if (reqUrl != null) {
                webResourceRequestUrl = reqUrl.toString();
            }

            Map<String, String> headerMap = request.getRequestHeaders();
            // Stays empty when neither of the two header names is present.
            String headerValue = "";
            if (headerMap.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 167))) {
                headerValue = headerMap.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
            } else if (headerMap.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 152))) {
                headerValue = headerMap.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
            }
            // String.valueOf turns a null reason phrase into the text "null" rather than passing
            // null on.
            webViewListener.onReceivedError(errorResponse.getStatusCode(), String.valueOf(errorResponse.getReasonPhrase()), webResourceRequestUrl, headerValue);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling means the page never proceeds past a certificate error; the call is guarded
        // so a throw here cannot stop the report below.
        if (sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel();
            } catch (Throwable ignored) {
            }
        }
        if (webViewListener != null) {
            // Defaults used when sslError is null: type 0, a fixed message and no URL, for which
            // getFileSuffix returns null.
            int iErrorType = 0;
            String iErrorMessage = StringDecoder.decodeAndDecrypt(new byte[]{}, 74);
            String iFailedUrl = null;

            try {
                if (sslError != null) {
                    iErrorType = sslError.getPrimaryError();
                    // The message is a fixed prefix followed by the SslError's own text form.
                    iErrorMessage = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71))
                            .append(String.valueOf(sslError)).toString();
                    iFailedUrl = sslError.getUrl();
                }
            } catch (Throwable ignored) {
            }

            String suffix = getFileSuffix(iFailedUrl);
            webViewListener.onReceivedError(iErrorType, iErrorMessage, iFailedUrl, suffix);
        }
    }

    /**
     * Below API 26 the default behavior is kept. From API 26 on, the crash and non-crash paths do
     * the same work and differ only in the log message: the WebView is detached from its parent
     * and destroyed, the whole WebViewPool is cleared, and true is returned so the system treats
     * the loss as handled. The WebView must not be touched again afterwards.
     */
    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        //8.0及以上版本，移除并销毁WebView
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onRenderProcessGone(webView, detail);
        } else {
            if (!detail.didCrash()) {
                LogUtils.logMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 179),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 13));
                if (webView != null) {
                    // Detaching before destroy takes the dead view out of the layout; a WebView
                    // without a parent skips this step.
                    final ViewGroup webParent = (ViewGroup) webView.getParent();
                    if (webParent != null) {
                        webParent.removeView(webView);
                    }
                    webView.destroy();
                    WebViewPool.getInstance().clearAll();
                }
                return true;
            }
            LogUtils.logMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87));
            if (webView != null) {
                final ViewGroup webParent = (ViewGroup) webView.getParent();
                if (webParent != null) {
                    webParent.removeView(webView);
                }
                webView.destroy();
                WebViewPool.getInstance().clearAll();
            }
            return true;
        }
    }

    /**
     * Order matters: the path check runs first, the interceptor sees the default response before
     * the click filter may discard it, and the cache lookup only happens for requests the filter
     * did not block.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning null here skips the interceptor, filter and cache, leaving the request to the
        // WebView's own loading.
        if (webResourceRequest != null && isPathTraversal(webResourceRequest.getUrl())) {
            return null;
        }

        WebResourceResponse response = super.shouldInterceptRequest(webView, webResourceRequest);

        if (resourceInterceptor != null) {
            // Only the request object is set here; the string variant below passes only the URL.
            WebRequestInfo request = new WebRequestInfo(webResourceRequest, null);
            response = resourceInterceptor.handleRequest(webView, request, response);
        }
        if (isClickIntercepted(webView, webResourceRequest)) {
            // An empty MIME type and encoding with a null body, so the resource loads as nothing
            // instead of reaching the network.
            return new WebResourceResponse("", "", null);
        }

        // When cached ad resources match the URL, AdInfo2 builds the answer from the current
        // response, the matches and the tracker's resource map, or a null map when there is no
        // tracker.
        List<ResourceCache.AdResource> matchResource = AdInfo2.getInstance().getMatchingResources(webResourceRequest.getUrl().toString());
        if (matchResource != null && !matchResource.isEmpty()) {
            return AdInfo2.getInstance().interceptRequest(
                    response,
                    webResourceRequest.getUrl().toString(),
                    matchResource,
                    webViewListener != null ? webViewListener.getResourceMap() : null
            );
        }
        // Null when neither the default handling, the interceptor nor the cache produced a
        // response, so the WebView fetches the resource itself.
        return response;
    }

    /**
     * Same steps in the same order as the request variant, keyed by the URL string, which is
     * parsed into a Uri only for the path check.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        if (s != null && isPathTraversal(Uri.parse(s))) {
            return null;
        }

        WebResourceResponse response = super.shouldInterceptRequest(webView, s);

        if (resourceInterceptor != null) {
            WebRequestInfo request = new WebRequestInfo(null, s);
            response = resourceInterceptor.handleRequest(webView, request, response);
        }

        if (isClickIntercepted(webView, s)) {
            return new WebResourceResponse("", "",  null);
        }

        List<ResourceCache.AdResource> matchResource = AdInfo2.getInstance().getMatchingResources(s);
        if (matchResource != null && !matchResource.isEmpty()) {
            return AdInfo2.getInstance().interceptRequest(
                    response,
                    s,
                    matchResource,
                    webViewListener != null ? webViewListener.getResourceMap() : null
            );
        }
        return response;
    }

    /**
     * Returning true keeps the WebView from loading the URL. Steps in order: report marker URLs,
     * drop navigations the click filter blocks, notify the interceptor, consume the special
     * scheme, offer the URI to the call handler and ad event bridge, and hand any non-web URL to
     * an activity intent. Web URLs that pass all of these fall through to the default behavior.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Runs before the filter, so blocked navigations are still reported.
        reportSchemeUrl(s);
        try {
            if (isClickIntercepted(webView, s)) {
                return true;
            }

            if (resourceInterceptor != null) {
                resourceInterceptor.onUrlLoaded(webView, s);
            }
            Uri uri = Uri.parse(s);
            // Lowercased so the scheme comparison below ignores case.
            String iScheme = uri.getScheme().toLowerCase();
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116).equals(iScheme)) {
                WebViewUtils.invokeUriCallback(uri, this.adModel);
                return true;
            }
            boolean adLandPageIntercept = false;
            // Call type 15 carries the URI under a fixed key, and only a true result enters this
            // block.
            if (AdSdkManager.getInstance().getCallHandler() != null && (Boolean) AdSdkManager.getInstance().getCallHandler().apply(CallParamsBuilder.create()
                    .setType(15).setResultType(Boolean.class).setParam(0, new ParamMap().put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), uri)).build())) {
                // An external-action setting of 1 turns off the direct start, so such URIs go
                // through AdEventBridge.handleUri instead.
                boolean allowClick = true;
                if (adModel != null && adModel.getAdInfo() != null) {
                    if (SdkContext.getSettings().getExternalAction() == 1) {
                        allowClick = false;
                    }
                    if (AdEventBridge.shouldHandleDirectly(s) && allowClick) {
                        AdInfo4 adInfo = adModel.getAdInfo();
                        // For direct handling a task is created by the factory, switched to direct
                        // mode when it is a BaseAdController, and started at once, which consumes
                        // the navigation.
                        DownloadTask2 task = ComponentFactory.create(context, adInfo, this.adModel.getSessionId(), true);
                        if (task instanceof BaseAdController) {
                            ((BaseAdController) task).setDirectMode(true);
                        }
                        task.start(adInfo, false);
                        adLandPageIntercept = true;
                    } else {
                        adLandPageIntercept = AdEventBridge.handleUri(uri, adModel.getAdInfo(), context, adModel.getSessionId(), hashCode());
                    }
                }
                // Set to true whenever the handler accepted the URI, whether or not the navigation
                // was consumed.
                PrefsStore.get().putBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{84, 122, 120, 104, 65, 71, 107, 53, 84, 52, 51, 68, 121, 75, 86, 77, 90, 85, 104, 80, 104, 50, 105, 65, 82, 48, 122, 98, 111, 68, 79, 67, 121, 83, 103, 79, 10}, 43), true);
                if (adLandPageIntercept) return true;
            }
            // Any URL that DeviceUtils does not see as a web URL is opened as an intent; once ad
            // info is present this path returns true, whether or not an activity was started.
            if (!DeviceUtils.isWebUrl(s)) {
                if (adModel != null && adModel.getAdInfo() != null) {
                    String sessionId = adModel.getSessionId();
                    AdInfo4 adInfo = adModel.getAdInfo();
                    // The intent carries the URI as its data and is reported with its scheme
                    // before any start is attempted.
                    Intent intent = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
                    intent.setData(uri);
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(268435456);
                    EventReporter.reportWithValue(adInfo, sessionId, StringDecoder.decodeAndDecrypt(new byte[]{}, 158), iScheme);
                    // When this check is true, the intent is first tested by
                    // AdUtils.openIntentSafe and started through ActivityStarter with callbacks;
                    // otherwise openIntent's own package and flag checks apply.
                    if (AdUtils.hasStoragePermission(context)) {
                        if (AdUtils.openIntentSafe(context, intent)) {
                            // Each outcome sends two reports: the success pair without a
                            // throwable, the failure pair with the thrown error.
                            ActivityStarter.start(context, intent, new ActivityStarter.Callback() {
                                @Override
                                public void onSuccess(){
                                    EventReporter.reportError(
                                            adInfo,
                                            sessionId,
                                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66),
                                            null
                                    );
                                    EventReporter.reportError(
                                            adInfo,
                                            sessionId,
                                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177),
                                            null
                                            );
                                }

                                @Override
                                public void onFailure(Throwable throwable){
                                    EventReporter.reportError(
                                            adInfo,
                                            sessionId,
                                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99),
                                            throwable
                                    );
                                    EventReporter.reportError(
                                            adInfo,
                                            sessionId,
                                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24),
                                            throwable
                                    );
                                }
                            }, TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5)));
                            // Recorded as soon as the start is requested, independent of which
                            // callback runs.
                            PlayableReporter.getInstance().recordAsync(adInfo, sessionId, true);
                        } else {
                            // openIntentSafe refused the intent, so nothing starts and two failure
                            // events are reported.
                            EventReporter.reportError(
                                    adInfo,
                                    sessionId,
                                    StringDecoder.decodeAndDecrypt(new byte[]{}, 139),
                                    null
                            );
                            EventReporter.reportError(
                                    adInfo,
                                    sessionId,
                                    Base64DecoderKt.decodeAndDecrypt(new byte[]{98, 66, 120, 66, 75, 69, 85, 101, 102, 76, 118, 121, 56, 75, 108, 118, 81, 87, 112, 104, 109, 107, 87, 118, 97, 71, 122, 73, 113, 106, 71, 102, 50, 103, 61, 61, 10}, 24),
                                    null
                            );
                        }
                    } else {
                        try {
                            // openIntent catches its own errors, so the two reports below follow
                            // even when it started nothing.
                            openIntent(context, intent);
                            EventReporter.reportError(
                                    adInfo,
                                    sessionId,
                                    StringDecoder.decodeAndDecrypt(new byte[]{}, 0),
                                    null
                            );
                            EventReporter.reportError(
                                    adInfo,
                                    sessionId,
                                    StringDecoder.decodeAndDecrypt(new byte[]{}, 125),
                                    null
                            );
                            PlayableReporter.getInstance().recordAsync(adInfo, sessionId, true);
                        } catch (Throwable ex) {
                            EventReporter.reportError(
                                    adInfo,
                                    sessionId,
                                    Base64DecoderKt.decodeAndDecrypt(new byte[]{80, 69, 119, 82, 99, 119, 116, 81, 76, 80, 75, 103, 111, 77, 48, 121, 71, 122, 103, 50, 120, 67, 65, 61, 10}, 58),
                                    ex
                            );
                            EventReporter.reportError(
                                    adInfo,
                                    sessionId,
                                    Base64DecoderKt.decodeAndDecrypt(new byte[]{73, 108, 73, 80, 90, 103, 116, 81, 77, 118, 87, 56, 118, 117, 99, 104, 68, 121, 81, 118, 49, 65, 118, 104, 74, 105, 75, 71, 53, 72, 47, 82, 108, 65, 61, 61, 10}, 247),
                                    ex
                            );
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above is logged; the session then decides through
            // shouldInterceptOnError whether the URL is blocked or passed to the default handling.
            LogUtils.logException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), e);
            if (adModel != null && adModel.shouldInterceptOnError()) {
                return true;
            }
        }
        // Default handling, reached for web URLs and for non-web URLs without ad info.
        return super.shouldOverrideUrlLoading(webView, s);
    }

    /**
     * Starts the intent only when it resolves to no activity or to one in another package, so it
     * never starts an intent that resolves to this app's own package. The mask 0xC3 covers the
     * read (0x1), write (0x2), persistable (0x40) and prefix (0x80) URI grant flags, and any of
     * them set blocks the start. Every error is swallowed.
     */
    private void openIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName == null || !componentName.getPackageName().equals(context.getPackageName())) {
                // 不允许携带URI读写授权标志
                if ((intent.getFlags() & 0xC3) == 0) {
                    ActivityStarter.start(context, intent, null, TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Newer error callback, reported like HTTP errors: the error code and description, with a
     * header value in the last slot, or empty strings when the URL or both headers are missing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);

        if (webViewListener != null) {

            // A null error carries no code, so nothing is reported.
            if (webResourceError == null) {
                return;
            }

            String weResourceRequestUrl = "";
            Uri reqUrl = webResourceRequest.getUrl();
            if (reqUrl != null) {
                weResourceRequestUrl = reqUrl.toString();
            }
            Map<String, String> headerMap = webResourceRequest.getRequestHeaders();
            String headerValue = "";
            if (headerMap.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 120))) {
                headerValue = headerMap.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136));
            } else if (headerMap.containsKey(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188))) {
                headerValue = headerMap.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 233));
            }

            // String.valueOf makes a null description the text "null".
            webViewListener.onReceivedError(webResourceError.getErrorCode(), String.valueOf(webResourceError.getDescription()), weResourceRequestUrl, headerValue);
        }
    }

    /**
     * 判断是否拦截该请求
     *
     * @return true 表示拦截该请求
     */
    public boolean isClickIntercepted(WebView webView, WebResourceRequest request) {
        // 模板广告不拦截
        return WebUrlFilter.shouldInterceptRequest(webView, clickCounter, adModel, request, false, isRecentlyClicked()) && !(this instanceof ExpressWebViewClient);
    }

    /**
     * True only within 1000 ms of the last recorded time. With a record at 5000 ms, a check at
     * 5600 gives 600 and true, and one at 6200 gives 1200 and false.
     */
    public boolean isRecentlyClicked() {
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both overloads pass the shared counter, false and the recent-click flag to WebUrlFilter, and
     * answer false for any ExpressWebViewClient instance whatever the filter says.
     */
    public boolean isClickIntercepted(WebView view, String url) {
        // 模板广告不拦截
        return WebUrlFilter.shouldInterceptUrl(view, clickCounter, adModel, url, false, isRecentlyClicked()) && !(this instanceof ExpressWebViewClient);
    }

    /**
     * Sends one simple event for URLs containing any of three marker strings; an empty URL or a
     * null session sends nothing.
     */
    private void reportSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        boolean containsFirstMarker = url.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 209))
                || url.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 126));
        boolean containsSecondMarker = url.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
        if ((containsFirstMarker || containsSecondMarker) && adModel != null) {
            EventReporter.reportSimpleEvent(
                    adModel.getAdInfo(),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 243),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 23)
            );
        }
    }

    /**
     * Called through SSWebView.PrivacyUrlListener; the flag is stored on the session and dropped
     * when there is none.
     */
    @Override
    public void onPrivacyUrl(boolean isPrivacyURL) {
        if (adModel != null) {
            adModel.setPrivacyUrl(isPrivacyURL);
        }
    }

    /**
     * 记录最近一次点击时间
     */
    public void updateClickTime(boolean fromClickEvent) {
        // 如果开关打开了，或者不是用户点击事件
        if (fromClickEvent && !clickTimeRecordEnabled) {
            // Click events are ignored until enableClickTimeRecord has run; calls with
            // fromClickEvent false always record.
            return;
        }
        // Read by isRecentlyClicked, which feeds both click-filter checks.
        lastClickTime = System.currentTimeMillis();
    }
}
