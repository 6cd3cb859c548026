package com.bytedance.sdk.component.cache.store2;

import org.json.JSONObject;

/**
 * A tracking URL to send: its key, the URL, whether random and time placeholders are filled, the tries left, the
 * caller's extra data and whether that data is stored encoded.
 */
public class CacheEntry {
    private final String key;
    private final String value;
    private final boolean enabled;
    private int type;
    private final JSONObject extra;
    private final int compressFlag;

    public CacheEntry(String key, String value, boolean enabled, int type, JSONObject extra, int compressFlag) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
        this.type = type;
        this.extra = extra;
        this.compressFlag = compressFlag;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
