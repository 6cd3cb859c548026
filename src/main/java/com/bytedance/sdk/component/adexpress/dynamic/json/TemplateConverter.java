package com.bytedance.sdk.component.adexpress.dynamic.json;

import org.json.JSONObject;

/**
 * Turns a dynamic template into the tree the builder reads: the render config's overrides, when it has any,
 * laid over the template's own fields.
 */
public class TemplateConverter {

    public static JSONObject convert(JSONObject template, JSONObject overrides) {
        if (template == null || overrides == null || overrides.length() == 0) {
            return template;
        }
        return DynamicJsonUtils.mergeAll(template, overrides);
    }
}
