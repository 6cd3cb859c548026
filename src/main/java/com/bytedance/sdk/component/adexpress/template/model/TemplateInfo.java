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

    // The template request's names for the same columns: its id is the group (type), its file name the key,
    // its name the file, its digest the html column and its update time the timestamp.
    public TemplateInfo setTemplateId(String templateId) {
        return setType(templateId);
    }

    public String getFileName() {
        return key;
    }

    public TemplateInfo setFileName(String fileName) {
        return setKey(fileName);
    }

    public TemplateInfo setName(String name) {
        return setFile(name);
    }

    public TemplateInfo setMd5(String md5) {
        return setHtml(md5);
    }

    public long getUpdateTime() {
        return timestamp == null ? 0L : timestamp;
    }

    public TemplateInfo setUpdateTime(long updateTime) {
        return setTimestamp(updateTime);
    }
}
