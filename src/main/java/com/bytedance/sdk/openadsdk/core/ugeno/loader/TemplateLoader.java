package com.bytedance.sdk.openadsdk.core.ugeno.loader;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData2;

import org.json.JSONException;
import org.json.JSONObject;

// Reads a ugeno template into the JSON its renderer draws: the content the template carries, else the content
// registered for its id; the callback gets null when there is none or it isn't JSON
public class TemplateLoader {

    public interface Callback {
        void onResult(JSONObject template);
    }

    public static void load(TemplateData2 template, Callback callback) {
        JSONObject json = null;
        if (template != null) {
            String content = template.getContent();
            if (TextUtils.isEmpty(content)) {
                content = UgenoConfigManager.getTemplate(template.getId());
            }
            if (!TextUtils.isEmpty(content)) {
                try {
                    json = new JSONObject(content);
                } catch (JSONException e) {
                    LogUtils.e(e);
                }
            }
        }
        if (callback != null) {
            callback.onResult(json);
        }
    }
}
