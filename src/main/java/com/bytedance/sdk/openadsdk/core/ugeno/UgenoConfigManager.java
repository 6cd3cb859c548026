package com.bytedance.sdk.openadsdk.core.ugeno;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The ugeno templates the ads carry, by template id
public class UgenoConfigManager {
    private static final Map<String, String> templates = new ConcurrentHashMap<>();

    public static void register(String templateId, String content) {
        if (!TextUtils.isEmpty(templateId) && content != null) {
            templates.put(templateId, content);
        }
    }

    public static String getTemplate(String templateId) {
        return templateId == null ? null : templates.get(templateId);
    }

    // An ad's template: its content is the description the ad config carries
    public static void registerTemplate(com.bytedance.sdk.openadsdk.core.settings.TemplateInfo templateInfo) {
        if (templateInfo != null) {
            register(templateInfo.getId(), templateInfo.getDesc());
        }
    }

    // Whether the ad confirms its download in a dialog of its own ugeno template
    public static boolean isDirectDownload(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad) {
        return ad != null && !TextUtils.isEmpty(ad.getTemplateId());
    }

    // Whether that dialog can be shown now: there is a context and the ad's template is registered
    public static boolean canDownloadDirectly(android.content.Context context,
                                              com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad, String adId) {
        return context != null && ad != null && getTemplate(ad.getTemplateId()) != null;
    }

    // Why it can't: 1 no context, 2 the template isn't registered, 0 it can
    public static int buildFallbackUrl(android.content.Context context,
                                       com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad, String adId) {
        if (context == null) {
            return 1;
        }
        return canDownloadDirectly(context, ad, adId) ? 0 : 2;
    }

    // The data the template dialog shows: the app information, with its download address when it has none
    public static String buildDownloadUrl(android.content.Context context, String actionData,
                                          com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad, String downloadUrl) {
        return TextUtils.isEmpty(actionData) ? downloadUrl : actionData;
    }

    // Whether the ad is drawn from a ugeno template or style
    public static boolean isUgenoAd(com.bytedance.sdk.openadsdk.core.settings.AdInfo4 ad) {
        return ad != null && (ad.getUgenoTemplateInfo() != null || ad.getUgenoStyleInfo() != null);
    }
}
