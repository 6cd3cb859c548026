/*
 * Converts ad slot models between JSON, plugin value sets and builders, filling in defaults for
 * missing values. fromJson and toJson map each model field to a JSON key and swallow any
 * exception, so callers get null or a partly filled object instead of an error. fromPluginValues
 * derives a missing view size from the image pixels and caps it against the screen. The
 * getBoolean, getLong and getInt helpers prefer a key present in the JSON and otherwise fall back
 * to SDK settings.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.util.SparseArray;

import com.OO.OOO.oo.O;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.api.slot.model.AdModel;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.model.AdModelWrapper;

import org.json.JSONObject;

public class AdModelConverter {

    /**
     * Used by fromPluginValues to set adNum on an already built model before it is wrapped.
     */
    public static final AdModel.AdModelBuilder toBuilder(AdModel model) {
        return new AdModel.AdModelBuilder(model);
    }

    /**
     * Returns null when parsing fails for any reason, such as malformed or null input, because m
     * is still null when the catch swallows the exception.
     */
    public static AdModel fromJson(String jsonStr) {
        AdModel m = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            AdModel.AdModelBuilder builder = new AdModel.AdModelBuilder();
            // Absent string keys become empty strings. The fallbacks below for flags and sizes
            // match defaultBuilder: deep link and autoplay on, a 640 by 320 image, one request and
            // orientation 2.
            builder.setSlotCode(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 78), ""));
            builder.setUserTag(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 8), ""));
            builder.setExtraData(jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 175), ""));
            builder.setAdLogUrl(jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 161), ""));
            builder.setBidPayload(jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 90)));
            builder.setDeepLinkEnabled(jsonObject.optBoolean(O.ooO0OOoO(new byte[]{}, 138), true));
            int width = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 91), 640);
            int height = jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 136), 320);
            builder.setImageHeight(height);
            builder.setImageWidth(width);
            double pixelWidth = jsonObject.optDouble(ooO0OOoO.ooO0OOoO(new byte[]{}, 192), 0.0f);
            double pixelHeight = jsonObject.optDouble(ooO0OOoO.ooO0OOoO(new byte[]{}, 95), 0.0f);
            builder.setViewHeight(Double.valueOf(pixelWidth).floatValue());
            builder.setViewWidth(Double.valueOf(pixelHeight).floatValue());
            builder.setAutoPlay(jsonObject.optBoolean(O.ooO0OOoO(new byte[]{}, 42), true));
            builder.setRequestCount(jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 55), 1));
            builder.setParentSlot(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 164), ""));
            builder.setChannel(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 179), ""));
            builder.setOrientation(jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 89), 2));
            builder.setSequence(jsonObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 221)));
            // The experiment ids arrive as one string and AdUtils.parseIntArray turns them into an
            // int array; an absent key passes an empty string.
            builder.setExperimentIds(AdUtils.parseIntArray(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 122), "")));
            builder.setLoadType(jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 123), 0));
            builder.setAdId(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 116), ""));
            builder.setCreativeId(jsonObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 67)));
            builder.setDurationType(jsonObject.optInt(O.ooO0OOoO(new byte[]{}, 182), 0));
            builder.setExtension(jsonObject.optString(O.ooO0OOoO(new byte[]{}, 1), ""));
            m = builder.build();
        } catch (Exception ignored) {
        }
        return m;
    }

    /**
     * adLogUrl is passed separately so a caller can override the model's own value. If any put
     * throws, the catch returns the object with only the keys written so far.
     */
    public static JSONObject toJson(AdModel model, String adLogUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 226), model.getSlotCode());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 52), model.getUserTag());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 16), model.getExtraData());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 225), adLogUrl);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 104), model.getBidPayload());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 225), model.getParentSlot());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 166), model.getImageWidth());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 178), model.getImageHeight());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 49), model.getViewWidth());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 29), model.getViewHeight());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 227), model.getRequestCount());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 11), model.getOrientation());
            // The bidding type is written only when the SDK version code is at least 5900, so
            // older versions produce JSON without that key.
            if (SdkVersion.versionCode >= 5900) {
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 150), model.getBiddingType());
            }
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 167), model.getSequence());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 12), model.getAdId());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 140), model.getCreativeId());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 186), model.getExtension());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 164), model.getChannel());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 43), AdUtils.getDownloadMode(model.getDownloadType()));
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 7), model.getExperimentIds());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 236), model.getLoadType());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 214), model.getDurationType());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 151), model.getScenario());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 166), model.getExtraParams());
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    /**
     * Same as the two-argument form, using the model's own ad log URL.
     */
    public static JSONObject toJson(AdModel model) {
        return toJson(model, model.getAdLogUrl());
    }

    public static AdModel createModel(int adNum, String adLogUrl, float width, float height) {
        return defaultBuilder().setAdLogUrl(adLogUrl).setAdNum(adNum).setViewHeight(height).setViewWidth(width).build();
    }

    public static AdModel createModel(int adNum) {
        return defaultBuilder().setAdNum(adNum).build();
    }

    /**
     * Null plugin values give a model built from an empty SparseArray. The view size comes from
     * the values, falls back to the image size when needed, and is then capped. The adNum argument
     * always replaces any count the values held, and the result is an AdModelWrapper.
     */
    public static AdModel fromPluginValues(int adNum, PluginValueSet pluginValues) {
        AdModel m = new AdModel(pluginValues != null ? pluginValues.sparseArray() : new SparseArray<>());

        AdModel.AdModelBuilder builder = new AdModel.AdModelBuilder(m);
        float width = m.getViewWidth();
        float height = m.getViewHeight();
        // Only the width is tested, so a positive view width with a zero height keeps the zero
        // height instead of using the image height.
        if (width <= 0f) {
            width = DisplayUtils.px2dpSafe(SdkContext.getContext(), m.getImageWidth());
            height = DisplayUtils.px2dpSafe(SdkContext.getContext(), m.getImageHeight());
        }
        // clamp the size to 1.3 times the screen size in dp
        if (width > 0 || height > 0) {
            // Example: a 400 by 800 dp screen gives a width limit of 520 and a height limit of
            // 1040.
            int screenHeightLimit = (int) (1.3 * DisplayUtils.px2dpSafe(SdkContext.getContext(), DisplayUtils.getScreenHeight(SdkContext.getContext())));
            int screenWidthLimit = (int) (1.3 * DisplayUtils.px2dpSafe(SdkContext.getContext(), DisplayUtils.getScreenWidth(SdkContext.getContext())));

            // In that example maxSize is 1040 and minSize 520. A landscape 1200 by 600 exceeds
            // maxSize and becomes 1040 by 520; both sides are replaced, so the aspect ratio is not
            // kept.
            int maxSize = Math.max(screenHeightLimit, screenWidthLimit);
            int minSize = Math.min(screenHeightLimit, screenWidthLimit);
            // Equal width and height count as portrait and go through the height check.
            boolean isLandScape = width > height;
            if (isLandScape) {
                if (screenWidthLimit > 0 && width > maxSize) {
                    width = maxSize;
                    height = minSize;
                }
            } else {
                if (screenHeightLimit > 0 && height > maxSize) {
                    width = minSize;
                    height = maxSize;
                }
            }
        }

        builder.setViewWidth(width).setViewHeight(height);
        // Builds once with the adjusted size, then rebuilds through toBuilder to set adNum before
        // wrapping.
        return new AdModelWrapper(toBuilder(builder.build()).setAdNum(adNum).build());
    }

    private static final AdModel.AdModelBuilder defaultBuilder() {
        return new AdModel.AdModelBuilder()
                .setRequestCount(1).setImageHeight(320)
                .setImageWidth(640)
                .setAutoPlay(true)
                .setChannel(ooO0OOoO.ooO0OOoO(new byte[]{}, 89))
                .setOrientation(2).setDeepLinkEnabled(true);
    }

    /**
     * A key present in the JSON wins even if its value cannot be read as a boolean, and then def
     * is returned, not the settings value. Only an absent key consults the SdkContext settings.
     */
    public static boolean getBoolean(JSONObject jsonObject, String key, boolean def) {
        return jsonObject.has(key) ? jsonObject.optBoolean(key, def)
            : SdkContext.getSettings().getValue(key, def);
    }

    /**
     * Same lookup order as getBoolean, for long values.
     */
    public static long getLong(JSONObject jsonObject, String key, long def) {
        return jsonObject.has(key) ? jsonObject.optLong(key, def)
            : SdkContext.getSettings().getValue(key, def);
    }

    /**
     * Same lookup order as getBoolean, for int values.
     */
    public static int getInt(JSONObject jsonObject, String key, int def) {
        return jsonObject.has(key) ? jsonObject.optInt(key, def)
            : SdkContext.getSettings().getValue(key, def);
    }

}
