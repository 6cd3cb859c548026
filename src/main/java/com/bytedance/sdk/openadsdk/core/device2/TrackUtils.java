/*
 * Sends a tracking request for an ad whose extra params mark it as type 2. It takes a URL template
 * from those params, substitutes macros, may append query text based on cached response data, and
 * fires the request. The public entry points come in pairs: the direct ones run on the calling
 * thread, and the others hand the work to TaskExecutor when called on the main looper thread. Both
 * paths end in buildTrackUrl. Every error is swallowed, so callers get no sign of failure.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.cache3.ResponseCacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class TrackUtils {
    /**
     * 上报 track url
     */
    private static void sendTrack(AdInfo4 trackAdInfo, Double floorPrice) {
        if (trackAdInfo == null || trackAdInfo.getExtraParams() == null) {
            return;
        }
        try {
            Object objType = trackAdInfo.getExtraParams().get(Base64DecoderKt.decode(new byte[]{}, 1));
            // A missing value gives -1. A non-numeric one throws NumberFormatException, which is
            // caught below, so nothing is sent unless the value parses to 2.
            int type = objType != null ? Integer.parseInt(objType.toString()) : -1;
            if (type == 2) {
                String trackUrl = (String) trackAdInfo.getExtraParams().get(Base64DecoderKt.decode(new byte[]{}, 52));
                if (!TextUtils.isEmpty(trackUrl)) {
                    if (floorPrice != null) {
                        // Replaces every occurrence of the price macro with Double's string form,
                        // e.g. 1.5 becomes "1.5". With a null price the macro stays in the URL.
                        trackUrl = trackUrl.replace(Base64DecoderKt.decode(new byte[]{}, 7), String.valueOf(floorPrice));
                    }
                    trackUrl = buildTrackUrl(trackAdInfo, trackUrl, Base64DecoderKt.decode(new byte[]{}, 139));
                    AdRequestFactory.create(trackUrl).execute(null);
                }
            }
        } catch (Throwable e) {

        }
    }

    public static void sendTrackDirect(final AdInfo4 adInfo, final Double leftPrice) {
        sendTrack(adInfo, leftPrice);
    }

    public static void sendTrackAsync(final AdInfo4 adInfo, final Double leftPrice) {
        // Comparing loopers detects the main thread. Only there is the send moved to a background
        // task, which keeps the network request off the UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 178)) {
                @Override
                public void run() {
                    sendTrackDirect(adInfo, leftPrice);
                }
            });
        } else {
            // isOnUIThread false
            sendTrack(adInfo, leftPrice);
        }
    }

    public static void sendTrackWithParamsDirect(final AdInfo4 adInfo, final Double leftPrice, final String adid, final String extreParams) {
        sendTrackWithReplacements(adInfo, leftPrice, adid, extreParams);
    }

    public static void sendTrackWithParams(final AdInfo4 adInfo, final Double leftPrice, final String adid, final String extreParams) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 43)) {
                @Override
                public void run() {
                    sendTrackWithParamsDirect(adInfo, leftPrice, adid, extreParams);
                }
            });
        } else {
            // isOnUIThread false
            sendTrackWithReplacements(adInfo, leftPrice, adid, extreParams);
        }
    }

    /**
     * A URL without the macro comes back unchanged. Otherwise the macro is replaced with the
     * URL-encoded metadata string from the cached response for this ad id.
     */
    private static String buildTrackUrl(AdInfo4 adInfo, String trackUrl, String macro) throws Exception{
        if (adInfo == null || trackUrl == null) {
            return trackUrl;
        }
        if (!trackUrl.contains(macro)) {
            return trackUrl;
        }
        String adID = adInfo.getAdId();
        Pair<Integer, JSONObject> obj = ResponseCacheManager.getInstance().getData(adID, false);
        // Stays empty when there is no cache entry or JSON, so the macro is then replaced by an
        // empty string.
        String metaData = "";
        // 3 is the default when nothing is cached. Any other cache type from the entry makes the
        // suffix below be appended.
        int cacheType = 3;
        if (obj != null) {
            if (obj.second != null) {
                metaData = ((JSONObject)obj.second).optString(StringDecoder.decode(new byte[]{}, 222));
            }
            if (obj.first != null) {
                cacheType = obj.first;
            }
        }
        if (cacheType != 3) {
            try {
                URL url = new URL(trackUrl);
                // Which suffix is appended depends on whether the URL already has a query part. A
                // malformed URL is logged and gets no suffix.
                if (TextUtils.isEmpty(url.getQuery())) {
                    trackUrl += StringDecoder.decode(new byte[]{}, 198);
                } else {
                    trackUrl += Base64DecoderKt.decode(new byte[]{}, 210);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        // URLEncoder.encode throws for an unsupported encoding name, and the declared exception
        // reaches the caller's catch, so no request is sent.
        return trackUrl.replace(macro, URLEncoder.encode(metaData, Base64DecoderKt.decode(new byte[]{}, 220)));
    }

    /**
     * 上报 track url
     */
    private static void sendTrackWithReplacements(AdInfo4 trackAdInfo, Double leftPrice, String adid, String extreParams) {
        // Follows sendTrack, but also replaces ad id and extra-param macros before building. Each
        // substitution is skipped when its argument is null.
        if (trackAdInfo == null || trackAdInfo.getExtraParams() == null) {
            return;
        }
        try {
            Object objType = trackAdInfo.getExtraParams().get(Base64DecoderKt.decode(new byte[]{}, 123));
            int type = objType != null ? Integer.parseInt(objType.toString()) : -1;
            if (type == 2) {
                String trackUrl = (String) trackAdInfo.getExtraParams().get(StringDecoder.decode(new byte[]{}, 178));
                if (TextUtils.isEmpty(trackUrl)) {
                    return;
                }
                if (leftPrice != null) {
                    trackUrl = trackUrl.replace(StringDecoder.decode(new byte[]{}, 252), String.valueOf(leftPrice));
                }
                if (adid != null) {
                    trackUrl = trackUrl.replace(Base64DecoderKt.decode(new byte[]{}, 16), adid);
                }
                if (extreParams != null) {
                    trackUrl = trackUrl.replace(Base64DecoderKt.decode(new byte[]{}, 139), extreParams);
                }
                // Runs after the caller's substitutions, so macro text they insert is also subject
                // to the metadata replacement.
                trackUrl = buildTrackUrl(trackAdInfo, trackUrl, Base64DecoderKt.decode(new byte[]{}, 57));
                AdRequestFactory.create(trackUrl).execute(null);
            }
        } catch (Throwable e1) {

        }
    }

}
