package com.bytedance.sdk.openadsdk.core.settings;

public class AdItem {
    private boolean available;
    private java.lang.String value;
    private java.lang.String url;
    private long width;
    private long height;
    private java.lang.Object cacheKey;
    private long format;
    private long duration;
    private boolean valid;
    private long key;
    private long type;
    private long name;
    private java.lang.String data;
    private long id;
    public boolean isAvailable() {
        return available;
    }
    public java.lang.String getValue() {
        return value;
    }
    public java.lang.String getUrl() {
        return url;
    }
    public void setUrl(java.lang.String value) {
        url = value;
    }
    public long getWidth() {
        return width;
    }
    public void setWidth(int value) {
        width = (long) value;
    }
    public long getHeight() {
        return height;
    }
    public void setHeight(int value) {
        height = (long) value;
    }
    public java.lang.Object getCacheKey() {
        return cacheKey;
    }
    public long getFormat() {
        return format;
    }
    public long getDuration() {
        return duration;
    }
    public boolean isValid() {
        return valid;
    }
    public long getKey() {
        return key;
    }
    public long getType() {
        return type;
    }
    public long getName() {
        return name;
    }
    public java.lang.String getData() {
        return data;
    }
    public long getId() {
        return id;
    }
}
