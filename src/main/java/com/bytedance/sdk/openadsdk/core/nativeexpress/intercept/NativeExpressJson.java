/*
 * Builds org.json objects that describe an ad for template-based rendering, using key names
 * produced at runtime by StringDecoder and Base64DecoderKt calls rather than literals. toJson
 * flattens bid, materials, media, video, template and preload data into one object. It merges in
 * buildVideoJson's output and, for some ads, fields written by the click handler through
 * addVideoConfig. buildRequestJson and buildAdSizeJson each wrap a fresh toJson result with
 * session, device, screen, container or template data. Most builders catch their own exceptions
 * and return either null or a partly filled object, so callers must handle both. filterJson can
 * later cut a finished object down to a configured key list.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.intercept;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.codec.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.template.model.TemplateInfo;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.click.AdActionUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.NativePageCache;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.settings.SplashConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.media.VideoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so nothing is shared between calls and the order in which
 * callers use the builders does not matter.
 */
public class NativeExpressJson {

    /**
     * Turns the material list into a key-to-value map, skipping null items. A null ad and an
     * absent or empty list both give null, so null does not signal an error. On duplicate keys
     * HashMap.put keeps the last value, so materials (a,1),(a,2) map "a" to "2".
     */
    public static Map<String, String> getParamMap(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        List<AdItem> materialList = adInfo4.getMaterials();
        if (materialList != null && materialList.size() > 0) {
            Map<String, String> materialMap = new HashMap<>();
            for (AdItem item : materialList) {
                if (item != null) {
                    materialMap.put(item.getKey(), item.getValue());
                }
            }
            return materialMap;
        }
        return null;
    }

