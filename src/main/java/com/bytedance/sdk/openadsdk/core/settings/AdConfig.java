/*
 * Turns one JSON object into an ad's layout, click and interaction settings, plus an optional
 * template record, native material info and an extra JSON block. Building it also saves a template
 * config to the resource cache, registers templates that have a description with the Ugeno
 * manager, and preloads native pages. Static accessors take an AdInfo4, get its AdConfig through
 * getAdConfig, and return a field, or a fixed default when no config exists. fillJson writes the
 * current state back into a caller-supplied JSON object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.stringcodec.core.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.template.model.TemplateConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.NativePageCache;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * The field initializers survive only when the constructor gets null JSON or a key is missing.
     * For layoutType a missing key gives the eventParams-based default instead, not 2.
     */
    private int layoutType = 2;
    private int interactionType = 0;
    private int clickType = 1;
    private int countLimit = 0;
    /**
     * A value of 100 is used in three places: here, as the optInt fallback in the constructor, and
     * by getMaxPercent when there is no config.
     */
    private int maxPercent = 100;
    private TemplateInfo templateInfo;
    private AdMaterialInfo nativeInfo;
    private JSONObject extraJson;

    /**
     * cacheKey is used twice: it becomes the url of the saved template config and is passed to the
     * native page preload. Null JSON returns at once and leaves every field at its initializer.
     */
    public AdConfig(JSONObject jsonObject, String cacheKey, AdEventParams eventParams) {
        if (jsonObject == null) {
            return;
        }

        // For example, with eventParams null and no layout key, layoutType becomes 1, not the
        // field's 2.
        int defaultLayoutType = eventParams != null ? eventParams.version : 1;
        layoutType = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), defaultLayoutType);
        JSONObject configJson = jsonObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15));
        // If the nested settings object is missing or is not an object, the four fields keep 0, 1,
        // 0 and 100.
        if (configJson != null) {
            interactionType = configJson.optInt(StringDecoder.decodeString(new byte[]{}, 198), 0);
            clickType = configJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), 1);
            countLimit = configJson.optInt(StringDecoder.decodeString(new byte[]{}, 249), 0);
            maxPercent = configJson.optInt(StringDecoder.decodeString(new byte[]{}, 60), 100);
        }
        JSONObject templateJson = jsonObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 242));
        if (templateJson != null) {
            // Each field is read with optString, so a missing key gives an empty string rather
            // than null. That is why the isEmpty checks below and in isAppAd behave predictably.
            TemplateInfo tpl = new TemplateInfo();
            tpl.setId(templateJson.optString(StringDecoder.decodeString(new byte[]{}, 173)));
            tpl.setPath(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28)));
            tpl.setName(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59)));
            tpl.setType(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159)));
            tpl.setUrl(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95)));
            tpl.setTitle(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215)));
            tpl.setCacheKey(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239)));
            tpl.setVersion(templateJson.optString(StringDecoder.decodeString(new byte[]{}, 131)));
            tpl.setDesc(templateJson.optString(StringDecoder.decodeString(new byte[]{}, 174)));
            tpl.setIcon(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162)));
            tpl.setExtra(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137)));
            tpl.setLink(templateJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61)));

            // This must be assigned before buildTemplateConfig runs, because that method reads
            // this.templateInfo and returns null while it is unset.
            this.templateInfo = tpl;

            TemplateConfig templateConfig = buildTemplateConfig(cacheKey);
            if (templateConfig != null) {
                ResourceCache.saveTemplate(templateConfig);
            }

            // Only templates with a non-empty description are registered. The others are still
            // cached above.
            if (!TextUtils.isEmpty(this.templateInfo.getDesc())) {
                UgenoConfigManager.registerTemplate(this.templateInfo);
            }
        }
        JSONObject nativeJson = jsonObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 145));
        if (nativeJson != null) {
            // The same cacheKey given to the template config is reused for the native preload.
            nativeInfo = AdMaterialInfo.fromJson(nativeJson);
            NativePageCache.getInstance().preload(nativeInfo, cacheKey, StringDecoder.decodeString(new byte[]{}, 174));
        }
        JSONObject extraObj = jsonObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 186));
        if (extraObj != null) {
            // extraJson stays null when the key is absent or holds a non-object value.
            extraJson = extraObj;
        }
    }

    /**
     * Returns null both for a null adInfo4 and when the ad carries no config. Every static
     * accessor below depends on this and falls back to its own default.
     */
    private static AdConfig getConfig(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        AdConfig conf = adInfo4.getAdConfig();
        return conf;
    }

    public static int getMaxPercent(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return 100;
        }
        return conf.maxPercent;
    }

    /**
     * When a template exists, the answer depends only on its link being non-empty, and
     * interactionType is ignored. For example, a template with an empty link and interactionType 9
     * gives false. Without a template, only types 9 and 10 count.
     */
    public static boolean isAppAd(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return false;
        }

        if (conf.templateInfo != null) {
            return !TextUtils.isEmpty(conf.templateInfo.getLink());
        }

        return conf.interactionType == 9 || conf.interactionType == 10;
    }

    public static int getClickType(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return 1;
        }
        return conf.clickType;
    }

    public static int getCountLimit(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return 0;
        }
        return conf.countLimit;
    }

    public static int getInteractionType(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return 0;
        }
        return conf.interactionType;
    }

    /**
     * With no config this returns 2, while a config built from JSON without the key holds
     * eventParams.version or 1.
     */
    public static int getLayoutType(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return 2;
        }
        return conf.layoutType;
    }

    public static AdMaterialInfo getNativeInfo(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return null;
        }
        return conf.nativeInfo;
    }

    public static TemplateConfig getTemplateConfig(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return null;
        }
        // The key here comes from the ad type through MaterialMetaHelper, not from the cacheKey
        // passed at construction. So the url in this config can differ from the one saved to
        // ResourceCache.
        String cacheKey = String.valueOf(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(adInfo4));
        return conf.buildTemplateConfig(cacheKey);
    }

    /**
     * This changes the config shared through the ad, so later getLayoutType and fillJson calls see
     * the new value. It does nothing when no config exists.
     */
    public static void setLayoutType(AdInfo4 adInfo4, int type) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return;
        }
        conf.layoutType = type;
    }

    public static TemplateInfo getTemplateInfo(AdInfo4 adInfo4) {
        AdConfig conf = getConfig(adInfo4);
        if (conf == null) {
            return null;
        }
        return conf.templateInfo;
    }

    /**
     * Writes into the caller's object. A JSONException is caught and logged, so keys put before
     * the failure stay in place.
     */
    public void fillJson(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 233), layoutType);
            JSONObject settings = new JSONObject();
            settings.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67), interactionType);
            settings.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), clickType);
            settings.put(StringDecoder.decodeString(new byte[]{}, 82), countLimit);
            settings.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24), maxPercent);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), settings);
            // The template block is written only when a template was parsed.
            if (templateInfo != null) {
                JSONObject tplJson = new JSONObject();
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), templateInfo.getId());
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), templateInfo.getPath());
                tplJson.put(StringDecoder.decodeString(new byte[]{}, 147), templateInfo.getName());
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), templateInfo.getType());
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), templateInfo.getUrl());
                tplJson.put(StringDecoder.decodeString(new byte[]{}, 146), templateInfo.getCacheKey());
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), templateInfo.getTitle());
                tplJson.put(StringDecoder.decodeString(new byte[]{}, 47), templateInfo.getVersion());
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), templateInfo.getDesc());
                tplJson.put(StringDecoder.decodeString(new byte[]{}, 158), templateInfo.getIcon());
                tplJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), templateInfo.getLink());
                tplJson.put(StringDecoder.decodeString(new byte[]{}, 158), templateInfo.getExtra());
                jsonObject.put(StringDecoder.decodeString(new byte[]{}, 50), tplJson);
            }
            // This runs even when extraJson is null. With org.json, putting a null value removes
            // any existing mapping for that key.
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 229), extraJson);

            if (nativeInfo != null) {
                // The native info is serialized through its own toJson, so its layout is decided
                // by AdMaterialInfo.
                jsonObject.put(StringDecoder.decodeString(new byte[]{}, 57), nativeInfo.toJson());
            }
        } catch (JSONException je) {
            LogUtils.logException(je);
        }
    }

    /**
     * Returns null without a template. The template's own cache key fills the cacheKey slot, and
     * the caller's cacheKey fills the url slot through String.valueOf, so a null argument becomes
     * the text "null".
     */
    private TemplateConfig buildTemplateConfig(String cacheKey) {
        if (templateInfo == null) {
            return null;
        }
        String id = templateInfo.getId();
        String name = templateInfo.getName();
        String filePath = templateInfo.getPath();
        String type = String.valueOf(templateInfo.getType());
        String templateKey = templateInfo.getCacheKey();
        return TemplateConfig.builder().setId(id)
                .setPath(filePath)
                .setName(name)
                .setType(type)
                .setCacheKey(templateKey)
                .setUrl(String.valueOf(cacheKey));
    }
}
