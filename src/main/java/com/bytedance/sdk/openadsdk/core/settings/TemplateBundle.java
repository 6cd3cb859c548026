package com.bytedance.sdk.openadsdk.core.settings;

public class TemplateBundle {
    private long id;
    private long content;
    private long version;
    public long getId() {
        return id;
    }
    public long getContent() {
        return content;
    }
    public long getVersion() {
        return version;
    }
}
