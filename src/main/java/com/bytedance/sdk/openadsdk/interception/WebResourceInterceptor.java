package com.bytedance.sdk.openadsdk.interception;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request.builder.RequestBuilder;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.manager.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.trace.TraceSampler;
import com.bytedance.sdk.openadsdk.handler.JsBridgeEvent;
import com.bytedance.sdk.openadsdk.interception.handler.ResponseCallback;
import com.bytedance.sdk.openadsdk.handler.UrlRecordInterceptor;
import com.bytedance.sdk.openadsdk.handler.WebResourceCache;
import com.bytedance.sdk.openadsdk.zip.CacheFileUtils;
import com.bytedance.sdk.openadsdk.zip.ZipUtils;

import support.strings.builder.decode.BuilderStringDecryptor;
import support.strings.codec.bytes.decode.ByteStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class WebResourceInterceptor implements CacheCallback {

    public static final AtomicInteger activeCount = new AtomicInteger(0);
    private List<JsBridgeEvent> handlers = new ArrayList<>();
    private HashMap<String, HashMap<String, byte[]>> resourceCache = new HashMap<>();
    private String cacheKey;
    public AtomicInteger loadCount = new AtomicInteger(0);
    public final ExecutorService executor = TaskExecutor.getExecutor();

    private WebResourceInterceptor(CachePolicy cachePolicy, String templateId, String requestUrl, JSONObject rawJson, String adId, String cacheKey) {
        if (cachePolicy != null) {
            if (cachePolicy.isCacheEnabled()) {
                JsBridgeEvent cacheHandler = new WebResourceCache(this, templateId, requestUrl, rawJson, adId, cacheKey);
                cacheHandler.prepare();
                this.handlers.add(cacheHandler);
            }
            if (cachePolicy.isRecordEnabled()) {
                JsBridgeEvent recordHandler = new UrlRecordInterceptor(this, templateId, requestUrl, rawJson, adId, cacheKey);
                recordHandler.prepare();
                this.handlers.add(recordHandler);
            }
            this.cacheKey = cacheKey;
            WebResourceInterceptor.activeCount.incrementAndGet();
            onUrlLoaded(null, cacheKey);
        }
    }

    public static String getCacheKey(WebResourceInterceptor interceptor) {
        return interceptor.cacheKey;
    }

    public void releaseHandlers() {
        if (!this.handlers.isEmpty()) {
            for (JsBridgeEvent handler : this.handlers) {
                handler.release();
            }
        }
        this.handlers.clear();
    }

    @Override // com.bytedance.sdk.openadsdk.interception.CacheCallback
    public AtomicInteger getPendingCount() {
        return this.loadCount;
    }

    public WebResourceResponse handleRequest(WebView webView, WebRequestInfo requestInfo, WebResourceResponse defaultResponse) {
        if (requestInfo == null) return defaultResponse;
        String method = requestInfo.getMethod();
        if (method == null) return defaultResponse;
        if (TextUtils.equals(method, StringDecoder.decode(new byte[]{}, 127))) {
            if (SdkContext.getSettings().getLoadMode() == 1) {
                WebResourceResponse loadedResponse = loadResponse(SdkContext.getContext(), cacheKey, requestInfo);
                if (loadedResponse != null) {
                    Map<String, String> headers = loadedResponse.getResponseHeaders();
                    headers.put(ByteStringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 45));
                    return loadedResponse;
                }
            } else {
                runSerially(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        WebResourceInterceptor.this.loadResponse(SdkContext.getContext(), WebResourceInterceptor.getCacheKey(WebResourceInterceptor.this), requestInfo);
                    }
                });
            }
        }
        return defaultResponse;
    }

    @Override // com.bytedance.sdk.openadsdk.interception.CacheCallback
    public HashMap<String, HashMap<String, byte[]>> getResourceCache() {
        return this.resourceCache;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static CachePolicy createPolicy(AdInfo4 adInfo, Context context) {
        boolean isRewardVideo = adInfo.getRewardType() == 1;
        boolean shouldSample = TraceSampler.sample(adInfo.getAdStatus() / 100.0f, false);
        boolean useVideoCache = SdkContext.getSettings().getVideoCacheMode() == 1;
        boolean requiresWifiOnly = SdkContext.getSettings().getWifiOnlyMode() == 1;
        boolean isWifi = DeviceUtils.isWifi(context);
        boolean isEnabled = isEnabled();
        boolean shouldCache = isRewardVideo && useVideoCache && (isWifi || !requiresWifiOnly) && isEnabled;
        boolean shouldRecord = shouldSample && useVideoCache && isEnabled;
        CachePolicy cachePolicy = new CachePolicy();
        cachePolicy.setCacheEnabled(shouldCache);
        cachePolicy.setRecordEnabled(shouldRecord);
        return cachePolicy;
    }

    public static String getCacheDir(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(PluginDirs.getPluginDir(context).getAbsolutePath());
        sb.append(File.separator);
        return BuilderStringDecryptor.decrypt(new byte[]{}, 209, sb);
    }

    public static WebResourceInterceptor create(Context context, AdInfo4 adInfo, String cacheKey) {
        CachePolicy cachePolicy = createPolicy(adInfo, context);
        if (!cachePolicy.isCacheEnabled() && !cachePolicy.isRecordEnabled()) return null;
        JSONObject parsedJson = adInfo.getParsedJson();
        if (parsedJson == null) return null;
        String templateId = parsedJson.optString(ByteStringDecoder.decode(new byte[]{}, 53));
        if (TextUtils.isEmpty(templateId)) return null;
        String requestUrl = parsedJson.optString(ByteStringDecoder.decode(new byte[]{}, 88));
        if (TextUtils.isEmpty(requestUrl)) return null;
        String adId = adInfo.getAdId();
        return new WebResourceInterceptor(cachePolicy, templateId, requestUrl, parsedJson, adId, cacheKey);
    }

    public WebResourceResponse interceptRequest(WebView webView, WebRequestInfo requestInfo, WebResourceResponse defaultResponse) {
        boolean canHandle = false;
        for (JsBridgeEvent handler : handlers) {
            if (handler.canHandle(webView)) {
                canHandle = true;
            }
        }
        if (!canHandle) return defaultResponse;
        return handleRequest(webView, requestInfo, defaultResponse);
    }

    @Override // com.bytedance.sdk.openadsdk.interception.CacheCallback
    public void runSerially(final Runnable runnable) {
        this.executor.submit(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                synchronized (WebResourceInterceptor.this.executor) {
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        LogUtils.logError(th);
                    }
                }
            }
        });
    }

    public WebResourceResponse loadResponse(Context context, String cacheKey, WebRequestInfo requestInfo) {
        Pair<WebResourceResponse, MediaType2> responseData = fetchResponse(requestInfo);
        if (responseData != null && responseData.first != null) {
            boolean isValid = false;
            for (JsBridgeEvent handler : handlers) {
                if (handler.isValid(responseData.second)) {
                    isValid = true;
                }
            }
            if (!isValid) return null;
            Pair<WebResourceResponse, WebResourceResponse> copyResult = copyResponse(responseData.first);
            if (copyResult == null) return null;
            for (JsBridgeEvent handler : handlers) {
                handler.handleResponse(requestInfo, copyResult.second, responseData.second, new ResponseCallback() {
                    @Override
                    public void onResponse(Map<String, Object> extras) {
                        dispatch(context, cacheKey, requestInfo, copyResult.second, responseData.second, extras, handler);
                    }
                });
            }
            return copyResult.first;
        }
        return null;
    }

    public void dispatch(Context context, String cacheKey, WebRequestInfo requestInfo, WebResourceResponse response, MediaType2 contentType, Map<String, Object> headers, JsBridgeEvent handler) {
        if (!handler.isValid(contentType)) return;
        SdkContext.getSettings().getExecuteMode();
        if (SdkContext.getSettings().getExecuteMode() == 1) {
            handler.handleRequest(context, cacheKey, requestInfo, response, contentType, headers);
        } else {
            handler.dispatchResponse(context, cacheKey, requestInfo, response, contentType, headers);
        }
    }

    private Pair<WebResourceResponse, WebResourceResponse> copyResponse(WebResourceResponse response) {
        ByteArrayInputStream dataStream2 = null;
        ByteArrayInputStream dataStream1 = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (ZipUtils.copyStreamToInt(response.getData(), baos) != -1) {
                dataStream1 = new ByteArrayInputStream(baos.toByteArray());
                dataStream2 = new ByteArrayInputStream(baos.toByteArray());
            }
        } catch (Exception e) {
            LogUtils.logError(e);
            try {
                baos.close();
            } catch (Throwable ex) {
                LogUtils.logError(ex);
            }
        }
        if (!isEnabled()) return null;
        WebResourceResponse copy1 = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(), dataStream1 != null ? dataStream1 : new ByteArrayInputStream(new byte[0]));
        WebResourceResponse copy2 = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(), dataStream2 != null ? dataStream2 : new ByteArrayInputStream(new byte[0]));
        return new Pair<>(copy1, copy2);
    }

    private Pair<WebResourceResponse, MediaType2> fetchResponse(WebRequestInfo requestInfo) {
        if (!isEnabled() || requestInfo == null) return null;
        try {
            RequestOptions requestOptions = AdSdkManager.getInstance().getNetwork().getRequestOptions();
            RequestBuilder builder = new RequestBuilder();
            Map<String, String> headers = requestInfo.getHeaders();
            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    builder.addHeader(key, value);
                }
            }
            builder.url(requestInfo.getUri().toString());
            HttpResponse httpResponse = requestOptions.newCall(builder.build()).execute();
            int statusCode = httpResponse.code();
            if (statusCode != 200) return null;
            HashMap<String, String> headerMap = new HashMap<>();
            Headers2 headers2 = httpResponse.headers();
            if (headers2 != null) {
                for (int i = 0; i < headers2.size(); i++) {
                    String name = headers2.name(i);
                    String value = headers2.value(i);
                    headerMap.put(name, value);
                }
            }
            InputStream inputStream = httpResponse.body().byteStream();
            MediaType2 contentType = parseContentType(headerMap);
            String statusMessage = getStatusMessage(statusCode);
            WebResourceResponse resourceResponse = new WebResourceResponse(contentType.type() + ByteStringDecoder.decode(new byte[]{}, 242) + contentType.subtype(), contentType.charset() == null ? null : contentType.charset().toString(), statusCode, statusMessage, headerMap, inputStream);
            return new Pair<>(resourceResponse, contentType);
        } catch (Throwable th) {
            LogUtils.logError(th);
            return null;
        }
    }

    private MediaType2 parseContentType(Map<String, String> headers) {
        String contentType = null;
        if (headers != null) {
            if (headers.containsKey(StringDecoder.decode(new byte[]{}, 20))) {
                contentType = headers.get(StringDecoder.decode(new byte[]{}, 146));
            } else if (headers.containsKey(StringDecoder.decode(new byte[]{}, 112))) {
                contentType = headers.get(StringDecoder.decode(new byte[]{}, 57));
            } else if (headers.containsKey(StringDecoder.decode(new byte[]{}, 142))) {
                contentType = headers.get(StringDecoder.decode(new byte[]{}, 78));
            }
        }
        return MediaType2.parse(TextUtils.isEmpty(contentType) ? ByteStringDecoder.decode(new byte[]{}, 204) : contentType);
    }

    public static void clearStaleCache(Context context) {
        if (!isEnabled()) return;
        try {
            File cacheDir = new File(getCacheDir(context));
            long lastModified = cacheDir.lastModified();
            if (System.currentTimeMillis() - lastModified > 3000L && cacheDir.exists()) {
                CacheFileUtils.deleteDir(getCacheDir(context));
            }
        } catch (Throwable th) {
            LogUtils.logError(th);
        }
    }

    public void onUrlLoaded(WebView webView, String url) {
        if (DeviceUtils.isWebUrl(url)) {
            this.loadCount.incrementAndGet();
            this.loadCount.get();
            for (JsBridgeEvent handler : handlers) {
                handler.sendError(url);
            }
        }
    }

    private String getStatusMessage(int statusCode) {
        String statusMessage;
        switch (statusCode) {
            case 100:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 208);
                return statusMessage;
            case 101:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 2);
                return statusMessage;
            case 200:
                statusMessage = StringDecoder.decode(new byte[]{}, 245);
                return statusMessage;
            case 201:
                statusMessage = StringDecoder.decode(new byte[]{}, 12);
                return statusMessage;
            case 202:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 70);
                return statusMessage;
            case 203:
                statusMessage = StringDecoder.decode(new byte[]{}, 144);
                return statusMessage;
            case 204:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 230);
                return statusMessage;
            case 205:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 254);
                return statusMessage;
            case 206:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 46);
                return statusMessage;
            case 400:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 5);
                return statusMessage;
            case 401:
                statusMessage = StringDecoder.decode(new byte[]{}, 229);
                return statusMessage;
            case 402:
                statusMessage = StringDecoder.decode(new byte[]{}, 252);
                return statusMessage;
            case 403:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 100);
                return statusMessage;
            case 404:
                statusMessage = StringDecoder.decode(new byte[]{}, 74);
                return statusMessage;
            case 405:
                statusMessage = StringDecoder.decode(new byte[]{}, 188);
                return statusMessage;
            case 406:
                statusMessage = StringDecoder.decode(new byte[]{}, 203);
                return statusMessage;
            case 407:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 98);
                return statusMessage;
            case 408:
                statusMessage = StringDecoder.decode(new byte[]{}, 138);
                return statusMessage;
            case 409:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 61);
                return statusMessage;
            case 410:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 154);
                return statusMessage;
            case 411:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 177);
                return statusMessage;
            case 412:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 33);
                return statusMessage;
            case 413:
                statusMessage = StringDecoder.decode(new byte[]{}, 95);
                return statusMessage;
            case 414:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 156);
                return statusMessage;
            case 415:
                statusMessage = StringDecoder.decode(new byte[]{}, 56);
                return statusMessage;
            case 416:
                statusMessage = StringDecoder.decode(new byte[]{}, 230);
                return statusMessage;
            case 417:
                statusMessage = StringDecoder.decode(new byte[]{}, 132);
                return statusMessage;
            case 500:
                statusMessage = StringDecoder.decode(new byte[]{}, 114);
                return statusMessage;
            case 501:
                statusMessage = StringDecoder.decode(new byte[]{}, 176);
                return statusMessage;
            case 502:
                statusMessage = ByteStringDecoder.decode(new byte[]{}, 67);
                return statusMessage;
            case 503:
                statusMessage = StringDecoder.decode(new byte[]{}, 63);
                return statusMessage;
            case 504:
                statusMessage = StringDecoder.decode(new byte[]{}, 74);
                return statusMessage;
            case 505:
                statusMessage = StringDecoder.decode(new byte[]{}, 24);
                return statusMessage;
        }
        statusMessage = "";
        return statusMessage;
    }
}
