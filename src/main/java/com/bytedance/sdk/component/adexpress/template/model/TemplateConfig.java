package com.bytedance.sdk.component.adexpress.template.model;

/**
 * A template request as the ad's settings build it, setter by setter: id, file path, name, type, cache key
 * (the file's digest) and address.
 */
public class TemplateConfig extends TemplateRequest {
    public String type;

    public static TemplateConfig builder() {
        return new TemplateConfig();
    }

    public TemplateConfig setId(String id) {
        this.templateId = id;
        return this;
    }

    public TemplateConfig setPath(String path) {
        this.fileName = path;
        return this;
    }

    public TemplateConfig setName(String name) {
        this.name = name;
        return this;
    }

    public TemplateConfig setType(String type) {
        this.type = type;
        return this;
    }

    public TemplateConfig setCacheKey(String cacheKey) {
        this.md5 = cacheKey;
        return this;
    }

    public TemplateConfig setUrl(String url) {
        this.url = url;
        return this;
    }
}
