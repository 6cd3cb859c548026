/*
 * Assembles a JSON report about one video ad from environment data, ad detail, SDK version data, a
 * per-ad result cached earlier and a result handed back by a plugin service, and copies a few
 * values to the top level. A static cache keyed by id strings links the calls: cacheResult stores
 * a result, buildAdReport reads it by ad id, and markShown and markClicked look an entry up by the
 * ad model's request id and add fields to it in place. The two instance result fields are written
 * from a plugin callback, so a report only carries a plugin result that callback has already set.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import runtime.text.builder.core.TextBuilder;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.text.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoAdLoader;
import com.bytedance.sdk.openadsdk.counter.EventCounter;
import com.bytedance.sdk.openadsdk.bridge.model.render.AdModel;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class AdReportHelper {
    /**
     * Shared by all instances and threads; only cacheResult adds entries, none are ever removed,
     * and markShown and markClicked change entries in place.
     */
    private static final ConcurrentHashMap<String, JSONObject> jsonCache = new ConcurrentHashMap();
    /**
     * Counts buildRequestId calls across the process, so ids built in the same millisecond still
     * differ.
     */
    private static AtomicInteger counter = new AtomicInteger();
    /**
     * Written by the plugin callback in registerPluginListener when the holder does not report
     * fallback.
     */
    private JSONObject fallbackResult;
    /**
     * Written by the plugin callback when the holder reports fallback; registerPluginListener also
     * returns this field.
     */
    private JSONObject primaryResult;

    public static JSONObject getPrimaryResult(AdReportHelper helper) {
        return helper.primaryResult;
    }

    /**
     * The static setters return the value they store, as an assignment expression would.
     */
    public static JSONObject setFallbackResult(AdReportHelper helper, JSONObject result) {
        helper.fallbackResult = result;
        return result;
    }

    public static JSONObject setPrimaryResult(AdReportHelper helper, JSONObject result) {
        helper.primaryResult = result;
        return result;
    }

    /**
     * Keys are decoded at run time; a failed put is logged and the partly filled object is
     * returned rather than null.
     */
    private JSONObject buildSdkInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), SdkVersion.versionName);
            json.put(StringDecoder.decode(new byte[]{}, 225), 7010);
            json.put(StringDecoder.decode(new byte[]{}, 48), SdkVersion.pluginVersion);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), DeviceInfo.getDeviceType());
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return json;
    }

    /**
     * A null videoAd or null video info throws at the first dereference; that exception is logged
     * and the entries put so far are returned. Each call also advances the shared counter through
     * buildRequestId.
     */
    private JSONObject buildDetailInfo(VideoModel videoAd, int adId, int interactionType) {
        JSONObject json = new JSONObject();
        try {
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), videoAd.getVideoUrl());
            json.put(StringDecoder.decode(new byte[]{}, 192), videoAd.getFileHash());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), videoAd.getVideoInfo().getSize());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59), interactionType);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), adId);
            json.put(StringDecoder.decode(new byte[]{}, 7), videoAd.getWidth());
            json.put(StringDecoder.decode(new byte[]{}, 188), videoAd.getHeight());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), buildRequestId(adId, videoAd.getKey()));
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return json;
    }

    private JSONObject buildEnvironmentInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 162), DeviceUtils.getNetworkType(SdkContext.getContext()));
            // Calendar field 11 is HOUR_OF_DAY, so the value runs from 0 to 23 in the device's
            // time zone.
            int hour = Calendar.getInstance().get(11);
            json.put(StringDecoder.decode(new byte[]{}, 2), hour);
            // The key is left out when this difference is zero or negative, so later optLong reads
            // of it give 0.
            long onForegroundTime = System.currentTimeMillis() - ActivityLifecycleTracker.startTime;
            if (onForegroundTime > 0) {
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), onForegroundTime);
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return json;
    }

    /**
     * Registers a callback with the plugin service for the given plugin name, then returns
     * primaryResult as it stands at that moment: whatever an earlier callback set, null if none
     * has run, or an empty object when no service is found.
     */
    private JSONObject registerPluginListener( String pluginName) {
        PitayaService service = AutoService.get(PitayaService.class);
        if (service != null) {
            service.requestData(pluginName, new PluginCallDispatcher() {
                @Override
                public PluginValueSet onCallbackValueSet(int pluginId, SparseArray<Object> params) {
                    // The callback ignores null input and results for any other plugin name, then
                    // defers to the base class in every case.
                    if (params == null) {
                        return null;
                    }
                    PluginResultHolder resultHolder = new PluginResultHolder(params);
                    PluginValueSet valueSet = resultHolder.getValueSet();
                    boolean isFallback = resultHolder.isFallback();
                    if (valueSet != null) {
                        String callbackPlugin = valueSet.stringValue(5);
                        if (TextUtils.equals(pluginName, callbackPlugin)) {
                            if (isFallback) {
                                AdReportHelper.setPrimaryResult(AdReportHelper.this, valueSet.objectValue(3, JSONObject.class));
                                AdReportHelper.getPrimaryResult(AdReportHelper.this);
                            } else {
                                AdReportHelper.setFallbackResult(AdReportHelper.this, valueSet.objectValue(4, JSONObject.class));
                            }
                        }
                    }
                    return super.onCallbackValueSet(pluginId, params);
                }
            });
        } else {
            this.primaryResult = new JSONObject();
        }
        return this.primaryResult;
    }

    /**
     * Empty or null ids return null without touching the map, since ConcurrentHashMap.get throws
     * on a null key.
     */
    private static JSONObject getCachedJson(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }
        return jsonCache.get(requestId);
    }

    public JSONObject getReportJson(VideoModel info) {
        return buildAdReport(info);
    }

    /**
     * Every section depends on finding ad info; without it the report stays empty. An empty
     * creative id becomes ad id 0, while a non-numeric one throws NumberFormatException, which is
     * caught and leaves the report empty.
     */
    private JSONObject buildAdReport(VideoModel info) {
        JSONObject report = new JSONObject();
        try {
            AdInfo4 adInfo = VideoAdLoader.getAdInfo(info);
            if (adInfo != null) {
                String creativeId = AdUtils.getStringOrDefault(adInfo, "");
                int adId = !TextUtils.isEmpty(creativeId) ? Integer.parseInt(creativeId) : 0;
                int interactionType = AdUtils.getInteractionType(adInfo);
                report.put(StringDecoder.decode(new byte[]{}, 168), EventCounter.toJson());
                JSONObject envJson = buildEnvironmentInfo();
                report.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), envJson);
                JSONObject detailJson = buildDetailInfo(info, adId, interactionType);
                report.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), detailJson);
                // Ad id 0 looks up "0", which cacheResult never stores, so the value is null and
                // org.json removes the key instead of adding it.
                report.put(StringDecoder.decode(new byte[]{}, 50), getCachedJson(String.valueOf(adId)));
                report.put(StringDecoder.decode(new byte[]{}, 253), buildSdkInfo());
                // If the plugin callback has not yet set primaryResult, the value is null and the
                // key is omitted.
                report.put(StringDecoder.decode(new byte[]{}, 212), registerPluginListener(StringDecoder.decode(new byte[]{}, 247)));
                // These top-level values are read back from the nested objects with opt getters,
                // so a missing key gives 0 or an empty string instead of an exception.
                report.put(StringDecoder.decode(new byte[]{}, 186), envJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30)));
                report.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), info.getVideoUrl());
                report.put(StringDecoder.decode(new byte[]{}, 221), adId);
                report.put(StringDecoder.decode(new byte[]{}, 17), info.getFileHash());
                report.put(StringDecoder.decode(new byte[]{}, 244), envJson.optString(StringDecoder.decode(new byte[]{}, 120)));
                report.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), envJson.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100)));
                report.put(StringDecoder.decode(new byte[]{}, 200), detailJson.optInt(StringDecoder.decode(new byte[]{}, 80)));
            }
        } catch (Throwable e) {
            LogUtils.error(e);
        }
        return report;
    }

    // Id made of the ad id, session id, call counter, video key and current time.
    private static String buildRequestId(int adId, String token) {
        // Incremented before use, so the first id built in the process carries 1.
        int callCount = counter.incrementAndGet();
        String sessionId = DeviceInfo2.getSessionId();
        StringBuilder builder = TextBuilder.newBuilder(adId);
        TextBuilder.appendDecoded(new byte[]{47}, 1, builder, sessionId);
        TextBuilder.appendDecodedInt(new byte[]{}, 34, builder, callCount);
        TextBuilder.appendDecodedString(new byte[]{}, 234, builder, token);
        return builder.append(StringDecoder.decode(new byte[]{}, 36)).append(System.currentTimeMillis()).toString();
    }

    /**
     * Needs both info and result non-null. The ad id is read from the result itself; 0, missing or
     * negative ids are not cached, and a later result with the same id replaces the earlier entry.
     */
    public static void cacheResult(VideoModel info, JSONObject result, int i, int i2) {
        if (info != null && result != null) {
            int adId = result.optInt(StringDecoder.decode(new byte[]{}, 58), 0);
            if (adId > 0) {
                jsonCache.put(String.valueOf(adId), result);
            }
        }
       
    }

    /**
     * Finds the cached entry by the ad model's request id and writes the scene type and click time
     * only when the entry's stored string contains the video key; an empty stored string or no
     * match leaves it unchanged.
     */
    public static void markClicked(int sceneType, long clickTimestamp, AdInfo4 adInfo, VideoModel info) {
        if (adInfo != null && info != null) {
            AdModel adModel = adInfo.getAdRenderInfo();
            if (adModel != null) {
                String requestId = adModel.getRequestId();
                try {
                    JSONObject cachedJson = getCachedJson(requestId);
                    if (cachedJson != null) {
                        String sessionId = info.getKey();
                        String requestIds = cachedJson.optString(StringDecoder.decode(new byte[]{}, 2));
                        if (TextUtils.isEmpty(requestIds)) {
                        } else if (requestIds.contains(sessionId)) {
                            cachedJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243), sceneType);
                            cachedJson.put(StringDecoder.decode(new byte[]{}, 68), clickTimestamp);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            }
        }
    }

    /**
     * Same lookup and containment check as markClicked, but writes the show time and a flag of 1.
     */
    public static void markShown(long showTimestamp, AdInfo4 adInfo, VideoModel info) {
        if (adInfo != null && info != null) {
            AdModel adModel = adInfo.getAdRenderInfo();
            if (adModel != null) {
                String requestId = adModel.getRequestId();
                try {
                    JSONObject cachedJson = getCachedJson(requestId);
                    if (cachedJson != null) {
                        String requestIds = cachedJson.optString(StringDecoder.decode(new byte[]{}, 179));
                        if (TextUtils.isEmpty(requestIds)) {
                        } else if (requestIds.contains(info.getKey())) {
                            cachedJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), showTimestamp);
                            cachedJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), 1);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            }
        }
    }
}
