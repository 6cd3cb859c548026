package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData2;

import org.json.JSONObject;

/**
 * 模板信息
 */
public class TemplateInfo {
    /**
     * 模板信息
     */
    private JSONObject json;
    private int type;
    private String name;
    private String content;

    private boolean ready;

    public TemplateInfo(JSONObject material) {
        if (material != null) {
            this.json = material;
            type = material.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 35));
            name = material.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
            content = material.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145));
        }
        final TemplateData2 templateData2 = new TemplateData2();
        templateData2.setContent(getContent());
        templateData2.setName(getName());
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }


    public JSONObject getJsonData() {
        return json;
    }

    public JSONObject getRawJson() {
        return json;
    }


    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
