/*
 * Wraps a possibly null JSONObject: the status code falls back to -1 when the object or its key is
 * absent, and the text form falls back to a fixed decoded string.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import androidx.annotation.NonNull;

import com.strings.codec.text.StringDecoder;

import org.json.JSONObject;

public class JsonWrapper {
    private JSONObject json;

    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    public int getStatusCode() {
        if (this.json != null) {
            return this.json.optInt(StringDecoder.decode(new byte[]{}, 183), -1);
        }
        return -1;
    }

    @Override
    @NonNull
    public String toString() {
        if (this.json != null) {
            return this.json.toString();
        }
        return StringDecoder.decode(new byte[]{}, 22);
    }
}
