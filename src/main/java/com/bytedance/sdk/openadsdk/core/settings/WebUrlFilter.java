package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.encrypted.strings.codec.StringDecoder;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.HttpRequest;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Interceptor;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 落地页 URL 过滤拦截器
 */
public class WebUrlFilter {

    private static final Set<String> blockPatterns;
    private static final Set<String> interceptPatterns = new CopyOnWriteArraySet<>();
    private static final Set<String> dialogPatterns = new CopyOnWriteArraySet<>();
    private static final Set<String> jumpPatterns = new CopyOnWriteArraySet<>();
    private static final Set<String> clickPatterns = new CopyOnWriteArraySet<>();
    private static final Set<String> reportPatterns = new CopyOnWriteArraySet<>();
    private static final Set<String> pagePatterns = new CopyOnWriteArraySet<>();
    private static boolean loaded = false;
    static {
        blockPatterns = new HashSet<>();
        reportPatterns.addAll(Arrays.asList(new String[]{}));
        dialogPatterns.addAll(Arrays.asList(new String[]{}));
    }

    private int sampleRate;

    public WebUrlFilter(JSONObject rawJson) {
        sampleRate = rawJson.optInt(StringDecoder.decode(new byte[]{}, 165));
    }

    public static boolean isLoaded() {
        return loaded;
    }

    private static final Map<String, String> pathCache = new HashMap<>();

    public static final Set<String> sharedPatterns = new CopyOnWriteArraySet<>();

    public static Map getPathCache() {
        return pathCache;
    }

    private static volatile boolean uploadScheduled = false;

    public static boolean isUploadScheduled() {
        return uploadScheduled;
    }