    /**
     * True only when the start mode from SettingsConfig is exactly 2; a null ad counts as not
     * video.
     */
    public static boolean isVideoAd(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return false;
        }
        return SettingsConfig.getStartMode(adInfo4) == 2;
    }

    /**
     * Returns the id of the template info, not its name, and null when the ad has no template
     * info.
     */
    public static String getTemplateName(AdInfo4 adInfo4) {
        if (AdConfig.getTemplateInfo(adInfo4) == null) {
            return null;
        }
        return AdConfig.getTemplateInfo(adInfo4).getId();
    }

    /**
     * Any exception, including a NullPointerException from a null ad, is swallowed and yields null
     * instead of a partial object. Callers that put this result into another JSONObject then drop
     * the key, because org.json's put with a null value removes the mapping.
     */
    public static JSONObject toJson(AdInfo4 adInfo4) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), adInfo4.getBidId());
            if (adInfo4.getCoverImage() != null) {
                // The cover image id is written only when a cover image exists, so the key may be
                // absent.
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71), adInfo4.getCoverImage().getId());
            }
            JSONArray array = new JSONArray();
            if (adInfo4.getMaterials() != null) {
                // Unlike getParamMap, items are not null-checked here. A null material throws
                // inside the try, and the whole result becomes null.
                for (int i = 0; i < adInfo4.getMaterials().size(); i++) {
                    AdItem item = adInfo4.getMaterials().get(i);
                    JSONObject tmp = new JSONObject();
                    tmp.put(StringDecoder.decode(new byte[]{}, 87), item.getType());
                    tmp.put(StringDecoder.decode(new byte[]{}, 161), item.getName());
                    tmp.put(StringDecoder.decode(new byte[]{}, 222), item.getKey());
                    tmp.put(StringDecoder.decode(new byte[]{}, 32), item.getValue());
                    array.put(tmp);
                }
            }
            // The materials array is always written, empty when the ad has no materials.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 93), array);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), adInfo4.getAdCategory());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 172), adInfo4.getCreativeType());
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), isVideoAd(adInfo4));
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), adInfo4.getSessionToken());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 151), adInfo4.getPageTitle());
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), adInfo4.getPageUrl());
            if (adInfo4.getMediaInfo() != null) {
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), adInfo4.getMediaInfo().getName());
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), adInfo4.getMediaInfo().getType());
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), adInfo4.getMediaInfo().getUrl());
                jsonObject.put(StringDecoder.decode(new byte[]{}, 193), adInfo4.getMediaInfo().getSize());
            }
            // This branch runs only when a primary video model exists; without one, no video
            // object is added.
            if (VideoInfo.getOrCreatePrimaryModel(adInfo4) != null) {
                JSONObject videoObject = VideoInfo.getModel(adInfo4).u();
                // For slot type 2, a primary scale above 60 is capped at 60 in the video object.
                // For example, scale 90 is written as 60, while scale 45 leaves the model's own
                // value unchanged.
                if (adInfo4.getSlotType() == 2 && VideoInfo.getPrimaryScale(adInfo4) > 60) {
                    videoObject.put(StringDecoder.decode(new byte[]{}, 239), 60);
                }
                if (AdInfo4.isVideoMode(adInfo4)) {
                    int[] dimens = VideoInfo.getVideoSize(adInfo4);
                    // Width and height are added only for non-portrait video with at least two
                    // dimensions. dimens[0] and dimens[1] are written in that order under their
                    // two keys.
                    if (dimens != null && dimens.length >= 2 && !VideoUtils.isPortraitVideo(adInfo4)) {
                        videoObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), dimens[0]);
                        videoObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), dimens[1]);
                    }
                }
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), videoObject);
            }
            // When preloading applies, both the refresh interval and a constant flag of 1 are
            // added. Otherwise neither key appears.
            if (AdSettings.shouldPreload(adInfo4)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 117), AdSettings.getRefreshSeconds(adInfo4));
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), 1);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, 153), AdSettings.isPreferCache(adInfo4));
            if (AdConfig.getTemplateInfo(adInfo4) != null) {
                String templateName = AdConfig.getTemplateInfo(adInfo4).getName();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 247), templateName);
            }
            // The video sub-object is always present, but it is empty unless the ad is reportable.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 168), buildVideoJson(adInfo4));
            // This runs after most keys are set, and the click handler writes directly into this
            // same object.
            addVideoConfig(adInfo4, jsonObject);
            // Live ads get the value 2 under one key and all other ads get 1 under a different
            // key, so exactly one of the two keys is present.
            if (LiveManager.getInstance().isLiveAd(adInfo4)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 235), 2);
            } else {
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), 1);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, 155), adInfo4.getExtraInfo());
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238), adInfo4.isSelectable());
            return jsonObject;
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Never returns null. A null or non-reportable ad gives an empty object. An exception partway
     * through keeps the fields already put and drops the rest.
     */
    private static JSONObject buildVideoJson(AdInfo4 adInfo4) {
        JSONObject jsonObject = new JSONObject();
        if (adInfo4 == null) {
            return jsonObject;
        }
        if (LiveMetricsReporter.isReportable(adInfo4)) {
            try {
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), SplashConfig.getTimeoutSeconds(adInfo4));
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), SplashConfig.getPageUrl(adInfo4));
                // The minimum and maximum versions are written only when positive, so 0 or
                // negative values leave their keys out.
                if (SplashConfig.getMinVersion(adInfo4) > 0) {
                    jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), SplashConfig.getMinVersion(adInfo4));
                }
                if (SplashConfig.getMaxVersion(adInfo4) > 0) {
                    jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), SplashConfig.getMaxVersion(adInfo4));
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, 82), SplashConfig.getName(adInfo4));
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), SplashConfig.getLabel(adInfo4));
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), SplashConfig.getImageUrl(adInfo4));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 59), SplashConfig.getTag(adInfo4));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 2), SplashConfig.getCooldown(adInfo4));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 79), SplashConfig.getPriority(adInfo4));
                jsonObject.put(StringDecoder.decode(new byte[]{}, 66), SplashConfig.getDisplayCount(adInfo4));
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), SplashConfig.getInterval(adInfo4));
            } catch (Exception ignored) {

            }
        }
        return jsonObject;
    }

    /**
     * Numeric values pass through JSONObject.put(String, double), which rejects NaN and infinity.
     * Either one makes this return null after logging. The crop key is added only when allowCrop
     * is true; it is never written as false.
     */
    public static JSONObject buildSizeJson(float width, float height, boolean allowCrop) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), width);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 139), height);
            if (allowCrop) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 160), true);
            }
        } catch (Exception e) {
            LogUtils.printException(e);
            return null;
        }
        return jsonObject;
    }

    /**
     * Used only by buildRequestJson. Each of the id, name and priority fields is added only when
     * present or enabled. Only JSONException is caught here, so other failures propagate to the
     * caller's catch.
     */
    private static JSONObject buildAppInfoJson(AdInfo4 adInfo4) {
        JSONObject jsonObject = new JSONObject();
        try {
            String uniqueKey = adInfo4.getUniqueKey();
            if (!TextUtils.isEmpty(uniqueKey)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 8), uniqueKey);
            }
            String appId = adInfo4.getAdId();
            if (!TextUtils.isEmpty(appId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 116), appId);
            }
            String appName = AdActionUtils.getDisplayName(adInfo4);
            if (!TextUtils.isEmpty(appName)) {
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), appName);
            }
            if (AdConfig2.isVideoWithTitle(adInfo4)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 172), AdConfig2.getPriority(adInfo4));
            }
        } catch (JSONException e) {
            LogUtils.printException(e);
        }
        return jsonObject;
    }

    /**
     * Converts the view's current pixel size to dp using the SDK context. An Android view reports
     * 0 for both before layout, so an unlaid-out view gives zeros rather than null. Null is
     * returned for a null view or on any exception.
     */
    public static JSONObject buildViewSizeJson(View view) {
        JSONObject jsonObject = new JSONObject();
        if (view != null) {
            try {
                int width = view.getWidth();
                int height = view.getHeight();
                Context context = SdkContext.getContext();
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), DisplayUtils.px2dpSafe(context, width) * 1.0F);
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), DisplayUtils.px2dpSafe(context, height) * 1.0F);
                return jsonObject;
            } catch (Exception e) {
                LogUtils.printException(e);
            }
        }
        return null;
    }

    /**
     * Tries two sources in order: inline JSON text held in the material info's name, then cached
     * content looked up by the material's id and type. If both are empty it logs a warning and
     * returns null. Text that is not valid JSON throws, is logged, and also returns null.
     */
    public static JSONObject getTemplateJson(AdInfo4 adInfo4) {
        AdMaterialInfo materialInfo = AdConfig.getNativeInfo(adInfo4);
        if (materialInfo != null) {
            String content = materialInfo.getName();
            try {
                if (!TextUtils.isEmpty(content)) {
                    return new JSONObject(content);
                }
                // Despite the variable name, the returned string is parsed directly as JSON
                // content.
                String fileName = NativePageCache.getInstance().getCachedContent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), materialInfo.getId(), materialInfo.getType());
                if (!TextUtils.isEmpty(fileName)) {
                    return new JSONObject(fileName);
                }
                LogUtils.logWarn(StringDecoder.decode(new byte[]{}, 142), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15));
            } catch (Exception e) {
                LogUtils.printException(e);
            }
        }
        return null;
    }

    /**
     * Starts from the ad's own instance toJson result, then layers on the session, app info,
     * device info, the static toJson output, optional layout and payload, screen size and the
     * preload flag. A failure partway through is only logged, and the object is returned with
     * whatever was added before it.
     */
    public static JSONObject buildRequestJson(AdInfo4 adInfo4, JSONObject adPayload, JSONObject layout, boolean isPreload) {
        JSONObject jsonObject = adInfo4.toJson();
        try {
            JSONObject sessionObject = AdSession.createSession(adInfo4, null);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), sessionObject);
            JSONObject appInfo = buildAppInfoJson(adInfo4);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), appInfo);
            JSONObject deviceObj = new JSONObject();
            AdSession.fillSessionInfo(deviceObj);
            deviceObj.put(StringDecoder.decode(new byte[]{}, 52), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77));
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77), deviceObj);
            // If the static toJson fails and returns null, org.json removes this key instead of
            // storing null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 106), toJson(adInfo4));
            if (layout != null) {
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), layout);
            }
            if (adPayload != null) {
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), adPayload);
            }
            JSONObject sizeInfo = new JSONObject();
            JSONObject displayInfo = new JSONObject();
            Context context = SdkContext.getContext();
            // Screen width and height are converted from pixels to dp before being stored.
            displayInfo.put(StringDecoder.decode(new byte[]{}, 138), DisplayUtils.px2dpSafe(context, DisplayUtils.getScreenWidth(context)));
            displayInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168), DisplayUtils.px2dpSafe(context, DisplayUtils.getScreenHeight(context)));
            sizeInfo.put(StringDecoder.decode(new byte[]{}, 130), displayInfo);
            // adPayload is put here without a null check. When it is null, org.json drops the key,
            // so the size object then holds only the display info and the constant entry.
            sizeInfo.put(StringDecoder.decode(new byte[]{}, 101), adPayload);
            sizeInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 87));
            jsonObject.put(StringDecoder.decode(new byte[]{}, 159), sizeInfo);
            // Preload is reported as true only when the caller asks for it and the global settings
            // enable it. Either being false gives false.
            boolean preload = isPreload && SdkContext.getSettings().isPreloadEnabled();
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), preload);
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        return jsonObject;
    }

    /**
     * Returns null on any exception. When density adaptation is on, each dimension goes through
     * calcScaledPx with the app's density and then calcRatioPx with the system density. Otherwise
     * the raw width and height are written under different keys.
     */
    public static JSONObject buildAdSizeJson(float displayWidth, float displayHeight, boolean allowCrop, AdInfo4 adInfo4) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 46));
            JSONObject container = new JSONObject();
            if (SdkContext.getSettings().isDensityAdaptive()) {
                float baseScale = SdkContext.getContext().getResources().getDisplayMetrics().density;
                float currentScale = Resources.getSystem().getDisplayMetrics().density;
                float scaledPx = DisplayUtils.calcScaledPx(baseScale, displayWidth);
                float scaledPxB = DisplayUtils.calcScaledPx(baseScale, displayHeight);
                container.put(StringDecoder.decode(new byte[]{}, 221), DisplayUtils.calcRatioPx(currentScale, scaledPx));
                container.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), DisplayUtils.calcRatioPx(currentScale, scaledPxB));
            } else {
                container.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), displayWidth);
                container.put(StringDecoder.decode(new byte[]{}, 104), displayHeight);
            }
            if (allowCrop) {
                // The crop flag is added only when allowCrop is true, as in buildSizeJson.
                container.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), true);
            }
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), container);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116), toJson(adInfo4));
            String templateVal = null;
            String templateVer = null;
            if (AdConfig.getTemplateInfo(adInfo4) != null) {
                templateVal = AdConfig.getTemplateInfo(adInfo4).getUrl();
                // The version always comes from the template info and is never taken from the
                // cache, so it stays null when the ad has no template info.
                templateVer = AdConfig.getTemplateInfo(adInfo4).getVersion();
            }
            // Fall back to the cached template entry when no URL is set
            if (TextUtils.isEmpty(templateVal)) {
                if (AdConfig.getTemplateInfo(adInfo4) != null) {
                    // The cache lookup uses the template id, so an ad without template info, or an
                    // id with no cache entry, ends with a null URL.
                    TemplateInfo entity = ResourceCache.getEntry(AdConfig.getTemplateInfo(adInfo4).getId());
                    if (entity != null) {
                        templateVal = entity.getUrl();
                    } else {
                        templateVal = null;
                    }
                } else {
                    templateVal = null;
                }
            }
            // A null template URL or version makes org.json omit that key rather than store null.
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67), templateVal);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17), templateVer);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), adInfo4.getUserId());
            return jsonObject;
        } catch (Exception ignored) {

        }
        return null;
    }

    // Keeps only the keys listed in the config, plus a fixed set of extra entries
    public static JSONObject filterJson(JSONObject source, JSONObject keysConfig) {
        // A null config returns the source object itself, not a copy. A null source with a config
        // gives an empty object.
        if (keysConfig == null) {
            return source;
        }
        JSONObject finalJson = new JSONObject();
        if (source == null) {
            return finalJson;
        }
        try {
            JSONArray array = keysConfig.optJSONArray(StringDecoder.decode(new byte[]{}, 157));
            // Filtering happens only when the config holds a non-empty key array. An absent or
            // empty array returns the source unchanged.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String key = array.optString(i);
                    // Listed keys that are missing from the source are skipped instead of being
                    // stored as null.
                    if (source.has(key)) {
                        finalJson.put(key, source.opt(key));
                    }
                }
                // The five extra entries copy source values under different output keys. A source
                // key that is absent gives null from opt, and put then leaves that output key out.
                finalJson.put(StringDecoder.decode(new byte[]{}, 220), source.opt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117)));
                finalJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), source.opt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185)));
                finalJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), source.opt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139)));
                finalJson.put(StringDecoder.decode(new byte[]{}, 21), source.opt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86)));
                finalJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), source.opt(StringDecoder.decode(new byte[]{}, 164)));
                return finalJson;
            }
        } catch (Exception ignored) {
            // Any failure discards the partly built result and returns the original source.
            return source;
        }
        return source;
    }

    // Only ads with interaction type 7 and the display config enabled get the extra fields
    private static void addVideoConfig(AdInfo4 adInfo4, JSONObject jsonObject) {
        if (com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo4) != 7) {
            return;
        }
        if (!AdDisplayConfig.isEnabled(adInfo4)) {
            return;
        }

        // The click handler's toJson mutates the passed object in place and nothing is returned.
        // The caller's object therefore carries these fields after this call.
        adInfo4.getClickHandler().toJson(jsonObject);
    }

    /**
     * Returns the value of the first material whose key matches, while getParamMap keeps the last
     * one. With materials (a,1),(a,2), this returns "1" for "a".
     */
    public static String getExtraValue(AdInfo4 data, String key) {
        if (data == null) {
            return null;
        }
        List<AdItem> materials = data.getMaterials();
        if (materials != null && materials.size() > 0) {
            for (AdItem item : materials) {
                if (item != null) {
                    // TextUtils.equals treats two nulls as equal, so a null key matches the first
                    // material whose key is null.
                    if (TextUtils.equals(key, item.getKey())) {
                        return item.getValue();
                    }
                }
            }
        }
        return null;
    }
}
