/*
 * Base class for live-ad callbacks: it checks an ad's id and type, opens its deep link and
 * forwards status reports. tryOpenDeepLink returns a status code: 2 when LiveManager's state is
 * not 1, 3 when UrlSchemeChecker refuses the ad, 4 when launching the intent fails, and 0
 * otherwise. That 0 covers a successful launch and also a missing ad, permission, report info or
 * URL. Subclasses decide through shouldReport() how every reportEvent call is flagged.
 */
package com.bytedance.sdk.openadsdk.core.live.ads;

import app.codec.Base64DecoderKt;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.UrlParser;
import com.bytedance.sdk.openadsdk.core.live.cy.UrlSchemeChecker;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DynamicInfoMap;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class DeepLinkHandler implements LiveAdCallback {

    public volatile String roomId;
    /**
     * Replaced only by a non-null processor in setDataProcessor, so once set it cannot be cleared
     * through that method.
     */
    public volatile Function<SparseArray<Object>, Object> dataProcessor = null;
    public JSONObject extraJson;

    /**
     * Validity uses the request serial number as the id and the error code as the type, so the
     * rules in isValidIdAndType apply.
     */
    public boolean isValidAd(AdInfo4 shopAd) {
        if (shopAd == null) {
            return false;
        }
        return isValidIdAndType(shopAd.getRequestSn(), shopAd.getErrorCode());
    }

    /**
     * The checks run in a fixed order. A LiveManager state other than 1 yields 2 before the ad is
     * looked at, even when adInfo is null.
     */
    public int tryOpenDeepLink(AdInfo4 adInfo) {
        if (1 != LiveManager.getInstance().getState()) {
            return 2;
        }
        if (!UrlSchemeChecker.isUrlAllowed(adInfo)) {
            return 3;
        }
        if (adInfo == null || !AdUtils.hasStoragePermission(SdkContext.getContext())) {
            return 0;
        }
        PluginConfig info = adInfo.getReportInfo();
        if (info == null) {
            return 0;
        }
        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Uri uri = Uri.parse(url);
        // The URL is parsed into a Uri and set as the data of an intent built from a decoded
        // action string. AdUtils.openIntent reports whether the launch succeeded.
        Intent intent = new Intent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41));
        intent.setData(uri);
        boolean openFlag = AdUtils.openIntent(SdkContext.getContext(), intent, true);
        return openFlag ? 0 : 4;
    }

    /**
     * Uses the request serial number, or the parameter pulled from the report URL when that is
     * empty. A value that is null or not numeric makes parseLong throw, which yields 0. For
     * example, "123" gives 123 and "abc" gives 0.
     */
    public long getMaterialId(AdInfo4 adInfo) {
        if (adInfo == null) {
            return 0L;
        }
        String materialId = adInfo.getRequestSn();
        if (TextUtils.isEmpty(materialId)) {
            materialId = parseTargetUrl(adInfo.getReportInfo());
        }
        long result = 0;
        try {
            result = Long.parseLong(materialId);
        } catch (Exception ignored) {}
        return result;
    }

    @Override
    public long getProgress() {
        return -1;
    }

    /**
     * Passed as the final argument of EventReporter.reportAdStatus on every reportEvent call.
     */
    public abstract boolean shouldReport();

    @Override
    public void setDataProcessor(Function<SparseArray<Object>, Object> processor) {
        if (processor == null) {
            return;
        }
        dataProcessor = processor;
    }

    @Override
    public boolean isValidIdAndType(String id, int errorCode) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        try {
            if (Long.parseLong(id) <= 0) {
                return false;
            }
            switch (errorCode) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    return true;
                default:
                    return false;
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Only a URL starting with one of two decoded prefixes is parsed. The return value is one
     * query parameter from UrlParser's map, or null when there is no info, no URL, another prefix,
     * no map, or no such key.
     */
    public String parseTargetUrl(PluginConfig info) {
        if (info != null) {
            String url = info.getUrl();
            if (!TextUtils.isEmpty(url) && (url.startsWith(StringDecoder.decode(new byte[]{}, 174)) || url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8)))) {
                Map<String, String> params = UrlParser.parse(url);
                if (params != null) {
                    return params.get(StringDecoder.decode(new byte[]{}, 150));
                }
            }
        }
        return null;
    }

    /**
     * adInfo must not be null. The result is true for error code 7 or style 103.
     */
    public boolean isVideoType(AdInfo4 adInfo, int style) {
        return adInfo.getErrorCode() == 7 || style == 103;
    }

    /**
     * extra must be a JSON object string. Keys from the ad's dynamic item content override
     * matching keys in extra. For example, {"a":1} merged with {"a":2,"b":3} gives {"a":2,"b":3}.
     * If either string fails to parse, the error is logged and reported, and extra comes back
     * unchanged.
     */
    public String mergeExtraParams(AdInfo4 adInfo, String extra, Map method) {
        if (method == null) {
            return extra;
        }
        try {
            String ext = (String) method.get(StringDecoder.decode(new byte[]{}, 64));
            if (TextUtils.isEmpty(ext)) {
                return extra;
            }
            String params = DynamicInfoMap.getItemContent(adInfo, ext);
            if (TextUtils.isEmpty(params)) {
                return extra;
            }
            JSONObject jsonExtra = new JSONObject(extra);
            JSONObject jsonInfoExtra = new JSONObject(params);
            Iterator keys = jsonInfoExtra.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                jsonExtra.putOpt(key, jsonInfoExtra.opt(key));
            }
            return jsonExtra.toString();
        } catch (Exception e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 145), e);
            AdEventReporter.getInstance().reportError(StringDecoder.decode(new byte[]{}, 148), e);
            return extra;
        }
    }

    public void reportEvent(AdInfo4 adInfo, String eventType, int statusCode, int reasonCode, int sceneCode) {
        EventReporter.reportAdStatus(adInfo, eventType, statusCode, reasonCode, sceneCode, shouldReport());
    }

    /**
     * This and the overrides below do nothing by default. They are hooks that subclasses override.
     */
    public void onStatus(String status) {
    }

    @Override
    public void onAdShow(final AdInfo4 adInfo) {
    }

    @Override
    public void onClose() {}

    @Override
    public void onEvent(String type, AdInfo4 adInfo, long position) {}
}
