/*
 * Holds one cached settings record parsed from JSON: a key, a flag, a timestamp, an optional
 * extras object and an enabled switch. fromJson never returns null. A null input gives an entry
 * with the field initialisers, and missing keys fall back to the values in Defaults. toString
 * writes the fields back out as JSON text.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64Decoder;

import com.encoded.strings.secondary.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public final class CacheEntry {
    private String key;
    private boolean flagged;
    private long timestamp = 0;
    private JSONObject extras;
    /**
     * Copied from Defaults.defaultEnabled when the instance is created, so a later change to that
     * static does not alter entries that already exist.
     */
    private boolean enabled = Defaults.defaultEnabled;

    public static CacheEntry fromJson(JSONObject obj) {
        CacheEntry entry = new CacheEntry();
        if (obj != null) {
            entry.setKey(obj.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 209)));
            entry.flagged = obj.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 191), false);
            // A missing timestamp falls back to Defaults.defaultTimeout, not to this field's
            // initial 0. The 0 survives only when obj is null.
            entry.timestamp = obj.optLong(StringDecoder.decode(new byte[]{}, 48), Defaults.defaultTimeout);
            // optJSONObject returns null when the key is absent or its value is not an object, so
            // getExtras may return null.
            entry.extras = obj.optJSONObject(StringDecoder.decode(new byte[]{}, 47));
            entry.setKey(obj.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 152)));
            entry.enabled = obj.optBoolean(StringDecoder.decode(new byte[]{}, 54), Defaults.defaultEnabled);
        }
        return entry;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 182), key);
            json.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 183), flagged);
            json.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 59), timestamp);
            json.put(StringDecoder.decode(new byte[]{}, 234), extras);
            json.put(StringDecoder.decode(new byte[]{}, 179), enabled);
        } catch (Exception e) {
            LogUtils.logThrowable(StringDecoder.decode(new byte[]{}, 14), e);
        }
        return json.toString();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
