package com.bytedance.sdk.component.adexpress.template.model;

/**
 * A cached template entry: its type, key, file, source URL, version, HTML and when it was stored.
 */
public class TemplateInfo {
    private String type;
    private String key;
    private String file;
    private String url;
    private String version;
    private String html;
    private Long timestamp;

    public String getType() {
        return type;
    }

    public TemplateInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getKey() {
        return key;
    }

    public TemplateInfo setKey(String key) {
        this.key = key;
        return this;
    }

    public String getFile() {
        return file;
    }

    public TemplateInfo setFile(String file) {
        this.file = file;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public TemplateInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public TemplateInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getHtml() {
        return html;
    }

    public TemplateInfo setHtml(String html) {
        this.html = html;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public TemplateInfo setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
