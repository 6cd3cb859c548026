/*
 * Builds the launch bundle for a live-stream ad entry and passes it, with the context, to a plugin
 * through the inherited data-processor function, then reports the outcome. checkCanShow gates the
 * request on context type and display config and then calls showAd. showAd either returns early,
 * calls doShowAd directly, or starts a deferred path through tryLoadAd and sendLiveEvent whose
 * callback, a delayed timer or a lifecycle hook then runs doShowAd, with one AtomicBoolean per
 * request letting only the first trigger through. State shared across calls is sdkVersion (set by
 * onStatus and read by tryLoadAd), lastAd, adSlotId and roomId. validateToken, sendLiveEvent and
 * notifyVisibility forward typed calls (types 8 and 7) to the same processor.
 */
package com.bytedance.sdk.openadsdk.core.live.ads;

import app.codec.text.strings.bytes.decode.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.core.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.action.handler.StatusAdHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.live.UrlParamUtils;
import com.bytedance.sdk.openadsdk.core.live.cy.ConfigChecker;
import com.bytedance.sdk.openadsdk.core.live.m.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.plugin.DataCallback;
import com.bytedance.sdk.openadsdk.core.live.whitelist.LiveWhitelistConfig;
import com.bytedance.sdk.openadsdk.core.report.LifecycleHook;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo3;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.settings.TrackingRecord;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.text.codec.util.TextDecoder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract; dataProcessor, roomId, isPluginReady, tryOpenDeepLink, reportEvent and the other
 * helpers used here without a declaration come from the superclass chain.
 */
public abstract class LiveAdLoader extends DeepLinkHandler {
    /**
     * Plugin version string stored by onStatus; while it is null tryLoadAd always returns false,
     * so no deferred load can start.
     */
    public String sdkVersion;

    public String adSlotId;
    /**
     * Written by doShowAd when the plugin returns 0 and by tryLoadAd before it sends its event;
     * because it is a soft reference, get() can yield null after memory pressure, so readers must
     * check.
     */
    public volatile SoftReference<AdInfo4> lastAd;

    /**
     * Returns a number read from the ad's user-id JSON, or 0 when the cache already holds a
     * positive Integer for the ad's key, when the string is empty or when parsing fails.
     * buildBundle stores 1 under that key after using a positive value, so later calls for the
     * same key return 0.
     */
    private int readAdJsonInt(AdInfo4 ad) {
        String r = ad.getUserId();
        Integer fl = AdCacheUtils.get(ad.getCacheKeyOrDefault(), Integer.class);
        if (fl != null && fl > 0) {
            return 0;
        }

        if (TextUtils.isEmpty(r)) {
            return 0;
        }

        try {
            JSONObject js = new JSONObject(r);
            // optInt yields 0 when the key is missing or not numeric, so callers can treat any
            // value of 0 or less as absent.
            return js.optInt(StringDecoder.decodeAndDecrypt(new byte[]{},128));
        } catch (Throwable e) {
            LogUtils.warn(TextDecoder.decodeString(new byte[]{},57), e);
        }
        return 0;
    }

