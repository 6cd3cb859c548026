/*
 * Builds ad analytics events and hands them to AdEvent.Builder, which is given a category, a type,
 * a scene tag and a label. For ad-bound events these are the ad's unique key, its ad id, a caller
 * tag and a label, supplied directly or through sendWithListener or buildAndSend. A ReportListener
 * may be attached; its fill method writes event-specific fields into the JSONObject it receives,
 * often as a nested object passed to AdInfoAppender.append and stored as a string. reportAdDetails
 * is the heaviest path: it adds device, SDK-state, config and bid fields, then starts batch or
 * list reports, token sampling, live reports, flushes and caching. The shared static
 * adRequestCount is advanced only on that path, which the async wrappers run on TaskExecutor.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.common.util.AdInfoAppender;
import com.bytedance.sdk.openadsdk.core.ActivityTracker;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.BidTokenCache;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.cache3.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfoReporter;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.dislike.filter.FilterConfig;
import com.bytedance.sdk.openadsdk.core.dislike.filter.FilterOption;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.frequency2.AdMaterialCache;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressHelper;
import com.bytedance.sdk.openadsdk.core.plugin.PluginTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.settings.StatusInfo2;
import com.bytedance.sdk.openadsdk.core.settings.TouchInfo;
import com.bytedance.sdk.openadsdk.core.settings.TrackingRecord;
import com.bytedance.sdk.openadsdk.core.tt.EventReportManager;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.crash.ReportUtils;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.shared.dislike.model.TreeNode;
import com.bytedance.sdk.openadsdk.render.model.meta.AdRenderInfo;
import com.bytedance.sdk.openadsdk.token.TokenManager;
import com.strings.table.decode.StringDecoder;

import strings.codec.builder.runtime.BuilderUtils;
import strings.codec.crypt.runtime.EncryptionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Counts reportAdDetails calls that get past its null-ad check, and nothing in this class
     * resets it. The count is written into each detailed event. It decides the every-fifth token
     * report at counts 5, 10, 15 and so on, and is passed to
     * DeviceInfoReporter.reportSoftDecSample. The async wrappers update it from TaskExecutor
     * threads. Inside a listener it is read when fill runs, not captured when the event is built.
     */
    public static int adRequestCount = 0;

    /**
     * Copies the config holder's status values into a fresh nested object and stores that object
     * under one key of json. The outer put is the last step, so a JSONException at any earlier
     * step leaves json without the group instead of half-filled. reportAdDetails and
     * reportAdEventFull both call it on their nested payload.
     */
    public static void putConfigInfo(JSONObject json) {

        JSONObject jSONObject = new JSONObject();

        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 60), AdSdkManager.getInstance().getConfigHolder().getInitStatus());
            jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 161), AdSdkManager.getInstance().getConfigHolder().getAppStatus());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 168), AdSdkManager.getInstance().getConfigHolder().getActivityStatus());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 41), AdSdkManager.getInstance().getConfigHolder().getMediaStatus());
            jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 23), AdSdkManager.getInstance().getConfigHolder().getDownloadStatus());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 28), AdSdkManager.getInstance().getConfigHolder().getPluginStatus());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 208), AdSdkManager.getInstance().getConfigHolder().getLatestStatus());
            // The extra status map is nested only when it is non-null and has entries, so an empty
            // map adds no key. Its entries are copied as they are, each under its own map key.
            if (AdSdkManager.getInstance().getConfigHolder().getExtraStatus() != null && !AdSdkManager.getInstance().getConfigHolder().getExtraStatus().isEmpty()) {
                JSONObject jSONObject2 = new JSONObject();
                for (Map.Entry<String, Object> entry : AdSdkManager.getInstance().getConfigHolder().getExtraStatus().entrySet()) {
                    jSONObject2.put(entry.getKey(), entry.getValue());
                }
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 236), jSONObject2);
            }
            json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 235), jSONObject);
        } catch (JSONException ignored) {

        }

    }


    /**
     * The caller's own json, not a copy, is passed to AdInfoAppender.append and then serialized as
     * a string into the event, so any change append makes stays in the caller's object. A null
     * json sends the event with no payload key. A null adInfo sends nothing, because
     * sendWithListener returns first.
     */
    public static void sendEventWithObject(AdInfo4 adInfo, String tag, String id, JSONObject json) {
        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json2) throws JSONException {
                if (json != null) {
                    AdInfoAppender.append(json, adInfo);
                    json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 157), json.toString());
                }
            }
        });
    }


    /**
     * Sends the detailed event for an ad and then runs the follow-up reports, flushes and caching
     * tied to it. The seconds since receive and the soft-dec value are computed at call time. The
     * counter, SDK switches and config are read when the listener's fill runs. map may be null.
     * value2 only matters for bid type 2, as described at appendDoubleField. A null adInfo returns
     * before the counter or any tracker is touched.
     */
    public static void reportAdDetails(AdInfo4 adInfo, String tag, Map<String, Object> map, Double value2) {


        if (adInfo == null) {
            return;
        }

        ActivityTracker.update();

        // Whole seconds since the ad was received. The current milliseconds are cut down to
        // seconds by integer division before the receive time is subtracted, so the receive time
        // is handled as seconds. For example, 5,000,400 ms gives 5,000 s, and with a receive time
        // of 4,940 the result is 60.0. A zero or negative result is written as 0 by the clamp
        // inside fill.
        float timeMs = Double.valueOf(System.currentTimeMillis() / 1000L - AdUtils.getReceiveTime(adInfo)).floatValue();
        String materialType = String.valueOf(AdUtils.getMaterialType(adInfo));

        // Computed once per call from the tag, the session start time, the material type and
        // whether this is the main process. A null result makes the listener skip
        // DisplayUtils.appendDeviceInfo.
        String softDecValue = DeviceInfoReporter.computeSoftDec(tag, com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getSessionStartTime(), materialType, MultiProcessHelper.isMainProcess());

        // Incremented before the event is built, so the first call that reaches this line makes
        // the count 1. The sampling checks further down see the new value.
        adRequestCount++;

        // The label of this event is fixed and the caller's tag becomes its scene. The nested
        // object built below is stored on the event as a string.
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 71), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();

                jSONObject.put(StringDecoder.decode(new byte[]{}, 237), DeviceInfo.getDeviceInfo(SdkContext.getContext(), ExpressHelper.getExpressType(tag)).toString());
                // The skip flag is written as 1 or 0 instead of a boolean, next to the parse
                // status, server time and expire time taken from the ad.
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 192), adInfo.isSkipEntry() ? 1 : 0);
                jSONObject.put(StringDecoder.decode(new byte[]{}, 80), adInfo.getParseStatus());
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 216), adInfo.getServerTime());
                jSONObject.put(StringDecoder.decode(new byte[]{}, 200), adInfo.getExpireTime());

                // When the map lacks the entry checked here, a zero entry is written into the
                // caller's map itself before the entries are copied. The caller therefore sees the
                // added key, and the map must accept puts in that case. Map values overwrite any
                // same-named fields already set above, because JSONObject.put replaces.
                if (map != null) {
                    if (!map.containsKey((StringDecoder.decode(new byte[]{}, 199)))) {
                        map.put(EncryptionUtils.getDecryptValue(new byte[]{}, 167), 0);
                    }
                    Set<Map.Entry<String, Object>> set = map.entrySet();
                    for (Map.Entry<String, Object> entry : set) {
                        jSONObject.put(entry.getKey(), entry.getValue());
                    }
                }

                // Milliseconds since AdGlobalState.appStartTime, measured on the elapsedRealtime
                // clock. That clock keeps counting through sleep and is not moved by wall-clock
                // changes. The next field is 1 while the cold-start flag is false and 0 once it is
                // true.
                jSONObject.put(StringDecoder.decode(new byte[]{}, 224), SystemClock.elapsedRealtime() - AdGlobalState.appStartTime);
                jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 231)), !AdGlobalState.coldStartFlag.get() ? 1 : 0);

                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 176), adRequestCount);

                // The user id is added only when non-empty. The two disabled markers below appear
                // only when the ad switch or the SDK switch is off, so their absence means the
                // switch is on.
                String inputId = AdSdkManager.getInstance().getUserId();
                if (!TextUtils.isEmpty(inputId)) {
                    jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 171), inputId);
                }

                if (!AdSdkManager.getInstance().isAdEnabled()) {
                    jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 194)), EncryptionUtils.getDecryptValue(new byte[]{}, 120));
                }
                if (!AdSdkManager.getInstance().isSdkEnabled()) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 160), (EncryptionUtils.getDecryptValue(new byte[]{}, 3)));
                }

                jSONObject.put(StringDecoder.decode(new byte[]{}, 53), AdSdkManager.getInstance().getChannel());

                jSONObject.put(StringDecoder.decode(new byte[]{}, 121), DeviceGate.getInstance().getStatus());

                // Adds the render tag only when the SDK version check passes and the ad carries a
                // non-empty render tag.
                putTrackingInfo(adInfo, tag, jSONObject);

                // The soft-dec value captured before sending is attached here; when it was null
                // nothing is appended.
                if (softDecValue != null) {
                    DisplayUtils.appendDeviceInfo(jSONObject, softDecValue);
                }


                jSONObject.put(StringDecoder.decode(new byte[]{}, 166), LiveManager.getInstance().getLiveId());

                AdInfoAppender.append(jSONObject, adInfo);

                jSONObject.put(StringDecoder.decode(new byte[]{}, 185), NetworkUtils.getNetworkInfo(SdkContext.getContext()).getType());

                // putConfigInfo runs after the caller's map entries. If its key matches a map key,
                // the config group replaces that entry.
                putConfigInfo(jSONObject);

                PluginTracker.track(adInfo);

                // The nested object goes in as a string, not as a JSONObject. The
                // seconds-since-receive, sign and bid fields after this line are written directly
                // onto the event json.
                json.put(StringDecoder.decode(new byte[]{}, 36), jSONObject.toString());


                String s = StringDecoder.decode(new byte[]{}, 107);
                float round = timeMs;
                // Clamps the seconds since receive. A zero or negative value such as -3.0 is
                // written as 0.0, while 60.0 is written unchanged.
                json.putOpt(s, !(round > 0.0F) ? 0.0F : round);

                // The sign string is parsed as a number. Zero or negative writes 0 and returns
                // from fill, which also skips appendDoubleField. Positive values are multiplied by
                // 100,000 when SdkVersion.versionCode is below 4400, so "0.25" becomes 25,000.0;
                // otherwise the value is written unchanged. Unparsable text writes 0 under the
                // failure key, is logged, and fill goes on to appendDoubleField. An empty or null
                // sign writes nothing here.
                String sign = adInfo.getAdSign();
                if (!TextUtils.isEmpty(sign)) {

                    try {
                        double signValue = Double.parseDouble(sign);
                        if (signValue <= 0) {
                            json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 158), 0);
                            return;
                        }
                        if (SdkVersion.versionCode < 4400) {
                            signValue *= 100000.0D;
                        }
                        json.put((StringDecoder.decode(new byte[]{}, 40)), signValue);
                    } catch (Throwable throwable) {
                        json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 44), 0);
                        LogUtils.logThrowable(throwable);
                    }

                }


                appendDoubleField(adInfo, value2, json);
            }

            // Adds a numeric bid field only when the ad's extra params hold a bid-type entry that
            // parses to 2. An explicit value wins: type "2" with value 1.5 writes 1.5. With a null
            // value, the number comes from another extra entry, but only when isHostNotOne is
            // true; an entry of "3.2" writes 3.2. A missing map, a missing entry or non-numeric
            // text ends silently in the catch, so a type of "x" adds nothing.
            public void appendDoubleField(AdInfo4 tAd, Double value, JSONObject eData) {
                try {
                    Map<String, Object> extra = tAd.getExtraParams();
                    if (extra == null) {
                        return;
                    }
                    Object bidParams = extra.get(StringDecoder.decode(new byte[]{}, 44));
                    if (bidParams == null) {
                        return;
                    }
                    int type = Integer.parseInt(bidParams.toString());
                    if (type != 2) {
                        return;
                    }
                    if (value != null) {
                        eData.put((StringDecoder.decode(new byte[]{}, 99)), value);
                        return;
                    }
                    if (!tAd.isHostNotOne()) {
                        return;
                    }
                    Object s = extra.get(StringDecoder.decode(new byte[]{}, 238));
                    if (s == null) {
                        return;
                    }
                    eData.put((StringDecoder.decode(new byte[]{}, 92)), Double.parseDouble(s.toString()));
                } catch (Throwable ignored) {
                }
            }

        });

        // When an SDK instance id exists, the ad's image URLs go to
        // EventReportManager.sendBatchEvent together with a title hint, unique key, brand name and
        // extra action. Without an id, a non-empty image list is reported inline through
        // sendListEvent. With no id and no images, neither runs.
        String eventId = DeviceInfo2.getSdkInstanceId();
        List<String> deeplinkUrl = adInfo.getImageUrls();
        if (!TextUtils.isEmpty(eventId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 103), adInfo.getTitleHint());
            params.put(EncryptionUtils.getDecryptValue(new byte[]{}, 163), adInfo.getUniqueKey());
            params.put(StringDecoder.decode(new byte[]{}, 14), adInfo.getBrandName());
            params.put(StringDecoder.decode(new byte[]{}, 244), AdUtils.getExtraAction(adInfo));
            // The batch report carries its own small event object, built by buildEventObject from
            // the ad's id, key and brand with this tag and a fixed label.
            EventReportManager.sendBatchEvent(eventId, deeplinkUrl, true, params, buildEventObject(adInfo, tag, EncryptionUtils.getDecryptValue(new byte[]{}, 45)));
        } else if (deeplinkUrl != null && deeplinkUrl.size() != 0) {
            sendListEvent(adInfo, deeplinkUrl, tag, EncryptionUtils.getDecryptValue(new byte[]{}, 24), EncryptionUtils.getDecryptValue(new byte[]{}, 35));
        }
        // sample every fifth request
        if (adRequestCount % 5 == 0 && TokenManager.getInstance() != null) {
            // The reported string is a fixed prefix followed by the current millisecond time. It
            // runs only when the count is a multiple of five and a TokenManager instance exists.
            TokenManager.getInstance().report(EncryptionUtils.getDecryptValue(new byte[]{}, 23) + System.currentTimeMillis());
        }
        // Live ads are reported to LiveManager. Other ads go to LiveMetricsReporter only when it
        // reports them as reportable, so at most one of these two reports runs per call.
        if (LiveManager.getInstance().isLiveAd(adInfo)) {
            LiveManager.getInstance().reportEvent(EncryptionUtils.getDecryptValue(new byte[]{}, 40), adInfo, 0L);
        } else if (LiveMetricsReporter.isReportable(adInfo)) {
            LiveMetricsReporter.reportLiveClick(StringDecoder.decode(new byte[]{}, 244), adInfo, 0L);
        }
        // The refresh and flush calls run after the event and its side reports in this fixed
        // order, for every ad that got past the null check.
        AdUtils.refreshState();
        ReportUtils.flushPending();
        LiveManager.getInstance().flush();

        EventReportManager.flushQueue();

        // The soft-dec sample receives the just-incremented counter with type 1; reportAdEventFull
        // passes a count of 1 with type 2 instead.
        DeviceInfoReporter.reportSoftDecSample(adRequestCount, 1);


        // Caching the bid token and preloading the material run last, after the event has been
        // handed to the builder.
        BidTokenCache.getInstance().cacheToken(adInfo.getBidToken());


        AdMaterialCache.preloadMaterial(adInfo);
    }


    /**
     * Same as sendEventWithMap: the map's entries are copied into a new JSONObject and the
     * caller's map is left unmodified.
     */
    public static void sendEvent(AdInfo4 adInfo, String tag, String id, Map<String, Object> map) {
        sendEventWithMap(adInfo, tag, id, map);
    }

    /**
     * Same as sendEventWithObject, so the caller's json is passed to AdInfoAppender.append before
     * it is serialized.
     */
    public static void reportDetailEvent(AdInfo4 adInfo, String tag, String id, JSONObject json) {
        sendEventWithObject(adInfo, tag, id, json);
    }

    /**
     * Same as sendEventWithMap; a null map sends the event without a payload key.
     */
    public static void logMapEvent(AdInfo4 adInfo, String tag, String id, Map<String, Object> map) {
        sendEventWithMap(adInfo, tag, id, map);
    }


    /**
     * when and widthMs are always written on the event itself. Only a non-null extraParams adds
     * the nested copy, which goes through AdInfoAppender.append and is stored as a string. A null
     * map therefore still sends the two numbers.
     */
    public static void reportCountWithMap(AdInfo4 adInfo, String tag, String id, long when, int widthMs, Map<String, Object> extraParams) {

        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(StringDecoder.decode(new byte[]{}, 254), when);
                json.put(StringDecoder.decode(new byte[]{}, 37), widthMs);
                if (extraParams != null) {
                    JSONObject obj = new JSONObject();
                    Set<Map.Entry<String, Object>> set = extraParams.entrySet();
                    for (Map.Entry<String, Object> entry : set) {
                        obj.put(entry.getKey(), entry.getValue());
                    }
                    AdInfoAppender.append(obj, adInfo);
                    json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 54), obj.toString());
                }
            }
        });

    }

    /**
     * Writes nothing when SdkVersion.isSupported is false, when the ad has no render info, or when
     * the render tag is empty. putOpt also skips a null value.
     */
    private static void putTrackingId(AdInfo4 adInfo, String tag, JSONObject json) throws JSONException {
        if (!SdkVersion.isSupported()) {
            return;
        }
        AdRenderInfo model = adInfo.getAdRenderInfo();
        if (model != null) {
            String trackTag = model.getTag();
            if (!TextUtils.isEmpty(trackTag)) {
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 161), trackTag);
            }
        }
    }

    /**
     * Start and stop helper. With lastFlag true it returns the current time as the new start. With
     * false it reports the milliseconds since lastTs as decimal text through reportIntEvent and
     * returns 0 for the caller to store. For lastTs 1,000 and now 4,500 it reports "3500". The
     * stop branch reports whatever lastTs holds, including 0, whereas reportElapsedIfStarted
     * checks for a positive start.
     */
    public static long recordTiming(long lastTs, boolean lastFlag, AdInfo4 adInfo, String tag, int widthMs) {
        if (lastFlag) {
            lastTs = System.currentTimeMillis();
        } else {
            reportIntEvent("" + (System.currentTimeMillis() - lastTs), adInfo, tag, widthMs);
            lastTs = 0;
        }

        return lastTs;
    }

    /**
     * Needs both adInfo and json. The json is serialized as it is, with no ad fields appended,
     * under a fixed label.
     */
    public static void reportJsonValue(AdInfo4 adInfo, String tag, JSONObject json) {

        if (adInfo == null || json == null) {
            return;
        }

        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 184), new ReportListener() {
            @Override
            public void fill(JSONObject json2) throws JSONException {
                json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 34), json.toString());
            }
        });

    }

    /**
     * Reads the ad id, unique key and brand name from the ad, so adInfo must be non-null.
     */
    public static JSONObject buildEventObject(AdInfo4 adInfo, String tagKey, String labelKey) {
        return buildEventJson(adInfo.getAdId(), adInfo.getUniqueKey(), adInfo.getBrandName(), tagKey, labelKey);
    }

    /**
     * Any exception is swallowed, so a partly filled object can be returned instead of an error. A
     * null argument leaves its key absent, because JSONObject.put with a null value removes the
     * mapping.
     */
    public static JSONObject buildEventJson(String adId, String uniqueKey, String brandName, String tagKey, String labelKey) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 159), adId);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 30), uniqueKey);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 23), brandName);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 60), tagKey);
            jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 123), labelKey);
        } catch (Exception ignored) {
        }
        return jSONObject;
    }


    /**
     * The caller's json is passed as builder extras and no listener is attached, so this class
     * writes no further fields. A null adInfo sends nothing.
     */
    public static void reportJsonEvent(AdInfo4 adInfo, String tagKey, String labelKey, JSONObject json) {
        if (adInfo == null) {
            return;
        }
        new AdEvent.Builder()
                .setCategory(adInfo.getUniqueKey())
                .setType(adInfo.getAdId())
                .setSceneId(tagKey)
                .setAdId(labelKey)
                .setExtras(json)
                .send(null);
    }


    /**
     * The payload is built only from what is present: the banner info code, then the error
     * message. With neither, json stays null and sendEventWithObject sends the event without a
     * payload. A null message leaves that key absent. adInfo must be non-null, since getBannerInfo
     * is called before any null check.
     */
    public static void reportError(AdInfo4 adInfo, String tag, String id, Throwable error) {
        StatusInfo2 info = adInfo.getBannerInfo();
        JSONObject json = null;
        if (info != null) {
            json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 207), info.getCode());
            } catch (Throwable ignored) {
            }
        }
        if (error != null) {
            json = (json == null ? new JSONObject() : json);
            try {
                json.put(StringDecoder.decode(new byte[]{}, 116), error.getMessage());
            } catch (Exception ignored) {
            }
        }
        sendEventWithObject(adInfo, tag, id, json);

    }


    /**
     * Adds the banner code when present, the ROM name, the app id and the creative type, then
     * sends through sendEventWithMap. A null params gets a fresh map; otherwise the caller's map
     * is modified and must accept puts. adInfo is read before any check, so it must be non-null.
     */
    public static void putCommonParams(AdInfo4 adInfo, String tag, String id, Map<String, Object> params) {
        StatusInfo2 info = adInfo.getBannerInfo();
        if (params == null) {
            params = new HashMap<>();
        }
        if (info != null) {
            params.put(StringDecoder.decode(new byte[]{}, 106), info.getCode());
        }

        params.put(StringDecoder.decode(new byte[]{}, 179), RomInfo.getRomName());
        params.put(EncryptionUtils.getDecryptValue(new byte[]{}, 42), AdSdkManager.getInstance().getAppId());
        params.put(EncryptionUtils.getDecryptValue(new byte[]{}, 70), adInfo.getCreativeType());
        sendEventWithMap(adInfo, tag, id, params);

    }

    /**
     * Same as sendEventWithMap; the params are copied and not modified.
     */
    public static void logEventWithParams(AdInfo4 adInfo, String tag, String id, Map<String, Object> params) {
        sendEventWithMap(adInfo, tag, id, params);

    }

    /**
     * Public entry used by reportAdDetails and reportAdEventFull. The version check and the
     * empty-tag check sit in putTrackingId.
     */
    public static void putTrackingInfo(AdInfo4 adInfo, String tag, JSONObject json) throws JSONException {
        putTrackingId(adInfo, tag, json);
    }


    /**
     * Writes when on the event. It passes the caller's extras object to AdInfoAppender.append and
     * stores it as a string, so extras must be non-null for fill to complete, and it is the
     * caller's object that is changed.
     */
    public static void reportEventWithDuration(AdInfo4 adInfo, String tag, String id, long when, JSONObject extras) {

        if (adInfo == null) {
            return;
        }

        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 250), when);
                AdInfoAppender.append(extras, adInfo);
                json.put(StringDecoder.decode(new byte[]{}, 163), extras.toString());
            }
        });

    }

    /**
     * The value is wrapped in a new object with the ad fields and stored as a string. A null value
     * leaves its key absent, because put with null removes.
     */
    public static void reportWithValue(AdInfo4 adInfo, String tag, String id, String value) {
        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put((StringDecoder.decode(new byte[]{}, 110)), value);
                AdInfoAppender.append(jSONObject, adInfo);
                json.put((StringDecoder.decode(new byte[]{}, 212)), jSONObject.toString());
            }
        });
    }

    /**
     * Joins the image URLs into one string: an opening marker, each URL with a separator between
     * neighbours, and a closing marker after the last. For [a, b, c] the result is
     * open+a+sep+b+sep+c+close. Callers in this class pass only non-empty lists. Any exception
     * leaves the partly filled extra as it is, and it is still sent.
     */
    private static void sendListEvent(AdInfo4 adInfo, List<String> imgList, String tagKey, String pageTag, String materialType) {
        JSONObject extra = new JSONObject();
        try {
            extra.put(EncryptionUtils.getDecryptValue(new byte[]{}, 128), materialType);
            extra.put(StringDecoder.decode(new byte[]{}, 217), pageTag);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 75));
            int size = imgList.size();
            for (int i = 0; i < size; i++) {
                builder.append(imgList.get(i));
                // The last element gets the closing marker instead of a separator, so no separator
                // trails the final URL.
                if (i == size - 1) {
                    builder.append(EncryptionUtils.getDecryptValue(new byte[]{}, 56));
                } else {
                    builder.append(StringDecoder.decode(new byte[]{}, 177));
                }
            }
            extra.put(StringDecoder.decode(new byte[]{}, 148), builder.toString());
            // The element count is stored next to the joined string, so three URLs give a count of
            // 3.
            extra.put(EncryptionUtils.getDecryptValue(new byte[]{}, 140), size);

        } catch (Exception ignored) {
        }

        // Sent through sendWithExtra under its fixed label. The unique key and ad id come from the
        // ad, and the caller's tag becomes the scene.
        sendWithExtra(tagKey, adInfo.getUniqueKey(), adInfo.getAdId(), extra);

    }


    /**
     * Same as sendEventWithMap.
     */
    public static void logAdEvent(AdInfo4 adInfo, String tag, String id, Map<String, Object> params) {
        sendEventWithMap(adInfo, tag, id, params);
    }

    /**
     * Same as sendEventWithMap.
     */
    public static void trackMapEvent(AdInfo4 adInfo, String tag, String id, Map<String, Object> params) {
        sendEventWithMap(adInfo, tag, id, params);
    }


    /**
     * Central sender. The builder receives the unique key through setCategory, the ad id through
     * setType, tagKey through setSceneId and labelKey through setAdId, so setAdId carries the
     * label and not the ad's id. A null adInfo sends nothing. A null listener sends the event with
     * no fields added by this class.
     */
    public static void sendWithListener(AdInfo4 adInfo, String tagKey, String labelKey, ReportListener listener) {
        if (adInfo == null) {
            return;
        }
        new AdEvent.Builder()
                .setCategory(adInfo.getUniqueKey())
                .setType(adInfo.getAdId())
                .setSceneId(tagKey)
                .setAdId(labelKey)
                .send(listener);
    }

    /**
     * Copies params into a new JSONObject, passes it to AdInfoAppender.append and stores it as a
     * string, leaving the caller's map unmodified. A null map sends the event without a payload
     * key.
     */
    public static void sendEventWithMap(AdInfo4 adInfo, String tag, String id, Map<String, Object> params) {
        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                if (params != null) {
                    JSONObject obj = new JSONObject();
                    Set<Map.Entry<String, Object>> set = params.entrySet();
                    for (Map.Entry<String, Object> entry : set) {
                        obj.put(entry.getKey(), entry.getValue());
                    }
                    AdInfoAppender.append(obj, adInfo);
                    json.put(StringDecoder.decode(new byte[]{}, 52), obj.toString());
                }
            }
        });
    }


    /**
     * Writes one long value on the event itself. A null adInfo returns before anything is built.
     */
    public static void reportLongEvent(AdInfo4 adInfo, String tag, String id, long when) {

        if (adInfo == null) {
            return;
        }
        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 79), when);
            }
        });

    }

    /**
     * The duration is capped at 600,000 ms, which is ten minutes: 750,000 is written as 600,000,
     * while 45,000 passes through. The nested object is stored as a JSONObject, not a string. The
     * label is fixed.
     */
    public static void reportDurationEvent(AdInfo4 adInfo, String tag, long widthMs) {
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 90), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt((EncryptionUtils.getDecryptValue(new byte[]{}, 218)), StringDecoder.decode(new byte[]{}, 89));
                jSONObject.putOpt((EncryptionUtils.getDecryptValue(new byte[]{}, 62)), 0);
                AdInfoAppender.append(jSONObject, adInfo);
                json.putOpt((EncryptionUtils.getDecryptValue(new byte[]{}, 47)), jSONObject);
                json.put((EncryptionUtils.getDecryptValue(new byte[]{}, 75)), Math.min(widthMs, 600000L));
            }
        });
    }

    /**
     * Sends only the base event, with no listener, so this class writes no payload.
     */
    public static void reportSimpleEvent(AdInfo4 adInfo, String tag, String id) {
        sendWithListener(adInfo, tag, id, null);
    }


    /**
     * Same as reportSimpleEvent: the base event with no listener.
     */
    public static void reportBasicEvent(AdInfo4 adInfo, String tag, String id) {
        sendWithListener(adInfo, tag, id, null);
    }

    /**
     * Same as sendEventWithMap.
     */
    public static void reportMapEvent(AdInfo4 adInfo, String tag, String id, Map<String, Object> params) {
        sendEventWithMap(adInfo, tag, id, params);
    }

    /**
     * Sends no event. It builds one filter option with a fixed label and the given value and saves
     * it against the ad's dislike info through addDislikeItem. A null ad does nothing.
     */
    public static void reportDislike(AdInfo4 adInfo, String value) {
        if (adInfo != null) {
            FilterOption option = new FilterOption();
            option.setLabel(EncryptionUtils.getDecryptValue(new byte[]{}, 157));
            option.setValue(value);
            addDislikeItem(adInfo.getDislikeInfo(), option);
        }
    }

    /**
     * Fixed label. The payload is a one-field object holding 1, stored as a string, and a null ad
     * sends nothing.
     */
    public static void reportFlag(String tag, AdInfo4 adInfo) {

        if (adInfo == null) {
            return;
        }
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 29), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 250)), 1);
                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 121), jSONObject.toString());
            }
        });

    }


    /**
     * Needs both adInfo and json. widthMs goes on the event, and the caller's json is passed to
     * AdInfoAppender.append and then stored as a string.
     */
    public static void reportLongWithObject(AdInfo4 adInfo, String tag, String id, long widthMs, JSONObject json) {

        if (adInfo == null || json == null) {
            return;
        }

        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json2) throws JSONException {
                json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 65), widthMs);
                AdInfoAppender.append(json, adInfo);
                json2.put(StringDecoder.decode(new byte[]{}, 69), json.toString());
            }
        });

    }

    /**
     * Same shape as reportLongWithObject but with its own keys; a null adInfo or json returns
     * without sending.
     */
    public static void reportTimedObject(AdInfo4 adInfo, String tag, String id, long widthMs, JSONObject json) {

        if (adInfo == null || json == null) {
            return;
        }

        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json2) throws JSONException {
                json2.put(StringDecoder.decode(new byte[]{}, 25), widthMs);
                AdInfoAppender.append(json, adInfo);
                json2.put(StringDecoder.decode(new byte[]{}, 1), json.toString());
            }
        });

    }

    /**
     * Runs only when the settings holder reports the database flag as enabled. The elapsed time is
     * taken at call time, not when fill runs: a start of 10,000 with now at 12,500 gives 2,500.
     * The tag picks the label. tag must be non-null, because its hashCode is taken.
     */
    public static void reportPlayTime(AdInfo4 adInfo, String tag, long startTime) {
        if (!SdkContext.getSettingsHolder().isDbEnabled()) {
            return;
        }

        long elapsedTime = System.currentTimeMillis() - startTime;

        // map the tag to the label it is reported under
        int index = -1;
        // Each hash case confirms its match with equals, so a different string with the same hash
        // leaves index at -1. Seven known tags map to indexes 0 to 6.
        switch (tag.hashCode()) {
            case -1695837674:
                if (tag.equals(StringDecoder.decode(new byte[]{}, 115))) {
                    index = 0;
                }
                break;
            case -1364000502:
                if (tag.equals(EncryptionUtils.getDecryptValue(new byte[]{}, 198))) {
                    index = 4;
                }
                break;
            case -891990144:
                if (tag.equals(StringDecoder.decode(new byte[]{}, 133))) {
                    index = 3;
                }
                break;
            case -764631662:
                if (tag.equals(EncryptionUtils.getDecryptValue(new byte[]{}, 187))) {
                    index = 5;
                }
                break;
            case -712491894:
                if (tag.equals(EncryptionUtils.getDecryptValue(new byte[]{}, 19))) {
                    index = 2;
                }
                break;
            case 1844104722:
                if (tag.equals(EncryptionUtils.getDecryptValue(new byte[]{}, 98))) {
                    index = 1;
                }
                break;
            case 1912999166:
                if (tag.equals(StringDecoder.decode(new byte[]{}, 219))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String eventName;
        // Each index from 0 to 6 selects one label. Any other tag falls to the default and is sent
        // with an empty label.
        switch (index) {
            case 0:
                eventName = EncryptionUtils.getDecryptValue(new byte[]{}, 124);
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, 72);
                break;
            case 2:
                eventName = StringDecoder.decode(new byte[]{}, 201);
                break;
            case 3:
                eventName = StringDecoder.decode(new byte[]{}, 244);
                break;
            case 4:
                eventName = StringDecoder.decode(new byte[]{}, 182);
                break;
            case 5:
                eventName = StringDecoder.decode(new byte[]{}, 186);
                break;
            case 6:
                eventName = EncryptionUtils.getDecryptValue(new byte[]{}, 232);
                break;
            default:
                eventName = "";
                break;
        }

        sendWithListener(adInfo, tag, eventName, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 104), elapsedTime);
            }
        });
    }

    /**
     * Reports only when startTs is positive, then returns 0 so the caller can clear its start.
     * Otherwise it returns startTs unchanged and sends nothing. With startTs 2,000 and now 2,750
     * it reports "750".
     */
    public static long reportElapsedIfStarted(long startTs, AdInfo4 adInfo, String tag, int widthMs) {
        if (startTs > 0L) {
            reportIntEvent("" + (System.currentTimeMillis() - startTs), adInfo, tag, widthMs);
            startTs = 0L;
        }
        return startTs;
    }

    /**
     * Rebuilds the ad from the ownerKey JSON text through AdInfoParser. Unparsable text or a null
     * parse result returns before anything is sent or cleared. eventKey becomes the scene and the
     * label is fixed.
     */
    public static void reportFromString(long lastTs, String eventKey, String ownerKey) {

        AdInfo4 adInfo = null;
        try {
            adInfo = AdInfoParser.parse(new JSONObject(ownerKey));
        } catch (Throwable ignored) {
        }

        if (adInfo == null) {
            return;
        }

        sendWithListener(adInfo, eventKey, EncryptionUtils.getDecryptValue(new byte[]{}, 202), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(StringDecoder.decode(new byte[]{}, 210), lastTs);
            }
        });

        // The two stored entries are reset to 0 and an empty string only after the event has been
        // handed off. An early return above leaves them untouched.
        DiskCache mp = PrefsStore.getInstance();
        mp.put(StringDecoder.decode(new byte[]{}, 239), 0L);
        mp.put(EncryptionUtils.getDecryptValue(new byte[]{}, 94), "");
    }

    /**
     * Needs three non-empty fields from jsonObject; optString returns an empty string for a
     * missing key, so any missing field ends the call. The fields map to sendWithExtra's tag,
     * unique key and ad id, and sendExtraJsonObjet may be null.
     */
    public static void reportFromJson(JSONObject jsonObject, JSONObject sendExtraJsonObjet) {


        if (jsonObject == null) {
            return;
        }

        String tag = jsonObject.optString(EncryptionUtils.getDecryptValue(new byte[]{}, 15));
        String id = jsonObject.optString(EncryptionUtils.getDecryptValue(new byte[]{}, 34));
        String key = jsonObject.optString(EncryptionUtils.getDecryptValue(new byte[]{}, 186));
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(id) || TextUtils.isEmpty(tag)) {
            return;
        }
        sendWithExtra(tag, id, key, sendExtraJsonObjet);

    }

    /**
     * Always uses one fixed label. A non-null extra is serialized as a string; a null extra sends
     * the event with no payload key. It needs no AdInfo4 and has no null check.
     */
    public static void sendWithExtra(String tagKey, String uniqueKey, String adId, JSONObject extra) {
        buildAndSend(tagKey, StringDecoder.decode(new byte[]{}, 216), uniqueKey, adId, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                if (extra != null) {
                    json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 152), extra.toString());
                }
            }
        });
    }

    /**
     * putOpt skips null values, so a null pid or dspid is left out of the nested object while
     * widthMs is always present.
     */
    public static void reportIntStrings(AdInfo4 adInfo, String tag, int widthMs, String pslot_pid, String pslot_dspid) {
        sendWithListener(adInfo, tag, EncryptionUtils.getDecryptValue(new byte[]{}, 251), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 234), widthMs);
                jSONObject.putOpt((EncryptionUtils.getDecryptValue(new byte[]{}, 193)), pslot_pid);
                jSONObject.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 90), pslot_dspid);
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 11), jSONObject.toString());
            }
        });
    }

    /**
     * Sends without an AdInfo4, so no null-ad guard applies and the four strings go straight to
     * the builder. The log line, made from tag, label and unique key, is built only when debug
     * logging is on.
     */
    public static void reportTwoParams(String uniqueKey, String id, String tagKey, String labelKey) {
        new AdEvent.Builder().setSceneId(tagKey).setAdId(labelKey).setCategory(uniqueKey).setType(id).send(null);

        if (LogUtils.isDebug()) {
            String logTag = StringDecoder.decode(new byte[]{}, 77);
            StringBuilder builder = new StringBuilder(EncryptionUtils.getDecryptValue(new byte[]{}, 35));
            builder.append(tagKey);
            BuilderUtils.appendDecoded(new byte[]{}, 45, builder, labelKey);
            LogUtils.debug(logTag, builder.append(EncryptionUtils.getDecryptValue(new byte[]{}, 248)).append(uniqueKey).toString());
        }
    }

    /**
     * Stores the device info for the tag's express type and widthMs, with the ad fields, as a
     * string under a fixed label.
     */
    public static void reportUsageTime(AdInfo4 adInfo, String tag, long widthMs) {
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 12), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 246)), DeviceInfo.getDeviceInfo(SdkContext.getContext(), ExpressHelper.getExpressType(tag)).toString());
                jSONObject.put(StringDecoder.decode(new byte[]{}, 217), widthMs);
                AdInfoAppender.append(jSONObject, adInfo);
                json.put(StringDecoder.decode(new byte[]{}, 247), jSONObject.toString());
            }
        });
    }


    /**
     * Scene and label are both fixed. The nested object with a fixed text field and a zero field
     * is stored as a JSONObject, not a string.
     */
    public static void reportAppStart(AdInfo4 adInfo) {
        sendWithListener(adInfo, EncryptionUtils.getDecryptValue(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 160), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {

                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 132));
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 18), 0);
                AdInfoAppender.append(jSONObject, adInfo);
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 9), jSONObject);

            }
        });
    }

    /**
     * Only special ad types are reported. The elapsed time is 0 when startTime is not positive; a
     * start of 1,000 with now at 3,000 gives 2,000. Scene and label are fixed.
     */
    public static void reportDuration(long startTime, AdInfo4 adInfo) {
        if (adInfo == null) {
            return;
        }

        if (!AdInfo4.isSpecialAdType(adInfo)) {
            return;
        }
        long elapsedTime = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
        sendWithListener(adInfo, EncryptionUtils.getDecryptValue(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 17), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 124), elapsedTime);
                AdInfoAppender.append(jSONObject, adInfo);
                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 37), jSONObject.toString());
            }
        });

    }

    /**
     * duration is written as passed, with no clamp, next to the ad fields. Scene and label are
     * fixed.
     */
    public static void reportLoadTime(long duration, AdInfo4 adInfo) {
        if (adInfo == null) {
            return;
        }
        sendWithListener(adInfo, StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 153), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 159), duration);
                AdInfoAppender.append(jSONObject, adInfo);
                json.put(StringDecoder.decode(new byte[]{}, 234), jSONObject.toString());
            }
        });
    }


    /**
     * Takes the keys as plain strings, so it can send without an AdInfo4 and does no null check.
     * tag goes to setSceneId and tagKey to setAdId, the label slot.
     */
    public static void buildAndSend(String tag, String tagKey, String uniqueKey, String adId,
                                    ReportListener listener) {
        new AdEvent.Builder().setCategory(uniqueKey).setType(adId).setSceneId(tag).setAdId(tagKey).send(
                listener
        );
    }


    /**
     * The scene comes from AdUtils.getAdTypeName, and the tag parameter becomes the label. When
     * present, the caller's json is passed to AdInfoAppender.append and stored as an object, not a
     * string.
     */
    public static void reportObjectValue(AdInfo4 adInfo, String tag, JSONObject json) {


        sendWithListener(adInfo, AdUtils.getAdTypeName(adInfo), tag, new ReportListener() {
            @Override
            public void fill(JSONObject json2) throws JSONException {
                if (json != null) {
                    AdInfoAppender.append(json, adInfo);
                    json2.put(StringDecoder.decode(new byte[]{}, 232), json);
                }
            }
        });

    }

    /**
     * Needs both arguments; the json is serialized as it is, with no ad fields appended.
     */
    public static void reportJsonText(AdInfo4 adInfo, String tag, JSONObject json) {
        if (adInfo != null && json != null) {
            sendWithListener(adInfo, tag, EncryptionUtils.getDecryptValue(new byte[]{}, 166), new ReportListener() {
                @Override
                public void fill(JSONObject json2) throws JSONException {
                    json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 51), json.toString());
                }
            });
        }
    }

    /**
     * The only ad-bound sender here that attaches both builder extras and a listener. A null
     * adInfo sends nothing.
     */
    public static void sendWithObjectAndListener(AdInfo4 adInfo, String tag, String id, JSONObject json, ReportListener listener) {
        if (adInfo == null) {
            return;
        }
        new AdEvent.Builder()
                .setCategory(adInfo.getUniqueKey())
                .setType(adInfo.getAdId())
                .setSceneId(tag)
                .setAdId(id)
                .setExtras(json)
                .send(listener);
    }


    /**
     * Returns early for a null ad or when isSpecialAdType is true. The touch payload is built only
     * when touchInfo is non-null; without it the event holds only the clamped
     * seconds-since-receive value. After sending, the label decides the follow-up batch, list and
     * live reports.
     */
    public static void reportAdEventFull(String label, AdInfo4 adInfo, TouchInfo touchInfo, String tag,
                                         boolean status, final Map<String, Object> params, int closeType, boolean isSpecialAdType) {

        if (adInfo == null) {
            return;
        }
        if (isSpecialAdType) {
            return;
        }

        // Seconds since receive, computed as in reportAdDetails: 5,000,400 ms now with a receive
        // time of 4,940 gives 60.0.
        float timeMs = Double.valueOf(System.currentTimeMillis() / 1000L - AdUtils.getReceiveTime(adInfo)).floatValue();

        sendWithListener(adInfo, tag, label, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                if (touchInfo != null) {

                    JSONObject jSONObject = touchInfo.toJson();
                    jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 179)), DeviceInfo.getDeviceInfo(SdkContext.getContext(), ExpressHelper.getExpressType(tag)).toString());
                    jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 220), status);
                    // The close type is written only when it is 1 or 2; 0, negative or larger
                    // values leave the key out.
                    if (closeType > 0 && closeType <= 2) {
                        jSONObject.put(StringDecoder.decode(new byte[]{}, 249), closeType);
                    }
                    // An empty soft-dec string is passed here. reportAdDetails instead skips this
                    // call when its value is null.
                    DisplayUtils.appendDeviceInfo(jSONObject, "");

                    // Caller params overwrite same-named touch and device fields written above.
                    // The fields written after the loop overwrite params in turn.
                    if (params != null) {
                        Set<Map.Entry<String, Object>> set = params.entrySet();
                        for (Map.Entry<String, Object> entry : set) {
                            jSONObject.put(entry.getKey(), entry.getValue());
                        }
                    }
                    putTrackingInfo(adInfo, tag, jSONObject);
                    jSONObject.putOpt((EncryptionUtils.getDecryptValue(new byte[]{}, 170)), SettingsConfig.getTrackingTag(adInfo));
                    // The user id is written unconditionally here. A null id leaves the key
                    // absent, because put with null removes.
                    jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 91)), AdSdkManager.getInstance().getUserId());
                    if (!AdSdkManager.getInstance().isAdEnabled()) {
                        jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 176)), StringDecoder.decode(new byte[]{}, 180));
                    }
                    if (!AdSdkManager.getInstance().isSdkEnabled()) {
                        jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 107)), StringDecoder.decode(new byte[]{}, 128));
                    }
                    jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 125), AdSdkManager.getInstance().getChannel());

                    jSONObject.put(StringDecoder.decode(new byte[]{}, 51), LiveManager.getInstance().getLiveType());
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 179), DeviceGate.getInstance().getStatus());
                    jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 98)), adInfo.isSkipEntry() ? 1 : 0);
                    jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 215)), adInfo.getParseStatus());
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 123), adInfo.getServerTime());
                    jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 138)), adInfo.getExpireTime());
                    AdInfoAppender.append(jSONObject, adInfo);

                    putConfigInfo(jSONObject);
                    json.put(StringDecoder.decode(new byte[]{}, 152), jSONObject.toString());
                }

                String s2 = EncryptionUtils.getDecryptValue(new byte[]{}, 78);
                float round = timeMs;
                json.putOpt(s2, !(round > 0.0F) ? 0.0F : round);
            }
        });
        // The batch report needs a non-empty instance id and one specific label. The inline list
        // report needs a non-empty dislike-reason list and passes a second label comparison.
        // Labels that match neither skip both reports.
        String eventId = DeviceInfo2.getSdkInstanceId();
        List<String> deeplinkUrl = adInfo.getDislikeReasons();
        if (!TextUtils.isEmpty(eventId) && EncryptionUtils.getDecryptValue(new byte[]{}, 66).equals(label)) {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put((StringDecoder.decode(new byte[]{}, 227)), adInfo.getTitleHint());
            params2.put(StringDecoder.decode(new byte[]{}, 237), adInfo.getUniqueKey());
            params2.put((StringDecoder.decode(new byte[]{}, 40)), adInfo.getBrandName());
            params2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 40), AdUtils.getExtraAction(adInfo));
            EventReportManager.sendBatchEvent(eventId, deeplinkUrl, true, params2, buildEventObject(adInfo, tag, StringDecoder.decode(new byte[]{}, 182)));
        } else if (deeplinkUrl != null && deeplinkUrl.size() != 0 &&
                EncryptionUtils.getDecryptValue(new byte[]{}, 85).equals(label)) {
            sendListEvent(adInfo, deeplinkUrl, tag, StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 214));
        }
        // For this label, the live metrics click is reported only when reportable, while
        // LiveManager.onAdShown runs whenever the label matches.
        if (EncryptionUtils.getDecryptValue(new byte[]{}, 136).equals(label)) {

            if (LiveMetricsReporter.isReportable(adInfo)) {
                LiveMetricsReporter.reportLiveClick(EncryptionUtils.getDecryptValue(new byte[]{}, 54), adInfo, 0L);
            }
            LiveManager.getInstance().onAdShown(adInfo);
        }

        // The soft-dec sample here always passes a count of 1 and type 2, regardless of
        // adRequestCount.
        DeviceInfoReporter.reportSoftDecSample(1, 2);
        if (LogUtils.isDebug()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 23), BuilderUtils.newBuilder(label).append(EncryptionUtils.getDecryptValue(new byte[]{}, 248)).append(adInfo.getUniqueKey()).toString());
        }

    }

    /**
     * widthMs is written even when json is null. A non-null json gets the tag added to the
     * caller's object before being serialized, and a null adInfo sends nothing.
     */
    public static void reportLongJsonString(AdInfo4 adInfo, String tagKey, long widthMs, JSONObject json, final String tag) {

        sendWithListener(adInfo, tagKey, StringDecoder.decode(new byte[]{}, 65), new ReportListener() {
            @Override
            public void fill(JSONObject json2) throws JSONException {

                if (json != null) {
                    json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 125), tag);
                    json2.putOpt(StringDecoder.decode(new byte[]{}, 250), json.toString());
                }
                json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 140), widthMs);


            }
        });

    }


    /**
     * Exceptions inside fill are caught and logged here, so a failed nested object still lets the
     * event be sent without it.
     */
    public static void reportIntObject(AdInfo4 adInfo, String tag, int widthMs) {
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 135), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 181), widthMs);
                    AdInfoAppender.append(jSONObject, adInfo);
                    json.putOpt(StringDecoder.decode(new byte[]{}, 165), jSONObject.toString());
                } catch (Exception ignored) {
                    LogUtils.logThrowable(ignored);
                }
            }
        });
    }

    /**
     * The index is always written. The tracker record is nested only when the ad has one, and the
     * result is stored as a string.
     */
    public static void reportIndexEvent(int index, String tag, AdInfo4 adInfo) {
        if (adInfo == null) {
            return;
        }
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 143), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 1), index);
                TrackingRecord tracker = adInfo.getTracker();
                if (tracker != null) {
                    jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 107), tracker.toJson());
                }
                json.put(StringDecoder.decode(new byte[]{}, 141), jSONObject.toString());
            }
        });
    }

    /**
     * Three guards apply: the ad, the click URL and the ad type name must all be non-null. The
     * type name becomes the scene, and the nested object is stored as a JSONObject.
     */
    public static void reportClick(final AdInfo4 adInfo, final String clickUrl) {

        if (adInfo == null) {
            return;
        }

        if (clickUrl == null) {
            return;
        }
        String tag = AdUtils.getAdTypeName(adInfo);

        if (tag == null) {
            return;
        }
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 249), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject1 = new JSONObject();
                jSONObject1.put(StringDecoder.decode(new byte[]{}, 64), clickUrl);
                DisplayUtils.appendDeviceInfo(jSONObject1, "");
                AdInfoAppender.append(jSONObject1, adInfo);
                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 53), jSONObject1);
            }
        });
    }


    /**
     * Wraps the single node in a one-element list for SdkContext.saveFilterOptions. The debug line
     * reads config's tag only when debug logging is on.
     */
    public static void addDislikeItem(FilterConfig config, TreeNode node) {
        ArrayList<TreeNode> filters = new ArrayList<>();
        filters.add(node);
        SdkContext.getInstance().saveFilterOptions(config, filters);
        if (LogUtils.isDebug()) {
            LogUtils.debug(EncryptionUtils.getDecryptValue(new byte[]{}, 202), new StringBuilder(StringDecoder.decode(new byte[]{}, 165)).append(config.getTag()).toString());
        }

    }

    /**
     * Sends only when labelKey is non-empty and both adInfo and json are present. The unique key
     * and ad id come from json when present, and otherwise from the ad. The category falls back to
     * a fixed default when json's value is empty. Four fields are written into the caller's json;
     * putOpt skips nulls, and failures are only logged, so the event still goes out with an empty
     * listener.
     */
    public static void reportCustomEvent(Context context, AdInfo4 adInfo, String tagKey, String labelKey, JSONObject json) {
        if (!TextUtils.isEmpty(labelKey) && adInfo != null && json != null) {
            Object uniqueKey = json.opt(StringDecoder.decode(new byte[]{}, 204));
            if (uniqueKey == null) {
                uniqueKey = adInfo.getUniqueKey();
            }
            String category = json.optString(EncryptionUtils.getDecryptValue(new byte[]{}, 14));
            if (TextUtils.isEmpty(category)) {
                category = EncryptionUtils.getDecryptValue(new byte[]{}, 112);
            }
            Object adId = json.opt(StringDecoder.decode(new byte[]{}, 164));
            if (adId == null) {
                adId = adInfo.getAdId();
            }
            try {
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 32), DeviceUtils.getDeviceInfo(context));
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 145));
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 248), EncryptionUtils.getDecryptValue(new byte[]{}, 68));
                json.putOpt(StringDecoder.decode(new byte[]{}, 107), tagKey);
            } catch (Exception e) {
                LogUtils.logMessage(e.getMessage());
            }
            // A null key or id becomes an empty string, so the builder never receives null for
            // these two.
            String uniqueKeyValue = uniqueKey == null ? "" : uniqueKey.toString();
            String adIdValue = adId != null ? adId.toString() : "";
            new AdEvent.Builder()
                    .setCategory(uniqueKeyValue)
                    .setPackageName(category)
                    .setType(adIdValue)
                    .setSceneId(tagKey)
                    .setExtras(json)
                    .setAdId(labelKey)
                    .send(new ReportListener() {
                        @Override
                        public void fill(JSONObject event) throws JSONException {
                        }
                    });
        }
    }

    /**
     * Needs no AdInfo4. The category is widthMs as decimal text and the label slot is widthNs as
     * text, so 1500 becomes "1500". The receive time is parsed from a json string by
     * AdUtils.parseReceiveTime. json must be non-null, since optString is called on it first.
     */
    public static void reportTiming2(String category, String tag, String labelKey, long widthMs, long widthNs,
                                     JSONObject json) {

        String creativeId = json.optString((StringDecoder.decode(new byte[]{}, 20)));
        float timeMs = Double.valueOf(System.currentTimeMillis() / 1000L - AdUtils.parseReceiveTime(creativeId)).floatValue();
        new AdEvent.Builder()
                .setSceneId(tag)
                .setAdId(labelKey)
                .setPackageName(category)
                .setCategory(String.valueOf(widthMs))
                .setLabel(String.valueOf(widthNs))
                .setExtras(json)
                .send(new ReportListener() {
                    @Override
                    public void fill(JSONObject json2) throws JSONException {
                        JSONObject json3 = new JSONObject();
                        // An existing value under this key in the event json is parsed as a JSON
                        // object and extended. Text that is not valid JSON throws a JSONException
                        // that ends fill. With no value, a fresh object is used.
                        String cdf = json2.optString(EncryptionUtils.getDecryptValue(new byte[]{}, 78), null);
                        if (cdf != null) {
                            json3 = new JSONObject(cdf);
                        }
                        json3.put(StringDecoder.decode(new byte[]{}, 206), DeviceInfo.getDeviceInfo(SdkContext.getContext(), ExpressHelper.getExpressType(tag)).toString());
                        json3.put(StringDecoder.decode(new byte[]{}, 162), 1);
                        json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 208), json3.toString());
                        json2.put(EncryptionUtils.getDecryptValue(new byte[]{}, 15), tag);
                        // The clamped seconds-since-receive value is added only for one specific
                        // label; for others the event carries no time field.
                        if (EncryptionUtils.getDecryptValue(new byte[]{}, 49).equals(labelKey)) {
                            String s = EncryptionUtils.getDecryptValue(new byte[]{}, 248);
                            float round = timeMs;
                            json2.putOpt(s, !(round > 0.0F) ? 0.0F : round);
                        }

                    }
                });
        if (LogUtils.isDebug()) {
            LogUtils.debug(EncryptionUtils.getDecryptValue(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 169));
        }

    }

    /**
     * putOpt leaves out a null message, while the int code is always written. The object is stored
     * as a string.
     */
    public static void reportCodeMessage(AdInfo4 adInfo, String tag, int code, String message) {
        sendWithListener(adInfo, tag, EncryptionUtils.getDecryptValue(new byte[]{}, 216), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject obj = new JSONObject();
                obj.putOpt(StringDecoder.decode(new byte[]{}, 182), code);
                obj.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 129), message);
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 82), obj.toString());
            }
        });
    }

    /**
     * widthMs goes on the event itself. The action sits in a nested string object and is left out
     * when null.
     */
    public static void reportIntString(AdInfo4 adInfo, String tag, long widthMs, String action) {
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 147), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(StringDecoder.decode(new byte[]{}, 115), widthMs);
                JSONObject obj = new JSONObject();
                obj.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 105), action);
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 13), obj.toString());
            }
        });
    }

    /**
     * Reports only non-null ads whose getImageWidth returns 1; any other value returns without
     * sending. The cause starts as when2 and may be rewritten inside fill.
     */
    public static void reportAdStatus(AdInfo4 adInfo, String tag, int widthMs, int when, int when2,
                                      boolean is_instant) {
        if (adInfo == null) {
            return;
        }

        if (adInfo.getImageWidth() != 1) {
            return;
        }
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 211), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {

                JSONObject jSONObject = new JSONObject();

                int cause = when2;
                int error_code = adInfo.getErrorCode();
                jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 123)), error_code);
                jSONObject.put(StringDecoder.decode(new byte[]{}, 213), widthMs);
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 184), when);
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 165), AdDisplayConfig.getType(adInfo));
                jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 125)), is_instant);
                TrackingRecord tracker = adInfo.getTracker();
                if (tracker != null) {
                    jSONObject.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 14), tracker.toJson());
                }
                PluginConfig reportInfo = adInfo.getReportInfo();
                if (reportInfo != null) {
                    String url = reportInfo.getUrl();
                    // Long URLs are cut to their first 500 characters, so a 620-character URL
                    // keeps 500. When reportInfo is present, getUrl must return a non-null string.
                    if (url.length() > 500) {
                        url = url.substring(0, 500);
                    }

                    jSONObject.put(StringDecoder.decode(new byte[]{}, 9), url);
                    // The cause is rewritten to 2 only when the URL starts with neither prefix,
                    // the error code is 1 and the cause is non-zero. For example, cause 3 with
                    // error 1 and such a URL becomes 2, while cause 0 stays 0.
                    if (!url.startsWith(EncryptionUtils.getDecryptValue(new byte[]{}, 239)) && !url.startsWith(StringDecoder.decode(new byte[]{}, 16)) && error_code == 1 && cause != 0) {
                        cause = 2;
                    }
                }
                jSONObject.put(EncryptionUtils.getDecryptValue(new byte[]{}, 59), cause);
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 24), jSONObject.toString());
            }
        });
    }


    /**
     * Exceptions while building the nested object are logged inside fill, so the event can still
     * be sent without it.
     */
    public static void reportIntValue(AdInfo4 adInfo, String tagKey, final int widthMs) {
        sendWithListener(adInfo, tagKey, StringDecoder.decode(new byte[]{}, 72), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                try {
                    JSONObject jSONObject = new JSONObject();

                    jSONObject.put(StringDecoder.decode(new byte[]{}, 239), widthMs);
                    AdInfoAppender.append(jSONObject, adInfo);
                    json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 5), jSONObject.toString());
                } catch (Exception ignored) {
                    LogUtils.logThrowable(ignored);
                }
            }
        });
    }

    /**
     * The payload is built at call time, not inside fill. An empty value sends an empty object
     * without ad fields. A failure while filling is ignored, and whatever was already put is kept.
     * The object is stored as a JSONObject.
     */
    public static void reportStringValue(AdInfo4 adInfo, String tag, String id, String value) {

        JSONObject jSONObject = new JSONObject();
        try {

            if (!TextUtils.isEmpty(value)) {
                jSONObject.put((EncryptionUtils.getDecryptValue(new byte[]{}, 123)), value);
                AdInfoAppender.append(jSONObject, adInfo);
            }
        } catch (Throwable ignored) {

        }
        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(StringDecoder.decode(new byte[]{}, 216), jSONObject);
            }
        });

    }

    /**
     * when goes on the event, and the nested value is always the string form of an empty object.
     */
    public static void reportPlay(AdInfo4 adInfo, String tag, long when) {
        sendWithListener(adInfo, tag, StringDecoder.decode(new byte[]{}, 195), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(StringDecoder.decode(new byte[]{}, 178), when);
                JSONObject jSONObject = new JSONObject();
                json.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 110), jSONObject.toString());
            }
        });

    }


    /**
     * Runs reportAdDetails on TaskExecutor with a null value2. For bid type 2, appendDoubleField
     * then takes its number only from the ad's extra entry.
     */
    public static void reportAdEvent(AdInfo4 adInfo, String tag, final Map<String, Object> params) {


        TaskExecutor.execute(new NamedRunnable(EncryptionUtils.getDecryptValue(new byte[]{}, 124)) {
            @Override
            public void run() {
                EventReporter.reportAdDetails(adInfo, tag, params, null);
            }
        });

    }

    /**
     * Runs reportAdDetails on TaskExecutor with the given value, so the counter, flushes and
     * caching happen off the calling thread.
     */
    public static void reportAdDetailsAsync(AdInfo4 adInfo, String tag, Map<String, Object> map, Double value) {
        TaskExecutor.execute(new NamedRunnable(EncryptionUtils.getDecryptValue(new byte[]{}, 0)) {
            @Override
            public void run() {
                EventReporter.reportAdDetails(adInfo, tag, map, value);
            }
        });
    }


    /**
     * Nests widthMs, the ROM name and the app id together with the ad fields as a string. A null
     * adInfo returns first.
     */
    public static void reportLongValue(AdInfo4 adInfo, String tag, String id, final long widthMs) {

        if (adInfo == null) {
            return;
        }

        sendWithListener(adInfo, tag, id, new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject json1 = new JSONObject();


                json1.put(EncryptionUtils.getDecryptValue(new byte[]{}, 30), widthMs);
                json1.put(EncryptionUtils.getDecryptValue(new byte[]{}, 118), RomInfo.getRomName());
                json1.put(StringDecoder.decode(new byte[]{}, 56), AdSdkManager.getInstance().getAppId());
                AdInfoAppender.append(json1, adInfo);

                json.put(EncryptionUtils.getDecryptValue(new byte[]{}, 86), json1.toString());

            }
        });

    }


    /**
     * The value text, such as "3500" from recordTiming, goes on the event itself. widthMs sits in
     * a nested string object, and a null adInfo sends nothing.
     */
    public static void reportIntEvent(String value, AdInfo4 adInfo, String tagKey, int widthMs) {
        if (adInfo == null) {
            return;
        }
        sendWithListener(adInfo, tagKey, StringDecoder.decode(new byte[]{}, 88), new ReportListener() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                JSONObject jSONObject = new JSONObject();
                jSONObject.putOpt(EncryptionUtils.getDecryptValue(new byte[]{}, 177), widthMs);
                json.putOpt(StringDecoder.decode(new byte[]{}, 253), jSONObject.toString());
                json.put(StringDecoder.decode(new byte[]{}, 94), value);
            }
        });
    }

    public static void reportAd(AdInfo4 adInfo) {
    }
}
