/*
 * Relays live-stream ad operations from the SDK to a plugin through the inherited callback. Each
 * request is packed into a SparseArray whose slot 0 carries a numeric type code (1 plugin state, 2
 * play state, 3 live status, 4 session id, 5 status fetch, 6 event handling), or, for TextBuilder
 * requests, a separate code from 0 to 2. Query methods fall back to a fixed number or null when
 * the callback is absent, returns an unexpected type or throws. openLive checks readiness through
 * getPluginState, sends a URL built by buildUrl from buildParams, may open a deep link, and then
 * reports the outcome. onEvent moves metric reports onto ThreadPool, where reportEvent merges
 * buildParams output with device parameters into a JSON payload sent back through the callback.
 */
package com.bytedance.sdk.openadsdk.core.live.ads;

import shared.runtime.codec.text.core.TextDecoder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.live.UrlParamUtils;
import com.bytedance.sdk.openadsdk.core.live.m.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.plugin.DataCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.crash.ReportConfig;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import shared.runtime.call.params.TextBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements the DeepLinkHandler hooks by forwarding to the shared callback field; onRelease,
 * setListener, the two-argument onEvent, onStatusChanged and tryOpen only return a fixed value or
 * do nothing.
 */
public class LiveAdBridge extends DeepLinkHandler {

    /**
     * Asks the plugin (type 2) for the play state of the ad's material, passing the material id
     * inside a Bundle under a decoded key.
     */
    @Override
    public int getPlayState(AdInfo4 ad) {
        if (callback != null) {
            long materialId = getMaterialId(ad);
            // A material id of 0 short-circuits to 1 without calling the plugin.
            if (materialId == 0) {
                return 1;
            }
            try {
                Bundle bundle = new Bundle();
                bundle.putLong(TextDecoder.decode(new byte[]{}, 215), materialId);
                SparseArray<Object> callParams = CallParamsBuilder.create()
                        .size(3)
                        .returnType(Object.class)
                        .arg(0, 2)  //type
                        .arg(1, bundle) //bundle
                        .build();
                Object result = callback.apply(callParams);
                // Only an Integer reply is used; any other reply or a caught Throwable falls
                // through to 0, as does a null callback.
                if (result instanceof Integer) {
                    return (Integer) result;
                }
            } catch (Throwable e) {
                LogUtils.w(StringDecoder.decode(new byte[]{}, 50), e);
            }
        }
        return 0;
    }