    /**
     * Fills an outer Bundle and a nested one (addrBun) from the ad, its summary info, its plugin
     * URL and the extra map; a null ad gives an empty Bundle. The int stored under the nested
     * status key is either the ad's error code or one of the retry codes 101 to 104.
     */
    private Bundle buildBundle(Context context, AdInfo4 ad, Map<String, Object> extra) {
        Bundle bundle = new Bundle();

        if (ad == null) {
            return bundle;
        }

        try {
            // Long.parseLong throws on a null or non-numeric value; the catch only logs, so the
            // key is simply left out of the bundle.
            bundle.putLong(TextDecoder.decodeString(new byte[]{},64), Long.parseLong(ad.getRequestSn()));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        Bundle addrBun = new Bundle();

        PluginConfig pluginConfig = ad.getReportInfo();
        // banRs starts from the extra map; a tracker with sequence 0 overrides it, record id 1
        // giving 101 and 3 giving 104, and any other record id keeping the extra value.
        int banRs = ConfigChecker.getInt(extra);
        TrackingRecord tracker = ad.getTracker();
        if (tracker != null && tracker.getSequence() == 0) {
            if (tracker.getRecordId() == 1) {
                banRs = 101;
            } else if (tracker.getRecordId() == 3) {
                banRs = 104;
            }
        }
        // rs is the value finally written under the nested status key; it is replaced by banRs
        // only in the retry branch.
        int rs = ad.getErrorCode();
        int rl0 = readAdJsonInt(ad);
        AdInfo3 fi = ad.getSummaryInfo();
        JSONObject directObj = null;
        int zt = -1;
        // Three exclusive paths: a retry code builds the direct JSON, otherwise a positive rl0
        // adds a single field while the not-insert-draw mode is not 2, otherwise a deep link is
        // tried.
        if (StatusAdHandler.isRetryCode(banRs)) {
            try {
                if (banRs == 101
                        || banRs == 102
                        || banRs == 104) {

                    // Retry codes map to a type: 101 to 1, 104 to 3, 102 to 2. For example banRs
                    // 104 sets zt to 3, and later the zone JSON is rewritten with that type.
                    directObj = new JSONObject();
                    if (fi != null) {
                        int zt2;
                        if (banRs == 101) {
                            zt2 = 1;
                        } else if (banRs == 104) {
                            zt2 = 3;
                        } else {
                            zt2 = 2;
                        }
                        zt = zt2;
                        try {
                            directObj.put(StringDecoder.decodeAndDecrypt(new byte[]{},67), zt2);
                            boolean disableTour = ConfigChecker.isUnqualified(ad.getZoneId());
                            directObj.put(TextDecoder.decodeString(new byte[]{ -10, -97, -21, -125, -44, -117, -20, 51, 124, 79, 28, -16, -52, -18, -45, 55, -62, 57, -8, -8, 67, 38, -117, 32, 97, -106, -101, -98, 127, -66, 23, 93, 41},117), disableTour);
                            directObj.put(StringDecoder.decodeAndDecrypt(new byte[]{ 110, 118, 101, 68, 54, 55, 122, 106, 104, 70, 115, 85, 74, 51, 83, 89, 112, 73, 97, 55, 88, 75, 53, 90, 108, 112, 119, 103, 88, 56, 74, 118, 69, 80, 51, 76, 10},233), fi.getAdId());
                        } catch (Exception e) {
                            // a failed direct entry keeps the ad's own source
                            banRs = rs;
                            // The rethrow jumps to the outer catch, so the partly filled directObj
                            // and the rl0 step are both skipped and the nested bundle gets no
                            // direct string.
                            throw e;
                        }
                    } else {
                        // Without summary info no direct JSON is built, and the status falls back
                        // to the ad's own code.
                        banRs = rs;
                    }
                } else if (banRs == 103) {
                    // Code 103 keeps banRs, so 103 becomes the status and a flag of 1 is added
                    // instead of a JSON entry.
                    addrBun.putInt(StringDecoder.decodeAndDecrypt(new byte[]{},238), 1);
                } else {
                    banRs = rs;
                }

                // Writing 1 under the ad's cache key makes readAdJsonInt return 0 afterwards, so
                // the value is sent at most once per key.
                if (rl0 > 0) {
                    if (directObj == null) {
                        directObj = new JSONObject();
                    }
                    AdCacheUtils.put(ad.getCacheKeyOrDefault(), new Integer(1), Integer.class);
                    directObj.put(TextDecoder.decodeString(new byte[]{},187), rl0);
                }

                if (directObj != null) {
                    String direct = directObj.toString();
                    if (!TextUtils.isEmpty(direct)) {
                        addrBun.putString(TextDecoder.decodeString(new byte[]{},6), direct);
                    }
                }

            } catch (Exception e) {
                LogUtils.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 34), e);
            }
            // After the branches above, banRs is either the original error code or one of 101 to
            // 104.
            rs = banRs;
        } else if (rl0 > 0 && getNotInsertDraw() != 2) {
            JSONObject rl = new JSONObject();
            try {
                AdCacheUtils.put(ad.getCacheKeyOrDefault(), new Integer(1), Integer.class);
                rl.put(StringDecoder.decodeAndDecrypt(new byte[]{ 69, 87, 81, 83, 100, 121, 66, 115, 71, 56, 101, 71, 109, 77, 52, 73, 74, 119, 73, 77, 47, 119, 61, 61, 10},142), rl0);
                addrBun.putString(StringDecoder.decodeAndDecrypt(new byte[]{ 75, 107, 77, 51, 88, 119, 104, 88, 77, 79, 43, 110, 108, 77, 77, 105, 72, 105, 89, 108, 55, 81, 84, 121, 78, 106, 119, 61, 10},91), rl.toString());
            } catch (JSONException e) {
                LogUtils.error(TextDecoder.decodeString(new byte[]{},230), e);
            }
        } else {
            // Flags are added only when the deep-link attempt returns 0; error code 8 also stores
            // the plugin URL, or an empty string when there is no plugin config.
            int openResult = tryOpenDeepLink(ad);
            if (openResult == 0) {
                if (ad.getErrorCode() == 7) {
                    addrBun.putInt(TextDecoder.decodeString(new byte[]{},70), 1);
                } else if (ad.getErrorCode() == 8) {
                    addrBun.putInt(TextDecoder.decodeString(new byte[]{},53), 1);
                    addrBun.putString(StringDecoder.decodeAndDecrypt(new byte[]{},111), pluginConfig != null ? pluginConfig.getUrl() : "");
                }
            }
        }

