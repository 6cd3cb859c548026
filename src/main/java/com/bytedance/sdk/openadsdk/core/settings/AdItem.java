/*
 * Describes one media item of an ad by its url, pixel size, cache key, format, duration, key,
 * type, name, data and two flags. Only url, width and height can be changed, through their
 * setters, and every getter returns its field as stored. Width and height are plain ints with no
 * check, so zero or negative values pass through unchanged.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class AdItem {
    /**
     * available and valid are two separate flags, read through isAvailable and isValid, and both
     * start false.
     */
    private boolean available;
    private java.lang.String value;
    private java.lang.String url;
    private int width;
    private int height;
    private java.lang.String cacheKey;
    private int format;
    private int duration;
    private boolean valid;
    private java.lang.String key;
    private int type;
    private java.lang.String name;
    private java.lang.String data;
    private java.lang.String id;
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
    public int getWidth() {
        return width;
    }
    public void setWidth(int value) {
        width = value;
    }
    public int getHeight() {
        return height;
    }
    public void setHeight(int value) {
        height = value;
    }
    public java.lang.String getCacheKey() {
        return cacheKey;
    }
    public int getFormat() {
        return format;
    }
    public int getDuration() {
        return duration;
    }
    public boolean isValid() {
        return valid;
    }
    public java.lang.String getKey() {
        return key;
    }
    public int getType() {
        return type;
    }
    public java.lang.String getName() {
        return name;
    }
    public java.lang.String getData() {
        return data;
    }
    public java.lang.String getId() {
        return id;
    }
}