    /**
     * Type 3 request: a Boolean true maps to 2, while false, a non-Boolean reply, a thrown error
     * or a null callback all map to 1.
     */
    @Override
    public int checkLiveStatus() {
        boolean liveOpen = false;
        if (callback != null) {
            try {
                SparseArray<Object> callParams = CallParamsBuilder.create()
                        .size(3)
                        .returnType(Object.class)
                        .arg(0, 3)  //type
                        .build();
                Object result = callback.apply(callParams);
                if (result instanceof Boolean) {
                    liveOpen = (Boolean) result;
                }
            } catch (Throwable e) {
                LogUtils.w(TextDecoder.decode(new byte[]{}, 19), e);
            }
        }
        if (liveOpen) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Type 4 request for a session id; the result is null unless the plugin returns a String.
     */
    @Override
    public String getSessionId() {
        if (callback != null) {
            try {
                SparseArray<Object> callParams = CallParamsBuilder.create()
                        .size(3)
                        .returnType(Object.class)
                        .arg(0, 4)  //type
                        .build();
                Object result = callback.apply(callParams);
                if (result instanceof String) {
                    return (String) result;
                }
            } catch (Throwable e) {
                LogUtils.w(StringDecoder.decode(new byte[]{}, 198), e);
            }
        }
        return null;
    }

    /**
     * Ready means getPluginState reports exactly 2, so the 0 it returns for a missing callback or
     * a failed call counts as not ready.
     */
    @Override
    public boolean isReady() {
        return getPluginState() == 2;
    }

    /**
     * Returns -1 for null inputs or non-live ads, and 1 when the plugin is not ready (after
     * reporting). Otherwise it returns the plugin's own integer reply, or 1 if there is no
     * callback.
     */
    @Override
    public int openLive(Context context, AdInfo4 adInfo, Map<String, Object> extra) {
        if (context == null || adInfo == null) {
            return -1;
        }

        if (!isLiveAd(adInfo)) {
            LogUtils.d(TextDecoder.decode(new byte[]{}, 83), TextDecoder.decode(new byte[]{}, 81));
            return -1;
        }

        // entrance stays "" without an extra map, but becomes null when the map lacks the decoded
        // key.
        String entrance = "";
        if (extra != null) {
            entrance = (String) extra.get(TextDecoder.decode(new byte[]{}, 12));
        }
        int liveStatus = adInfo.getErrorCode();
        if (!isReady()) {
            // Fail reason 1 is passed when liveStatus is 7, otherwise 2; the plugin is not called
            // on this path.
            reportEvent(adInfo, entrance, liveStatus, 1, liveStatus == 7 ? 1 : 2);
            return 1;
        }

        int result = 1;
        int openFailReason;
        if (callback != null) {
            openFailReason = 0;
            // TextBuilder code 0 carries the full URL from buildUrl, which itself makes two more
            // plugin calls through buildParams.
            SparseArray<Object> callParams = TextBuilder.create(0, Integer.class)
                    .arg(0, buildUrl(adInfo, extra))
                    .build();
            Object resultObj = callback.apply(callParams);
            // A null reply counts as 0. For example, a reply of 5 sets openFailReason to 3 and
            // openLive returns 5.
            result = resultObj != null ? (Integer) resultObj : 0;
            if (result == 0) {
                // A deep link is tried only when the plugin replied 0 and the ad passes
                // isVideoType(adInfo, 0). A non-zero code from tryOpenDeepLink becomes the fail
                // reason, and an exception from DeepLinkOpener sets it to 3.
                if (isVideoType(adInfo, 0)) {
                    openFailReason = tryOpenDeepLink(adInfo);
                    if (openFailReason == 0) {
                        try {
                            DeepLinkOpener deepLinkOpener = new DeepLinkOpener().setTag(entrance);
                            deepLinkOpener.open(context, adInfo);
                        } catch (Exception e) {
                            LogUtils.e(e);
                            openFailReason = 3;
                        }
                    }
                }
            } else {
                openFailReason = 3;
            }

            LogUtils.d(StringDecoder.decode(new byte[]{}, 154), result == 0
                    ? TextDecoder.decode(new byte[]{}, 127)
                    : TextDecoder.decode(new byte[]{}, 129) + result);
        } else {
            // Without a callback the result stays 1 and the fail reason is 1.
            openFailReason = 1;
        }

        reportEvent(adInfo, entrance, liveStatus, liveStatus, openFailReason);
        return result;
    }

    /**
     * Builds the metric payload from selected buildParams entries (no extra map) layered onto
     * device parameters. It copies the map into a JSONObject and sends it with the tag as a size-4
     * request whose return type is Void.
     */
    private void reportEvent(String tag, AdInfo4 adInfo, long extraData) {
        try {
            if (callback == null) {
                return;
            }
            Map<String, String> livePluginParams = buildParams(adInfo, null);

            Map<String, String> params = LiveMetricsReporter.buildDeviceParams(SdkContext.getContext());

            // Values read from livePluginParams may be null when buildParams did not set that key;
            // JSONObject.put with a null value removes the key rather than storing it.
            params.put(TextDecoder.decode(new byte[]{}, 221), livePluginParams.get(TextDecoder.decode(new byte[]{}, 225)));
            params.put(TextDecoder.decode(new byte[]{}, 82), livePluginParams.get(TextDecoder.decode(new byte[]{}, 45)));
            params.put(StringDecoder.decode(new byte[]{}, 4), livePluginParams.get(TextDecoder.decode(new byte[]{}, 163)));
            params.put(StringDecoder.decode(new byte[]{}, 228), livePluginParams.get(TextDecoder.decode(new byte[]{}, 216)));
            params.put(TextDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 67));
            params.put(TextDecoder.decode(new byte[]{}, 37), livePluginParams.get(StringDecoder.decode(new byte[]{}, 28)));
            params.put(StringDecoder.decode(new byte[]{}, 62), String.valueOf(extraData));
            params.put(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 191));
            params.put(StringDecoder.decode(new byte[]{}, 105), livePluginParams.get(TextDecoder.decode(new byte[]{}, 209)));

            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            SparseArray<Object> callParams = CallParamsBuilder.create()
                    .size(4)
                    .returnType(Void.class)
                    .arg(0, tag) // tag
                    .arg(1, jsonObject)
                    .build();
            callback.apply(callParams);
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                LogUtils.e(TextDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 0), e);
            }
        }
    }

    /**
     * A null ad yields an empty map. Otherwise the map holds getRequestSn plus two constant
     * entries, the plugin strings when a callback exists, and URL-derived entries when the report
     * URL parses.
     */
    public Map<String, String> buildParams(AdInfo4 adInfo, Map<String, Object> extra) {
        Map<String, String> extParams = new HashMap<>();
        if (adInfo == null) {
            return extParams;
        }
        extParams.put(TextDecoder.decode(new byte[]{}, 109), adInfo.getRequestSn());

        // TextBuilder code 1 fetches a string for the interaction type, and code 2 a string for
        // the interaction type plus LiveMetricsReporter.isReportable; both are stored only when a
        // callback exists.
        if (callback != null) {
            int interactionType = com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo);
            SparseArray<Object> callParams = TextBuilder.create(1, String.class)
                    .arg(0, interactionType)
                    .build();

            String pluginVersion = (String) callback.apply(callParams);
            callParams = TextBuilder.create(2, String.class)
                    .arg(0, interactionType)
                    .arg(1, LiveMetricsReporter.isReportable(adInfo))
                    .build();
            String adInfoExt = (String) callback.apply(callParams);
            extParams.put(TextDecoder.decode(new byte[]{}, 81), adInfoExt);
            extParams.put(StringDecoder.decode(new byte[]{}, 146), pluginVersion);
        }

        extParams.put(TextDecoder.decode(new byte[]{}, 162), TextDecoder.decode(new byte[]{}, 184));
        extParams.put(TextDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 11));

        // The merged extra string is stored only when it is non-empty.
        String mergedExtra = mergeExtraParams(adInfo, adInfo.getZoneId(), extra);
        if (!TextUtils.isEmpty(mergedExtra)) {
            extParams.put(StringDecoder.decode(new byte[]{}, 227), mergedExtra);
        }
        PluginConfig reportInfo = adInfo.getReportInfo();
        // The report URL's query holds a JSON object under a decoded key. Its nested ext JSON is
        // enriched with URL query values, SDK info and a constant, then stored both directly and
        // inside the detail-page JSON.
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.getUrl())) {
            try {
                Uri uri = Uri.parse(reportInfo.getUrl());
                // If that query parameter is absent or not valid JSON, an exception skips every
                // URL-derived entry, while entries added earlier in this method remain.
                JSONObject urlJson = new JSONObject(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 18)));
                String ext = urlJson.optString(StringDecoder.decode(new byte[]{}, 130));
                JSONObject detailPage = new JSONObject();
                if (!TextUtils.isEmpty(ext)) {
                    JSONObject extJson = new JSONObject(ext);
                    extJson.put(TextDecoder.decode(new byte[]{}, 16), urlJson.optString(StringDecoder.decode(new byte[]{}, 228)));
                    extJson.put(StringDecoder.decode(new byte[]{}, 115), UrlParamUtils.getQueryParam(uri, TextDecoder.decode(new byte[]{}, 103)));
                    extJson.put(TextDecoder.decode(new byte[]{}, 149), UrlParamUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 195)));
                    extJson.put(TextDecoder.decode(new byte[]{}, 34), UrlParamUtils.getQueryParam(uri, TextDecoder.decode(new byte[]{}, 64)));
                    extJson.put(StringDecoder.decode(new byte[]{}, 78), AdSdkManager.getInstance().getSdkInfo());
                    extJson.put(TextDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 212));
                    extParams.put(TextDecoder.decode(new byte[]{}, 30), extJson.toString());
                    detailPage.put(TextDecoder.decode(new byte[]{}, 208), extJson.toString());
                }

                // optString yields "" when the key is absent, so the deep link and detail-page
                // entries are always written once parsing succeeds, even if ext was empty.
                String dlink = urlJson.optString(StringDecoder.decode(new byte[]{}, 189));
                detailPage.put(StringDecoder.decode(new byte[]{}, 24), dlink);
                extParams.put(StringDecoder.decode(new byte[]{}, 243), dlink);
                extParams.put(StringDecoder.decode(new byte[]{}, 225), detailPage.toString());

                // The second query key is read only when the first gives an empty value.
                String appDownloadUrl = UrlParamUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 38));
                if (TextUtils.isEmpty(appDownloadUrl)) {
                    appDownloadUrl = UrlParamUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 81));
                }
                extParams.put(TextDecoder.decode(new byte[]{}, 20), appDownloadUrl);

                // The web-page entry is added only when the query value is non-empty, unlike the
                // download and landing-page entries, which are written even when empty.
                String appAdsWebPage = UrlParamUtils.getQueryParam(uri, StringDecoder.decode(new byte[]{}, 182));
                if (!TextUtils.isEmpty(appAdsWebPage)) {
                    extParams.put(TextDecoder.decode(new byte[]{}, 185), appAdsWebPage);
                }

                String landPageUrl = UrlParamUtils.getQueryParam(uri, TextDecoder.decode(new byte[]{}, 1));
                extParams.put(StringDecoder.decode(new byte[]{}, 152), landPageUrl);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return extParams;
    }

    /**
     * Static relay to the private three-argument reportEvent, called from the runnable queued in
     * onEvent.
     */
    public static void dispatchReport(LiveAdBridge bridge, String tag, AdInfo4 adInfo, long extraData) {
        bridge.reportEvent(tag, adInfo, extraData);
    }

    @Override
    public void onRelease() {
        //empty
    }

    /**
     * Returns "" for a null ad or when building the URI throws. Otherwise it returns the decoded
     * base URL with every buildParams entry appended by UrlParamUtils.appendParams.
     */
    private String buildUrl(AdInfo4 adInfo, Map<String, Object> extra) {
        if (adInfo == null) {
            return "";
        }
        Map<String, String> params = buildParams(adInfo, extra);
        String url = StringDecoder.decode(new byte[]{}, 116);
        try {
            Uri uri = UrlParamUtils.appendParams(Uri.parse(url), params);
            LogUtils.d(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 193) + uri.toString());
            return uri.toString();
        } catch (Throwable e) {
            LogUtils.e(e);
            LogUtils.i(TextDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 113));
        }
        return "";
    }

    /**
     * Always returns -1 regardless of arguments.
     */
    @Override
    public int tryOpen(Context context, AdInfo4 adInfo, Map<String, Object> extra) {
        return -1;
    }

    /**
     * Returns -1 for a null ad, an empty ad sign, a null callback, a non-Integer reply or any
     * thrown error; a null reply specifically gives 4.
     */
    @Override
    public int fetchStatus(AdInfo4 adInfo, LiveCallback callback, String tag) {
        if (adInfo == null) {
            return -1;
        }
        if (TextUtils.isEmpty(adInfo.getAdSign())) {
            return -1;
        }
        if (this.callback == null) {
            return -1;
        }
        try {
            // Type 5 request carrying the ad sign in a Bundle; the callback parameter of this
            // method is not used, only the field.
            Bundle bundle = new Bundle();
            bundle.putString(TextDecoder.decode(new byte[]{}, 184), adInfo.getAdSign());
            SparseArray<Object> callParams = CallParamsBuilder.create()
                    .size(3)
                    .returnType(Object.class)
                    .arg(0, 5)  //type
                    .arg(1, bundle) //bundle
                    .build();
            Object result = this.callback.apply(callParams);
            if (result == null) {
                return 4;
            }
            if (result instanceof Integer) {
                int code = (Integer) result;
                return code;
            }
        } catch (Throwable e) {
            //ignore
        }
        return -1;
    }

    @Override
    public int getPluginState() {
        // Type 1 request; the Integer reply drives isReady and therefore openLive, and a missing
        // callback or a failure gives 0.
        if (callback != null) {
            try {
                SparseArray<Object> callParams = CallParamsBuilder.create()
                        .size(3)
                        .returnType(Object.class)
                        .arg(0, 1)  //type
                        .build();
                Object result = callback.apply(callParams);
                if (result instanceof Integer) {
                    return (Integer) result;
                }
            } catch (Throwable e) {
                LogUtils.w(StringDecoder.decode(new byte[]{}, 158), e);
            }
        }
        return 0;
    }

    @Override
    public boolean isValidAd(AdInfo4 ad) {
        return isLiveAd(ad) && callback != null;
    }

    @Override
    public int handleEvent(String adSign) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, 57), adSign);
            SparseArray<Object> callParams = CallParamsBuilder.create()
                    .size(3)
                    .returnType(Object.class)
                    .arg(0, 6)  //type
                    .arg(1, bundle) //bundle
                    .build();
            Object result = this.callback.apply(callParams);
            if (result instanceof Integer) {
                return (Integer) result;
            }
        } catch (Throwable e) {
            //ignore
        }
        return 0;
    }

    @Override
    public boolean shouldReport() {
        return true;
    }

    @Override
    public void onEvent(String tag, AdInfo4 adInfo, long extraData) {
        ThreadPool.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 1)) {
            @Override
            public void run() {
                dispatchReport(LiveAdBridge.this, tag, adInfo, extraData);
            }
        });
    }

    @Override
    public void setListener(ReportConfig listener) {
        //empty
    }

    @Override
    public void onEvent(String s, boolean b) {
        //empty
    }

    @Override
    public int onStatusChanged(DataCallback dataCallback, boolean isFlutter) {
        //empty
        return 0;
    }

}