        // The summary URL goes into the nested bundle; the tag array is marked in place by
        // markMatchedItems before it is serialised, so the flags it adds appear in the stored
        // string.
        if (fi != null) {
            if (!TextUtils.isEmpty(fi.getUrl())) {
                String u = fi.getUrl();
                addrBun.putString(TextDecoder.decodeString(new byte[]{},81), u);
            }
            JSONArray oos = fi.getTags();
            if (oos != null) {
                markMatchedItems(oos, ad);
                bundle.putString(TextDecoder.decodeString(new byte[]{},161), oos.toString());
                bundle.putString(StringDecoder.decodeAndDecrypt(new byte[]{},37), ad.getCacheKeyOrDefault());
            }
        }

        // Reads parameters from the plugin URL's query. Any parse failure, such as a missing or
        // non-JSON query value, jumps to the catch, leaves refer null and skips the remaining
        // writes in this block, while earlier writes stay.
        String refer = null;
        if (pluginConfig != null && !TextUtils.isEmpty(pluginConfig.getUrl())) {
            try {

                Uri ad2 = Uri.parse(pluginConfig.getUrl());
                JSONObject params = new JSONObject(ad2.getQueryParameter(TextDecoder.decodeString(new byte[]{},246)));
                String biHostStr = params.optString(StringDecoder.decodeAndDecrypt(new byte[]{},81));
                HashMap<String, Object> biParam = new HashMap<>();
                JSONObject bizData = new JSONObject();
                // The host JSON is built only when its source string is non-empty; it is then
                // stored as a string both in biParam and in bizData.
                if (!TextUtils.isEmpty(biHostStr)) {
                    JSONObject biHost = new JSONObject(biHostStr);
                    biHost.put(StringDecoder.decodeAndDecrypt(new byte[]{},189), params.optString(TextDecoder.decodeString(new byte[]{},4)));


                    // Two puts share this line; each copies a single URL parameter into the host
                    // JSON.
                    biHost.put(StringDecoder.decodeAndDecrypt(new byte[]{},244), UrlParamUtils.getParam(ad2, StringDecoder.decodeAndDecrypt(new byte[]{},1)));                    biHost.put(StringDecoder.decodeAndDecrypt(new byte[]{},144), UrlParamUtils.getParam(ad2, TextDecoder.decodeString(new byte[]{},85)));
                    biHost.put(TextDecoder.decodeString(new byte[]{},164), UrlParamUtils.getParam(ad2, StringDecoder.decodeAndDecrypt(new byte[]{},86)));
                    biHost.put(TextDecoder.decodeString(new byte[]{},220), AdSdkManager.getInstance().getAppId());
                    biHost.put(StringDecoder.decodeAndDecrypt(new byte[]{},149), StringDecoder.decodeAndDecrypt(new byte[]{},132));
                    biParam.put(StringDecoder.decodeAndDecrypt(new byte[]{},142), biHost.toString());
                    bizData.put(StringDecoder.decodeAndDecrypt(new byte[]{},252), biHost.toString());
                }

                // optString returns an empty string when the key is absent, so bizData always
                // receives this field.
                String linux = params.optString(TextDecoder.decodeString(new byte[]{},247));
                bizData.put(TextDecoder.decodeString(new byte[]{},8), linux);
                bundle.putString(StringDecoder.decodeAndDecrypt(new byte[]{},69), bizData.toString());
                biParam.put(TextDecoder.decodeString(new byte[]{},167), TextDecoder.decodeString(new byte[]{},69));
                biParam.put(StringDecoder.decodeAndDecrypt(new byte[]{},133), linux);

                // biParam is a HashMap, which is Serializable, so it can go into the Bundle as is.
                bundle.putSerializable(StringDecoder.decodeAndDecrypt(new byte[]{},250), biParam);


                String aiii = UrlParamUtils.getParam(ad2, TextDecoder.decodeString(new byte[]{},231));
                if (!TextUtils.isEmpty(aiii)) {
                    bundle.putString(TextDecoder.decodeString(new byte[]{},95), aiii);
                }

                // Falls back to a second parameter name when the first gives an empty value.
                String referT1 = UrlParamUtils.getParam(ad2, StringDecoder.decodeAndDecrypt(new byte[]{},13));
                if (TextUtils.isEmpty(referT1)) {
                    referT1 = UrlParamUtils.getParam(ad2, TextDecoder.decodeString(new byte[]{},122));
                }

                addrBun.putString(StringDecoder.decodeAndDecrypt(new byte[]{},191), referT1);
                addrBun.putString(TextDecoder.decodeString(new byte[]{},121), UrlParamUtils.getParam(ad2, StringDecoder.decodeAndDecrypt(new byte[]{},31)));

                refer = UrlParamUtils.getParam(ad2, StringDecoder.decodeAndDecrypt(new byte[]{},76));
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }

        // Without a refer from the URL, the value is derived from the interaction type; for
        // example type 7 gives the excitation enter-from name.
        if (TextUtils.isEmpty(refer)) {
            refer = getEnterFromName(com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(ad));
        }

        addrBun.putString(StringDecoder.decodeAndDecrypt(new byte[]{},63), refer);
        addrBun.putString(StringDecoder.decodeAndDecrypt(new byte[]{},78), getEnterMethodName(com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(ad)));

        // The nested bundle is attached only after every write to it, including the final status
        // rs.
        addrBun.putInt(TextDecoder.decodeString(new byte[]{},36), rs);
        bundle.putBundle(TextDecoder.decodeString(new byte[]{},154), addrBun);


        // The zone JSON is rewritten only when the retry branch set zt. dVar is reassigned only
        // after every step succeeds, so any exception keeps the original zone string.
        String dVar = ad.getZoneId();
        if (zt != -1) {
            try {
                if (!TextUtils.isEmpty(dVar)) {
                    JSONObject dous = new JSONObject(dVar);
                    JSONObject obj = dous.optJSONObject(TextDecoder.decodeString(new byte[]{},248));
                    JSONObject typeObj = new JSONObject();
                    typeObj.put(TextDecoder.decodeString(new byte[]{},243), zt);
                    obj.put(StringDecoder.decodeAndDecrypt(new byte[]{},168), typeObj);
                    dous.remove(TextDecoder.decodeString(new byte[]{},99));
                    dous.put(StringDecoder.decodeAndDecrypt(new byte[]{},3), obj);
                    dVar = dous.toString();
                }
            } catch (Exception e) {

            }
        }
        // The zone string, possibly rewritten, is merged with the ad and the extra map and stored
        // as one string.
        bundle.putString(StringDecoder.decodeAndDecrypt(new byte[]{},243), mergeExtraParams(ad, dVar, extra));

        // Without a click handler the immediate-enter keys below are never written.
        if (ad.getClickHandler() == null) {
            return bundle;
        }

        Object enterImmediateFlag = extra.get(TextDecoder.decodeString(new byte[]{},46));
        // Only a Long counts: extra holding 5L writes 5 plus a flag of 1, while 0L or an Integer 5
        // writes nothing.
        if (enterImmediateFlag instanceof Long) {
            long enterImmediate = ((Number) enterImmediateFlag).longValue();
            if (enterImmediate > 0) {

                bundle.putLong(StringDecoder.decodeAndDecrypt(new byte[]{},1), enterImmediate);
                bundle.putInt(TextDecoder.decodeString(new byte[]{},99), 1);

                if (extra.containsKey(TextDecoder.decodeString(new byte[]{},10))) {
                    // The value is cast to Integer, so the map must hold an Integer here; 1 adds
                    // another flag and a debug log.
                    int dispatchLinkChange = (Integer) extra.get(TextDecoder.decodeString(new byte[]{},173));
                    if (dispatchLinkChange == 1) {
                        bundle.putInt(TextDecoder.decodeString(new byte[]{},95), 1);
                        LogUtils.debug(TextDecoder.decodeString(new byte[]{},85), StringDecoder.decodeAndDecrypt(new byte[]{},17));
                    }
                }
            }
        }

        return bundle;
    }

