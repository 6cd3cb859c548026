package com.bytedance.sdk.openadsdk.core.ugeno.template;

public class UgenoTemplateInfo {
    private long id;
    private long url;
    private long version;
    private long name;
    public long getId() {
        return id;
    }
    public long getUrl() {
        return url;
    }
    public long getVersion() {
        return version;
    }
    public long getName() {
        return name;
    }
}
