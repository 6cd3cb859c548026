package com.bytedance.sdk.openadsdk.core.ugeno.style;

public class UgenoStyleInfo {
    private long id;
    private long url;
    private long version;
    private long name;
    private java.lang.Object data;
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
    public java.lang.Object getData() {
        return data;
    }
}