    /**
     * Types 1 to 4 and 6 to 9 give LIVE_CELL, 5 gives LIVE_CARD, and any other value, for example
     * 0, gives NO_VALUE.
     */
    public static String getEnterMethodName(int interactionType) {
        if (!(interactionType == 1 || interactionType == 2 || interactionType == 3 || interactionType == 4
                || interactionType == 6 || interactionType == 7 || interactionType == 8 || interactionType == 9)) {
            if (interactionType == 5) {
                return EnterMethod.LIVE_CARD.lowerName();
            }

            return EnterMethod.NO_VALUE.lowerName();
        }
        return EnterMethod.LIVE_CELL.lowerName();
    }

    /**
     * Static entry point that lets the lambda and anonymous classes in showAd run the private
     * doShowAd on the given loader.
     */
    public static int showAdFor(LiveAdLoader controller, Context activity, AdInfo4 ad, int from, String room, Map extra) {
        return controller.doShowAd(activity, ad, from, room, extra);
    }

    @Override
    public void onStatus(String sdk) {
        // The stored version is what tryLoadAd compares against its minimum.
        this.sdkVersion = sdk;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public void setDataProcessor(Function<SparseArray<Object>, Object> dataProcessor) {
        super.setDataProcessor(dataProcessor);
    }

    /**
     * Sends the bundle to the plugin as a type-0 call; a null return counts as 0, and a missing
     * processor gives 4. On 0, codes 101 and 102 from extra are packed into the upper bits: 0 |
     * (101 << 8) = 25856. es and report carry the status passed to reportEvent.
     */
    private int doShowAd(Context context, AdInfo4 ad, int from, String room, Map<String, Object> extra) {
        LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},150), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{},164)).append(ad.buildCacheKey()).toString());
        int c, report = 0;
        int es;
        if (this.dataProcessor != null) {
            ParamMap map = new ParamMap<>()
                    .put(StringDecoder.decodeAndDecrypt(new byte[]{},57), context)
                    .put(StringDecoder.decodeAndDecrypt(new byte[]{},187), buildBundle(context, ad, extra));
            // The plugin must return an Integer or null; any other type makes the cast throw.
            Object re = this.dataProcessor.apply(CallParamsBuilder.create().setType(0).setReturnType(Integer.class).put(0, map).build());
            c = (re != null) ? ((Integer) re).intValue() : 0;
            // roomId and adSlotId are updated whatever the plugin returned, as long as a processor
            // exists.
            this.roomId = room;
            this.adSlotId = ad.getCacheKeyOrDefault();
            es = 7;
            if (c == 0) {
                this.lastAd = new SoftReference<>(ad);

                // Reads the code from extra again; the tracker override applied inside buildBundle
                // is not seen here.
                int bbii = ConfigChecker.getInt(extra);
                if (bbii == 101 || bbii == 102) {
                    // carry the recall source in the upper bits of the result
                    c = c | (bbii << 8);
                    es = from;
                } else if (isVideoType(ad, bbii)) {
                    // For video-type ads a deep-link attempt returning 0 opens the room and packs
                    // the code; a non-zero attempt leaves c unchanged and reports status 2. Either
                    // way from becomes 7 for the report.
                    report = tryOpenDeepLink(ad);
                    if (report == 0) {
                        try {
                            new DeepLinkOpener().setTag(room).open(context, ad);
                            // Packing happens only when open() returns without throwing.
                            c = c | (bbii << 8);
                        } catch (Exception e) {
                            LogUtils.printStackTrace(e);
                        }
                    } else {
                        es = 2;
                    }
                    from = 7;
                } else {
                    es = from;
                }
            } else {
                // A non-zero plugin result is reported with report code 3 and the original from.
                report = 3;
                es = from;
            }
        } else {
            c = 4;
            report = 1;
            es = from;
        }


        // Each path reaches this single report before returning.
        reportEvent(ad, room, from, es, report);

        return c;
    }

    /**
     * Sets a flag of 1 on each tag object whose field, joined after the ad's unique key with a
     * separator, is listed in the whitelist cached for the ad's key. A missing or empty whitelist
     * changes nothing, and items that are not objects throw and are skipped.
     */
    private void markMatchedItems(JSONArray oos, AdInfo4 ad) {
        if (ad == null || oos == null) {
            return;
        }
        LiveWhitelistConfig config = AdCacheUtils.get(ad.getCacheKeyOrDefault(), LiveWhitelistConfig.class);
        if (config == null || config.entries.isEmpty()) {
            return;
        }
        String i = ad.getUniqueKey();
        for (int ain = 0; ain < oos.length(); ain++) {
            try {
                JSONObject ban = oos.getJSONObject(ain);
                String second = ban.optString(TextDecoder.decodeString(new byte[]{},78));
                if (config.entries.contains(i + TextDecoder.decodeString(new byte[]{},141) + second)) {
                    ban.put(TextDecoder.decodeString(new byte[]{},245), 1);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Types 7, 8, 5 and 9 map to enum names; 1, 2 and 6 each have a fixed string, 3 and 4 share
     * one, and any other value gives NO_VALUE.
     */
    public static String getEnterFromName(int interactionType) {
        if (interactionType == 7) {
            return EnterFromMerge.AD_UNION_EXCITATION.lowerName();
        } else if (interactionType == 8) {
            return EnterFromMerge.AD_UNION_INSERT.lowerName();
        } else if (interactionType == 5) {
            return EnterFromMerge.AD_UNION_FEED.lowerName();
        } else if (interactionType == 9) {
            return EnterFromMerge.AD_UNION_DRAW.lowerName();
        } else if (interactionType == 1) {
            return StringDecoder.decodeAndDecrypt(new byte[]{},225);
        }
        if (interactionType == 3 || interactionType == 4) {
            return StringDecoder.decodeAndDecrypt(new byte[]{},245);
        } else if (interactionType == 2) {
            return StringDecoder.decodeAndDecrypt(new byte[]{},16);
        } else if (interactionType == 6) {
            return TextDecoder.decodeString(new byte[]{},114);
        }
        return EnterFromMerge.NO_VALUE.lowerName();
    }



    @Override
    @Deprecated
    public int getLegacyCode(AdInfo4 ad) {
        // Returns 2 for any ad; the argument is not read.
        return 2;
    }

    @Override
    public boolean isAdValid(AdInfo4 ad) {
        return isValidAd(ad);
    }

    /**
     * Result codes: 10 for an empty token or a false or null plugin answer, 12 without a
     * processor, 11 when the plugin is not ready, 13 without a live host, 14 when the type-8 call
     * throws, and 1 when the plugin returns true.
     */
    @Override
    public int validateToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return 10;
        }
        if (this.dataProcessor != null) {
            if (isPluginReady()) {
                Object config = AdSdkManager.getInstance().getLiveHost();
                if (config == null) {
                    return 13;
                }
                ParamMap map = new ParamMap<>()
                        .put(StringDecoder.decodeAndDecrypt(new byte[]{},166), config)
                        .put(StringDecoder.decodeAndDecrypt(new byte[]{},76), token);
                boolean result;
                try {
                    Object apply = this.dataProcessor.apply(CallParamsBuilder.create()
                            .setType(8)
                            .setReturnType(Boolean.class)
                            .put(0, map)
                            .build());
                    // A null result counts as false and falls through to 10.
                    result = apply != null ? (Boolean) apply : false;
                } catch (Exception e) {
                    return 14;
                }
                if (result) {
                    return 1;
                }
            } else {
                return 11;
            }
        } else {
            return 12;
        }
        return 10;
    }

    @Override
    public int sendLiveEvent(DataCallback callback, boolean inspirePlaque) {
        if (this.dataProcessor != null) {
            if (isPluginReady()) {
                HashMap<String, Object> args = new HashMap<>();
                args.put(TextDecoder.decodeString(new byte[]{},145), TextDecoder.decodeString(new byte[]{},151));
                Object[] object = new Object[]{
                        AdSdkManager.getInstance().getLiveHost(),
                        callback,
                        inspirePlaque
                };
                args.put(StringDecoder.decodeAndDecrypt(new byte[]{},193), object);
                Object result = this.dataProcessor.apply(CallParamsBuilder.create()
                        .setType(7)
                        .setReturnType(Void.class)
                        .put(0, args)
                        .build());
                LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},237), new StringBuilder(TextDecoder.decodeString(new byte[]{},169)).append(result).append(StringDecoder.decodeAndDecrypt(new byte[]{},9)).append(inspirePlaque).toString());
                return 1;
            }
            return 11;
        }
        return 12;
    }

    @Override
    public void onEvent(String event, AdInfo4 ad, long clickArea) {
        LiveMetricsReporter.reportLiveClick(event, ad, clickArea);
    }

    /**
     * Does nothing without a processor or a ready plugin; otherwise sends the id and a one-element
     * array holding isLive as a type-7 call.
     */
    @Override
    public void notifyVisibility(String id, boolean isLive) {
        if (this.dataProcessor == null) {
            return;
        }
        if (!isPluginReady()) {
            return;
        }
        HashMap<String, Object> args = new HashMap<>();
        args.put(TextDecoder.decodeString(new byte[]{},57), id);
        Object[] object = new Object[]{isLive};
        args.put(StringDecoder.decodeAndDecrypt(new byte[]{},81), object);
        this.dataProcessor.apply(CallParamsBuilder.create()
                .setType(7)
                .setReturnType(Void.class)
                .put(0, args)
                .build());
    }

    @Override
    public int getUnsupportedCode(AdInfo4 ad, LiveCallback cbZip, String extInfo) {
        // Returns -1 for any input; no argument is read.
        return -1;
    }

    @Override
    public boolean shouldReport() {
        return false;
    }

    /**
     * Receives the answer of tryLoadAd's plugin query; in showAd it triggers the single show.
     */
    public interface Callback2 {
        void onResult(boolean success);
    }

    /**
     * Checks run in order: the extra value is read first (errors only logged, leaving 0), then a
     * null context or ad gives 5, a non-Activity context 7, disabled display 5, a negative value
     * 8, display type 1 gives 9, and anything else goes on to showAd.
     */
    @Override
    public int checkCanShow(Context ctx, AdInfo4 info, Map<String, Object> extra) {
        long tr = 0;
        try {
            if (extra != null) {
                Object trO = extra.get(TextDecoder.decodeString(new byte[]{},255));
                // Only a Long is read; an Integer value leaves tr at 0 and passes the negative
                // check.
                if (trO instanceof Long) {
                    tr = ((Number) trO).longValue();
                }
            }
        } catch (Exception e) {
            LogUtils.error(TextDecoder.decodeString(new byte[]{},94), e.toString());
        }

        if (ctx == null || info == null) {
            return 5;
        }

        if (!(ctx instanceof Activity)) {
            return 7;
        }

        if (!AdDisplayConfig.isEnabled(info)) {
            return 5;
        }

        if (tr < 0) {
            return 8;
        }

        return AdDisplayConfig.getType(info) == 1 ? 9 : showAd(ctx, info, extra);
    }

    /**
     * onAdShow runs before the validity check, so it also runs for ads that return 6. A plugin
     * that is not ready is reported with status 1 and report code 1 when the error code is 7, else
     * 2, and returns 1. A missing processor returns 4, a started deferred load 0, and otherwise
     * the result of doShowAd.
     */
    @Override
    public int showAd(Context context, AdInfo4 ad, Map<String, Object> extra) {
        onAdShow(ad);

        if (!isValidAd(ad)) {
            return 6;
        }
        LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},89), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{},99)).append(ad.getCacheKeyOrDefault()).toString());
        // The value under this key must be a String or null; a null extra map gives an empty room.
        final String room = extra != null ? (String) extra.get(StringDecoder.decodeAndDecrypt(new byte[]{},5)) : "";
        final int from = ad.getErrorCode();
        if (!isPluginReady()) {
            reportEvent(ad, room, from, 1, from == 7 ? 1 : 2);
            return 1;
        } else {
            // The return value of buildCacheKey is ignored here.
            ad.buildCacheKey();
        }

        if (this.dataProcessor != null) {
            this.roomId = room;
            // Shared by the load callback, the delayed timer and the lifecycle listener;
            // compareAndSet lets exactly the first of them call showAdFor, even across threads.
            final AtomicBoolean tt = new AtomicBoolean(false);
            long st = System.currentTimeMillis();
            // Shows whether or not the plugin answered success, then reports the elapsed time
            // since st and whether this trigger was skipped because another had already shown.
            Callback2 cb = success -> {
                boolean skip = false;
                if (tt.compareAndSet(false, true)) {
                    // Passes the roomId field as it is when the callback fires, while the other
                    // triggers pass the room captured at call time; the two differ if another
                    // request changed roomId in between.
                    showAdFor(this, context, ad, from, this.roomId, extra);
                } else {
                    skip = true;
                }
                long cost = (System.currentTimeMillis() - st);


                AdEventReporter.getInstance().reportEntityFlags(ad, cost, success, skip);
            };

            // A load is attempted only outside not-insert-draw mode 2; skipCached true means only
            // record id 3 starts it.
            boolean triggerLoad = getNotInsertDraw() != 2 && tryLoadAd(ad, cb, true);
            if (triggerLoad) {
                TrackingRecord tr = ad.getTracker();
                if (tr != null) {
                    // A positive timestamp arms a fallback timer on the main thread that shows the
                    // ad if nothing else has by then.
                    long delay = tr.getTimestampMs();
                    if (delay > 0) {
                        MainThreadHandler.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tt.compareAndSet(false, true)) {
                                    showAdFor(LiveAdLoader.this, context, ad, from, room, extra);
                                }
                            }
                        }, delay);
                    }

                    // Flag 1 registers a listener that shows on foreground or on any activity
                    // event; visibility changes are ignored, and nothing is registered while the
                    // SDK context is null.
                    if (tr.getFlags() == 1) {
                        if (AdSdkManager.getInstance().getContext() != null) {
                            new LifecycleHook().register(new LifecycleHook.StateListener() {
                                @Override
                                public void onVisibilityChanged(boolean on) {

                                }

                                @Override
                                public void onForeground() {
                                    if (tt.compareAndSet(false, true)) {
                                        showAdFor(LiveAdLoader.this, context, ad, from, room, extra);
                                    }
                                }

                                @Override
                                public void onActivityEvent(String event) {
                                    if (tt.compareAndSet(false, true)) {
                                        showAdFor(LiveAdLoader.this, context, ad, from, room, extra);
                                    }
                                }
                            });
                        }
                    }
                }
                // 0 means the show was deferred; its eventual result is not returned to the
                // caller.
                return 0;
            } else {
                return doShowAd(context, ad, from, room, extra);
            }

        } else {
            return 4;
        }
    }

    /**
     * Returns true only when the version, tracker and record id allow a load and sendLiveEvent
     * returns 1; the callback is called later by the plugin.
     */
    public boolean tryLoadAd(AdInfo4 ad, Callback2 callback, boolean skipCached) {
        if (this.sdkVersion == null) {
            return false;
        }
        TrackingRecord tracker = ad.getTracker();
        if (tracker == null) {
            return false;
        }
        if (tracker.getSequence() == 0) {
            return false;
        }
        // requires live plugin version 211413 or newer
        try {
            // The pattern strips characters before parsing; a version that still fails to parse is
            // ignored and does not block the load.
            int after = Integer.parseInt(this.sdkVersion.replaceAll(StringDecoder.decodeAndDecrypt(new byte[]{},187), ""));
            if (after < 211413) {
                return false;
            }
        } catch (Exception ignored) {
        }

        int directBefore = tracker.getRecordId();

        // With skipCached only record id 3 loads; otherwise any positive id does. For example
        // record id 1 loads only when skipCached is false.
        boolean load = skipCached ? (directBefore == 3) : directBefore > 0;
        if (load) {
            // lastAd is set before sending, so it holds the ad even when sendLiveEvent returns 11
            // or 12.
            this.lastAd = new SoftReference<>(ad);
            if (1 == sendLiveEvent(new DataCallback() {
                @Override
                public void onData(Object data) {
                    // The result is true only when the map has the marker key and the value is a
                    // String that parses to 1; any other shape yields false, and the callback is
                    // still called once.
                    boolean result = false;
                    if (data instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) data;
                        boolean should = map.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{},141));
                        if (should) {
                            Object waitAd = map.get(StringDecoder.decodeAndDecrypt(new byte[]{},83));
                            if (waitAd instanceof String) {
                                try {
                                    int cache = Integer.parseInt((String) waitAd);
                                    result = cache == 1;
                                    LogUtils.debug(StringDecoder.decodeAndDecrypt(new byte[]{},235), TextDecoder.decodeString(new byte[]{},15).concat(String.valueOf(cache)));
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        }
                    }
                    callback.onResult(result);
                }
            }, directBefore == 3)) {
                // true tells showAd that the deferred path started, so it arms its fallback
                // triggers instead of showing now.
                return true;
            }
        }
        return false;
    }
}
