/*
 * Reports click events for live-room ads and sends an ad's tracking requests. reportLiveClick
 * hands its work to a thread pool. There it resolves a room id and a request id from the ad, maps
 * the interaction type through toEnterFromMerge and toEnterMethod, merges the result with the
 * device map from buildDeviceParams, and passes it to EventSender. buildDeviceParams gathers
 * build, locale, time zone, screen and app values, using buildRomVersion, densityBucket and
 * timezoneOffsetHours for the derived entries. reportAdTracking and isLiveAd both depend on
 * isReportable. No state is kept between calls, since every member is static.
 */
package com.bytedance.sdk.openadsdk.core.video.live;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.android.metrics.LiveMetrics;
import com.bytedance.android.metrics.LiveMetricsBuilder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.AccountUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.net.AdError2;
import com.bytedance.sdk.component.net.NetCallback;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Builds LiveMetrics click events for live ads and requests the tracking URLs of live ads.
 */
public class LiveMetricsReporter {

    public static void reportLiveClick(final String eventName, final AdInfo4 adInfo, final long duration) {
        // The work runs on the pool, so the method returns before any event is sent; a null adInfo
        // fails inside run and is only logged by the catch below.
        ThreadPool.execute(new NamedRunnable(ooO0OOoO.ooO0OOoO(new byte[]{}, 185)) {
            @Override
            public void run() {
                try {
                    AdExtraInfo gameInfo = adInfo.getGameInfo();
                    // The room id comes from the request sn first, and falls back to the game info
                    // room id only when the sn is empty and game info exists.
                    String roomIdSrc = adInfo.getRequestSn();
                    if (TextUtils.isEmpty(roomIdSrc) && gameInfo != null) {
                        roomIdSrc = gameInfo.getRoomId();
                    }
                    // With neither source present, no event is sent and nothing is logged.
                    if (TextUtils.isEmpty(roomIdSrc)) {
                        return;
                    }

                    // The request id prefers the game info value and falls back to the brand name,
                    // for example when game info is null.
                    String requestId = gameInfo == null ? null : gameInfo.getRequestId();
                    if (TextUtils.isEmpty(requestId)) {
                        requestId = adInfo.getBrandName();
                    }

                    // Long.parseLong throws on a non-numeric room id, and the Throwable catch then
                    // logs it so no event is sent. Both enter fields come from the same
                    // interaction type; for example, type 5 gives AD_UNION_FEED and LIVE_CARD.
                    JSONObject metrics = LiveMetrics.filterParam(new LiveMetricsBuilder()
                            .roomId(Long.parseLong(roomIdSrc))
                            .anchorId(gameInfo == null ? "" : gameInfo.getAnchorId())
                            .requestId(requestId)
                            .enterFromMerge(toEnterFromMerge(com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo)))
                            .enterMethod(toEnterMethod(com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo)))
                            .actionType(ActionType.CLICK)
                            .duration(duration)
                            .build(), buildDeviceParams(SdkContext.getContext()));

                    // The ad id is added after filterParam has built the object, so it goes
                    // straight into the sent event.
                    metrics.put(O.ooO0OOoO(new byte[]{}, 127), adInfo.getAdId());
                    EventSender.send(eventName, metrics);
                } catch (Throwable tr) {
                    // Any failure in parsing, building or sending is swallowed here, so the pool
                    // thread never sees an exception.
                    LogUtils.log(O.ooO0OOoO(new byte[]{}, 38), O.ooO0OOoO(new byte[]{}, 134), tr);
                }
            }
        });
    }

    /**
     * Builds a new map on each call from build constants, locale, time zone, display metrics and
     * helper lookups; HashMap also accepts a null value from any helper.
     */
    public static Map<String, String> buildDeviceParams(Context context) {
        Map<String, String> device = new HashMap<>();
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 117), DeviceInfo2.getDeviceInfo());
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 146), SdkVersion.VERSION);
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 252), ooO0OOoO.ooO0OOoO(new byte[]{}, 35));
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 119), Build.VERSION.RELEASE);
        device.put(O.ooO0OOoO(new byte[]{}, 235), DeviceInfo2.getDeviceExtra());
        // Height comes before width, joined by a separator string, as in 2400, the separator, then
        // 1080.
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 237), DisplayUtils.getScreenHeight(context) + ooO0OOoO.ooO0OOoO(new byte[]{}, 132) + DisplayUtils.getScreenWidth(context));
        device.put(O.ooO0OOoO(new byte[]{}, 69), Locale.getDefault().getLanguage());
        // Whole hours from the raw offset, ignoring daylight saving; see timezoneOffsetHours.
        device.put(O.ooO0OOoO(new byte[]{}, 101), String.valueOf(timezoneOffsetHours()));
        device.put(O.ooO0OOoO(new byte[]{}, 235), DeviceUtils.getDeviceInfo(context));
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 65), DeviceInfo2.getSourceInfo());
        device.put(O.ooO0OOoO(new byte[]{}, 142), ooO0OOoO.ooO0OOoO(new byte[]{}, 9));
        device.put(O.ooO0OOoO(new byte[]{}, 169), AppInfo.getConfigValue());
        device.put(O.ooO0OOoO(new byte[]{}, 80), AppInfo.getHostInfo());
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 149), AdUtils.getPackageName2());
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 86), Locale.getDefault().getCountry());
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 209), Calendar.getInstance().getTimeZone().getID());
        // Unlike the hour entry, this uses the current offset including daylight saving, in
        // seconds, so 7200000 ms becomes 7200.
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 171), String.valueOf(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000));
        device.put(O.ooO0OOoO(new byte[]{}, 205), buildRomVersion());
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 133), Build.MANUFACTURER);
        // The account lookup only decides whether the next entry is added; no account names are
        // stored in the map.
        ArrayList<String> list = AccountUtils.getAccounts(context, ooO0OOoO.ooO0OOoO(new byte[]{}, 217));
        if (list != null && !list.isEmpty()) {
            device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 186), Build.MANUFACTURER);
        }
        // The dpi is read twice, once bucketed here and once raw below.
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 43), densityBucket(DisplayUtils.getDensityDpi(context)));
        device.put(O.ooO0OOoO(new byte[]{}, 207), String.valueOf(Build.VERSION.SDK_INT));
        device.put(O.ooO0OOoO(new byte[]{}, 114), String.valueOf(DisplayUtils.getDensityDpi(context)));
        device.put(O.ooO0OOoO(new byte[]{}, 100), Build.BRAND);
        device.put(O.ooO0OOoO(new byte[]{}, 109), DeviceInfo2.getDeviceName());
        device.put(O.ooO0OOoO(new byte[]{}, 1), String.valueOf(AdUtils.getAppVersionCode()));
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 219), DeviceInfo2.getClientInfo());
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 8), Build.CPU_ABI);
        device.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 94), DeviceIdHelper.getDeviceId(false));
        return device;
    }

    /**
     * Builds a ROM label from three mutually exclusive checks, then ends with the build
     * incremental string.
     */
    private static String buildRomVersion() {
        StringBuilder builder = new StringBuilder();
        try {
            if (RomInfo.isClassPresentA()) {
                builder.append(O.ooO0OOoO(new byte[]{}, 183));
            } else if (RomInfo.isCustomBuild()) {
                builder.append(ooO0OOoO.ooO0OOoO(new byte[]{}, 15));
            } else {
                // The signature is read only in this branch. A prefix match adds a marker before
                // it, and a non-empty signature is followed by a separator so it stays apart from
                // the incremental string.
                String romSignature = RomInfo.getRomSignature();
                if (RomInfo.isRomPrefixMatch(romSignature)) {
                    builder.append(O.ooO0OOoO(new byte[]{}, 162));
                }
                if (!TextUtils.isEmpty(romSignature)) {
                    builder.append(romSignature);
                    builder.append(ooO0OOoO.ooO0OOoO(new byte[]{}, 19));
                }
            }
            // Appended after every branch. If an earlier call throws, this is skipped and the
            // catch returns what was built so far, possibly an empty string.
            builder.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignore) {
        }
        return builder.toString();
    }

    // Maps a density dpi value to its bucket name.
    private static String densityBucket(int density) {
        // Only exact standard values match, so 420 or 560 dpi fall through to the default name.
        if (density == 120) return O.ooO0OOoO(new byte[]{}, 30);
        if (density == 160) return ooO0OOoO.ooO0OOoO(new byte[]{}, 188);
        if (density == 240) return O.ooO0OOoO(new byte[]{}, 255);
        if (density == 320) return O.ooO0OOoO(new byte[]{}, 238);
        if (density == 480) return O.ooO0OOoO(new byte[]{}, 3);
        if (density == 640) return ooO0OOoO.ooO0OOoO(new byte[]{}, 153);
        return O.ooO0OOoO(new byte[]{}, 152);
    }

    // Raw time zone offset in whole hours, clamped to [-12, 12].
    private static int timezoneOffsetHours() {
        // Integer division truncates toward zero: +5:30 (19800000 ms) gives 5, and -2:30 gives -2.
        int offsetHours = TimeZone.getDefault().getRawOffset() / 3600000;
        // Offsets beyond twelve hours, such as +13 or +14, are pinned to the range limit.
        if (offsetHours < -12) offsetHours = -12;
        if (offsetHours > 12) offsetHours = 12;
        return offsetHours;
    }

    /**
     * Returns without sending any request for a null ad or for one that fails isReportable.
     */
    public static void reportAdTracking(final AdInfo4 adInfo) {
        if (null == adInfo) return;
        if (!isReportable(adInfo)) return;
        String impressionUrl = SplashConfig.getImageUrl(adInfo);
        String clickUrl = SplashConfig.getTag(adInfo);
        // Each URL is checked and requested separately, so an empty impression URL does not stop
        // the click request.
        if (!TextUtils.isEmpty(impressionUrl)) {
            AdRequestFactory.create(impressionUrl).execute(new NetCallback() {
                @Override
                @ATSMethod(1)
                public void onSuccess(AdError2 result) {
                }

                @Override
                @ATSMethod(2)
                public void onFailure(int code, String message, Throwable t) {
                }
            });
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            AdRequestFactory.create(clickUrl).execute(new NetCallback() {
                @Override
                @ATSMethod(1)
                public void onSuccess(AdError2 result) {
                }

                @Override
                @ATSMethod(2)
                public void onFailure(int code, String message, Throwable t) {
                }
            });
        }
    }

    /**
     * Maps interaction types 7, 8, 5 and 9 to their merge sources; any other value, including 0 or
     * a negative one, gives NO_VALUE.
     */
    public static EnterFromMerge toEnterFromMerge(int adInteractionType) {
        if (adInteractionType == 7) {
            return EnterFromMerge.AD_UNION_EXCITATION;
        }
        if (adInteractionType == 8) {
            return EnterFromMerge.AD_UNION_INSERT;
        }
        if (adInteractionType == 5) {
            return EnterFromMerge.AD_UNION_FEED;
        }
        if (adInteractionType == 9) {
            return EnterFromMerge.AD_UNION_DRAW;
        }
        return EnterFromMerge.NO_VALUE;
    }

    /**
     * Type 5 gives LIVE_CARD and types 7, 8 or 9 give LIVE_CELL, the same set toEnterFromMerge
     * recognises; for example, 6 gives NO_VALUE from both.
     */
    public static EnterMethod toEnterMethod(int adInteractionType) {
        if (adInteractionType == 5) {
            return EnterMethod.LIVE_CARD;
        }
        if (adInteractionType == 7
                || adInteractionType == 8
                || adInteractionType == 9) {
            return EnterMethod.LIVE_CELL;
        }
        return EnterMethod.NO_VALUE;
    }

    public static boolean isReportable(AdInfo4 adInfo) {
        // The version check runs first and short-circuits, so the ad's setting is read only when
        // the SDK version check passes.
        return SdkVersion.isSupported() && SplashConfig.isEnabled(adInfo);
    }

    public static boolean isLiveAd(AdInfo4 adInfo) {
        // Adds the null check that isReportable lacks, so a null ad returns false without calling
        // it.
        return adInfo != null && isReportable(adInfo);
    }
}
