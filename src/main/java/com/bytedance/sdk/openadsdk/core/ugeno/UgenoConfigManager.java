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
}
