package com.bytedance.sdk.component.adexpress.template.model;

/**
 * A template to keep in the cache, built from an ad's template settings: its id, file, name, type, digest and address.
 */
public class TemplateConfig extends TemplateRequest {
    private String type;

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
