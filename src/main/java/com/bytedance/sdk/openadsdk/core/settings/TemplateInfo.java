/*
 * Holds one template's type, name and content read from a JSON object, keeps that object for
 * getJsonData and getRawJson, and carries a ready flag. A second set of string fields is filled
 * only through the no-arg constructor and setters. Both constructors leave unset strings null and
 * the type 0.
 */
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

    /**
     * A null material leaves json, name and content null and type 0.
     */
    public TemplateInfo(JSONObject material) {
        if (material != null) {
            this.json = material;
            // optInt gives 0 and optString gives "" for a missing key, so an instance built from
            // JSON has non-null name and content, while a no-arg instance has null.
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


    /**
     * getJsonData and getRawJson return the same stored object, so changes made through either one
     * are visible through both.
     */
    public JSONObject getJsonData() {
        return json;
    }

    public JSONObject getRawJson() {
        return json;
    }


    /**
     * False until setReady(true) is called; neither constructor sets it.
     */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    // The ad's own template part (as the ad config reads it)
    private String id;
    private String path;
    private String url;
    private String title;
    private String cacheKey;
    private String version;
    private String desc;
    private String icon;
    private String extra;
    private String link;

    public TemplateInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    // The template type as its text; a number is kept as the type
    public void setType(String type) {
        // Text that is not a number, or null, sets the type to 0. For example, "3" gives 3, while
        // "abc" and " 3" give 0, since parseInt does not trim spaces.
        try {
            this.type = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            this.type = 0;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