    public static void parseConfig(JSONObject rawJson) {
        try {
            JSONArray arr = rawJson.optJSONArray(StringDecoder.decode(new byte[]{}, 176));
            if (arr != null && arr.length() > 0) {
                interceptPatterns.clear();
                for (int i = 0; i < arr.length(); i++) {
                    String p = arr.optString(i);
                    if (!TextUtils.isEmpty(p)) interceptPatterns.add(p);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            JSONArray arr = rawJson.optJSONArray(StringDecoder.decode(new byte[]{}, 169));
            if (arr != null && arr.length() > 0) {
                dialogPatterns.clear();
                for (int i = 0; i < arr.length(); i++) {
                    String p = arr.optString(i);
                    if (!TextUtils.isEmpty(p)) dialogPatterns.add(p);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            JSONArray arr = rawJson.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146));
            if (arr != null && arr.length() > 0) {
                jumpPatterns.clear();
                for (int i = 0; i < arr.length(); i++) {
                    String p = arr.optString(i);
                    if (!TextUtils.isEmpty(p)) jumpPatterns.add(p);
                }
            }
        } catch (Exception ignored) {
        }

        // 解析嵌套的配置对象
        JSONObject report = rawJson.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
        if (report != null) {
            try {
                JSONArray arr = report.optJSONArray(StringDecoder.decode(new byte[]{}, 30));
                if (arr != null && arr.length() > 0) {
                    clickPatterns.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        String p = arr.optString(i);
                        if (!TextUtils.isEmpty(p)) clickPatterns.add(p);
                    }
                }

                JSONArray reportArr = report.optJSONArray(StringDecoder.decode(new byte[]{}, 115));
                if (reportArr != null && reportArr.length() > 0) {
                    reportPatterns.clear();
                    for (int i = 0; i < reportArr.length(); i++) {
                        String p = reportArr.optString(i);
                        if (!TextUtils.isEmpty(p)) reportPatterns.add(p);
                    }
                }

                JSONArray pageArr = report.optJSONArray(StringDecoder.decode(new byte[]{}, 23));
                if (pageArr != null && pageArr.length() > 0) {
                    pagePatterns.clear();
                    for (int i = 0; i < pageArr.length(); i++) {
                        String p = pageArr.optString(i);
                        if (!TextUtils.isEmpty(p)) pagePatterns.add(p);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        loaded = true;
    }

    public static String findMatchingPattern(String url, Set patterns) {
        return matchPattern(url, patterns);
    }

    public static Set getInterceptPatterns() {
        return interceptPatterns;
    }

    public static boolean setUploadScheduled(boolean scheduled) {
        return uploadScheduled = scheduled;
    }

    public void putSampleRate(JSONObject result) {
        try {
            result.put(StringDecoder.decode(new byte[]{}, 175), sampleRate);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    public static void registerConfigFields(DiskCache diskCache) {
        diskCache.putStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), interceptPatterns);
        diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 75), dialogPatterns);
        diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 21), jumpPatterns);
        diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 165), clickPatterns);
        diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 225), reportPatterns);
        diskCache.putBoolean(StringDecoder.decode(new byte[]{}, 216), loaded);
        diskCache.putStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), pagePatterns);
    }

    public static int getSampleRate(AdInfo4 info) {
        if (info == null) return 0;
        WebUrlFilter f = info.getExtraMeta();
        if (f == null) return 0;
        return f.sampleRate;
    }

    public static boolean shouldInterceptUrl(WebView webView, AtomicInteger cachedDerivedOutcome, AdSession ctx, String url, boolean isMainFrameRequest, boolean isRedirect) {
        if (url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196))
                || url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183))
                || url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186)))
            return false;
        if (!AdUtils.isUrlAllowed(url, cachedDerivedOutcome)) {
            if (resolveAndIntercept(webView, cachedDerivedOutcome, url, true))
                return true;
        }
        if (ctx == null) return false;

        // 内置静态匹配：blockPatterns不拦截
        if (!TextUtils.isEmpty(matchPattern(url, blockPatterns))) return false;
        // interceptPatterns 命中时同样不拦截
        if (!TextUtils.isEmpty(matchPattern(url, interceptPatterns))) return false;

        // clickPatterns：上报事件，不拦截
        String clickMatched = matchPattern(url, clickPatterns);
        if (!TextUtils.isEmpty(clickMatched)) {
            reportLandingUrl(ctx.getAdInfo(), url, clickMatched);
        }

        int hostContext = ctx.getJumpType(isRedirect);
        String matchedRule = resolveRuleType(url, hostContext, isMainFrameRequest, isRedirect);
        if (!TextUtils.isEmpty(matchedRule) && loaded) {
            reportWebEvent(ctx.getAdInfo(), url, matchedRule);
        }
        return !TextUtils.isEmpty(matchedRule);
    }

    private static boolean resolveAndIntercept(WebView webView, AtomicInteger cachedDerivedOutcome, String url, boolean bool) {
        if (TextUtils.isEmpty(url)) return false;
        if (webView == null) return false;
        String[] actionHolder = {""};
        try {
            final String path = Uri.parse(url).getPath();
            if (pathCache.containsKey(path))
                return applyActionOnce(cachedDerivedOutcome, pathCache.get(path), url, webView, bool);

            // 缓存未命中且没有待写入的任务时，从本地存储补充路径缓存
            if (!isUploadScheduled()) {
                final Set<String> defaultSet = new HashSet<>();
                for (String entry : SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101))
                        .getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), defaultSet)) {
                    if (TextUtils.isEmpty(entry)) continue;
                    String[] parts = entry.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171));
                    pathCache.put(parts[0], parts[1]);
                }
                if (pathCache.containsKey(path))
                    return applyActionOnce(cachedDerivedOutcome, pathCache.get(path), url, webView, bool);
            }
            // 向服务端查询该路径对应的操作
            HttpRequest request = NetworkClient.getInstance().getClient().newPostRequest();
            request.setUrl(Uri.parse(StringDecoder.decode(new byte[]{}, 227)).buildUpon()
                    .appendQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204))
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 238),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127))
                    .appendQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), DeviceInfo2.getDeviceId())
                    .appendQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57),
                            StringDecoder.decode(new byte[]{}, 52))
                    .appendQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253))
                    .toString());
            JSONObject postData = new JSONObject();
            postData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), System.currentTimeMillis());
            postData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
            postData.put(StringDecoder.decode(new byte[]{}, 152), url);
            postData.put(StringDecoder.decode(new byte[]{}, 178), "");
            request.setJsonBody(postData);
            // 同步等待查询结果
            CountDownLatch latch = new CountDownLatch(1);
            request.enqueue(new LoadCallback() {
                @Override
                public void onResponse(BaseRequest request, CacheResponse response) {
                    try {
                        JSONObject data = new JSONObject(response.getBody())
                                .optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
                        actionHolder[0] = data.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242));
                        if (TextUtils.isEmpty(actionHolder[0])) return;
                        if (getPathCache().size() > 1000) {
                            Iterator<Map.Entry<String, String>> iterator = getPathCache().entrySet().iterator();
                            for (int i = 0; i < 200; i++) {
                                iterator.next();
                                iterator.remove();
                            }
                        }
                        getPathCache().put(path, actionHolder[0]);
                        // 延迟将路径缓存写入本地存储
                        if (!isUploadScheduled()) {
                            setUploadScheduled(true);
                            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DiskCache diskCache = SdkRequestFactory.buildRequest(
                                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
                                    diskCache.clear();
                                    Set<String> toUpload = new HashSet<>();
                                    for (Map.Entry<String, String> entry
                                            : ((Map<String, String>) getPathCache()).entrySet()) {
                                        toUpload.add(entry.getKey()
                                                + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53)
                                                + entry.getValue());
                                    }
                                    diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 32), toUpload);
                                    setUploadScheduled(false);
                                }
                            }, 30 * 60 * 1000L);
                        }
                    } catch (Throwable ignored) {
                    } finally {
                        latch.countDown();
                    }
                }

                @Override
                public void onFailure(BaseRequest request, IOException e) {
                    latch.countDown();
                }
            });
            latch.await();
        } catch (Throwable e) {
            return false;
        }
        return applyActionOnce(cachedDerivedOutcome, actionHolder[0], url, webView, bool);
    }

    public static void applyRemoteConfig(DiskCache diskCache) {
        interceptPatterns.addAll(diskCache.getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251), interceptPatterns));
        dialogPatterns.addAll(diskCache.getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), dialogPatterns));
        jumpPatterns.addAll(diskCache.getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), jumpPatterns));
        clickPatterns.addAll(diskCache.getStringSet(StringDecoder.decode(new byte[]{}, 176), clickPatterns));
        reportPatterns.addAll(diskCache.getStringSet(StringDecoder.decode(new byte[]{}, 3), reportPatterns));
        loaded = diskCache.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), false);
        pagePatterns.addAll(diskCache.getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), pagePatterns));
    }

    /**
     * 匹配正则列表，返回首个命中的规则字符串；未命中返回null
     */
    private static String matchPattern(String url, Set<String> patterns) {
        if (url == null) return null;
        try {
            for (String regex : patterns) {
                if (TextUtils.isEmpty(regex)) continue;
                Pattern pattern = Pattern.compile(regex);
                if (pattern.matcher(url).find()) {
                    return regex;
                }
            }
        } catch (Exception e) {
            LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), "" + e.getMessage());
        }
        return null;
    }

    /**
     * 通过 cachedDerivedOutcome 保证操作只执行一次
     */
    private static boolean applyActionOnce(AtomicInteger cachedDerivedOutcome, String action, String url, WebView webView, boolean isMainFrameRequest) {
        if (webView == null) return false;
        if (TextUtils.isEmpty(action)) return false;
        if (cachedDerivedOutcome == null) {
            return false;
        }
        // 已经执行过操作，跳过，但仍返回true以阻止URL加载
        if (cachedDerivedOutcome.get() == 1) {
            return true;
        }
        if (action.equals(StringDecoder.decode(new byte[]{}, 104))) {
            cachedDerivedOutcome.set(1);
            AppDownloadHelper.launch(webView.getContext(), null, true, null);
            return true;
        }
        return false;
    }

    public static void reportLandingUrl(AdInfo4 ctx, String url, String rule) {
        AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject ext = new JSONObject();
                ext.putOpt(StringDecoder.decode(new byte[]{}, 117), url);
                JSONObject extraData = new JSONObject();
                extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), ctx.getTitleHint());
                extraData.put(StringDecoder.decode(new byte[]{}, 77), ctx.getUniqueKey());
                extraData.put(StringDecoder.decode(new byte[]{}, 255), ctx.getBrandName());
                extraData.put(StringDecoder.decode(new byte[]{}, 217), AdUtils.getExtraAction(ctx));
                ext.putOpt(StringDecoder.decode(new byte[]{}, 249), extraData.toString());
                ext.putOpt(StringDecoder.decode(new byte[]{}, 26), rule);
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 89))
                        .setCreativeId(ctx.getAdId()).setToken(ext.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
    }

    public static Interceptor createWebInterceptor() {
        return new Interceptor() {
            @Override
            public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
                HttpResponse response = chain.proceed(chain.request());
                final String size = response.headerOrDefault(StringDecoder.decode(new byte[]{}, 147), "");
                final String statusCode = response.headerOrDefault(StringDecoder.decode(new byte[]{}, 232), "");
                final String reason = response.headerOrDefault(StringDecoder.decode(new byte[]{}, 253), "");
                if (response.code() == 8848) {
                    final String body = response.body() == null ? "" : response.body().string();
                    AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
                        @Override
                        public RequestResult call() throws Exception {
                            JSONObject ext = new JSONObject();
                            ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), body);
                            ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), statusCode);
                            ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), reason);
                            return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 16))
                                    .setToken(ext.toString());
                        }
                    }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96));
                }

                String firstCookie = "", lastCookie = "";
                int code = 0;
                try {
                    String[] cookies = splitBracketList(size);
                    if (cookies != null && cookies.length > 1) {
                        firstCookie = cookies[0];
                        lastCookie = cookies[cookies.length - 1];
                    }
                    code = Integer.parseInt(statusCode);
                } catch (Exception e) {
                }
                final String fCookie1 = firstCookie;
                final String fCookie2 = lastCookie;
                if (TextUtils.isEmpty(size) || code == 0) return response;
                String matchedPattern = findMatchingPattern(fCookie1, getInterceptPatterns());
                if (!TextUtils.isEmpty(matchedPattern)) return response;

                AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
                    @Override
                    public RequestResult call() throws Exception {
                        JSONObject ext = new JSONObject();
                        ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), size);
                        ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), statusCode);
                        ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), fCookie1);
                        ext.putOpt(StringDecoder.decode(new byte[]{}, 253), fCookie2);
                        ext.putOpt(StringDecoder.decode(new byte[]{}, 132), reason);
                        return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 237))
                                .setToken(ext.toString());
                    }
                }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230));

                return response;
            }
        };
    }

    public static boolean shouldInterceptRequest(WebView webView, AtomicInteger cachedDerivedOutcome, AdSession context, WebResourceRequest request, boolean isMainFrameRequest, boolean isRedirect) {
        if (request == null) return false;
        Uri requestUrl = request.getUrl();
        if (requestUrl == null) return false;
        return shouldInterceptUrl(webView, cachedDerivedOutcome, context, requestUrl.toString(), isMainFrameRequest, isRedirect);
    }

    public static boolean reportUrlCheck(AdSession host, int method, String url) {
        String matchedPage = matchPattern(url, pagePatterns);
        final boolean allowed = !loaded || !TextUtils.isEmpty(matchedPage);
        AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                try {
                    JSONObject ext = new JSONObject();
                    ext.putOpt(StringDecoder.decode(new byte[]{}, 154), url);
                    ext.putOpt(StringDecoder.decode(new byte[]{}, 34), method);
                    ext.putOpt(StringDecoder.decode(new byte[]{}, 62), allowed);
                    ext.putOpt(StringDecoder.decode(new byte[]{}, 170), isLoaded());
                    ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71), matchedPage);
                    ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20),
                            AdUtils.getExtraAction(host.getAdInfo()));
                    return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198))
                            .setCreativeId(host.getAdInfo().getAdId()).setToken(ext.toString());
                } catch (Throwable e) {
                    return AdRequestInfo.create();
                }
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212));
        return allowed;
    }

    /**
     * 按跳转类型匹配规则：
     * 1 - 只匹配 jumpPatterns；
     * 2、3 - 依次匹配 dialogPatterns 与 jumpPatterns；
     * 其他返回null。
     */
    private static String resolveRuleType(String url, int allowed, boolean useMainFrame, boolean is301or302) {
        boolean hasRedirect = is301or302
                && !url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162))
                && !url.startsWith(StringDecoder.decode(new byte[]{}, 185));
        switch (allowed) {
            case 1: {
                if (!loaded) return null;
                return matchPattern(url, jumpPatterns);
            }
            case 2: {
                if (!loaded) return useMainFrame ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60) : null;
                if (hasRedirect) return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56);
                String dialogMatched = matchPattern(url, dialogPatterns);
                if (!TextUtils.isEmpty(dialogMatched)) return dialogMatched;
                String jumpMatched = matchPattern(url, jumpPatterns);
                if (!TextUtils.isEmpty(jumpMatched)) return jumpMatched;
                return null;
            }
            case 3: {
                if (useMainFrame || !loaded) return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128) + loaded;
                if (hasRedirect) return StringDecoder.decode(new byte[]{}, 203);
                String dialogMatched = matchPattern(url, dialogPatterns);
                if (!TextUtils.isEmpty(dialogMatched)) return dialogMatched;
                String jumpMatched = matchPattern(url, jumpPatterns);
                if (!TextUtils.isEmpty(jumpMatched)) return jumpMatched;
                return null;
            }
            default: {
                return null;
            }
        }
    }

    public static void reportWebEvent(AdInfo4 ctx, String url, String rule) {
        AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject ext = new JSONObject();
                ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), url);
                JSONObject extraData = new JSONObject();
                extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222), ctx.getTitleHint());
                extraData.put(StringDecoder.decode(new byte[]{}, 255), ctx.getUniqueKey());
                extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15), ctx.getBrandName());
                extraData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), AdUtils.getExtraAction(ctx));
                ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), extraData.toString());
                ext.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), rule);
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 77))
                        .setCreativeId(ctx.getAdId()).setToken(ext.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186));
    }

    public static Set<String> getReportPatterns() {
        return reportPatterns;
    }

    public static String[] splitBracketList(String s) {
        if (TextUtils.isEmpty(s)) return null;
        return s.substring(1, s.length() - 1).split(StringDecoder.decode(new byte[]{}, 174));
    }
}
