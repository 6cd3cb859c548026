/*
 * Builds a free-form event record from arbitrary extra key/value pairs plus a timestamp, a
 * duration and a code, and writes all of it into a given JSONObject in fillJson.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class CustomEvent implements JsonReport {

    private Map<String, Object> extras;

    private long timestamp;

    private long durationMs;

    private int code;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each extra is written in its own try, so one rejected entry is logged and skipped
        // without blocking the others.
        if (extras != null) {
            for (Map.Entry<String, Object> stringObjectEntry : extras.entrySet()) {
                try {
                    jsonObject.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
                } catch (Throwable throwable) {
                    LogUtils.logThrowable(throwable);
                }
            }
        }
        // The fixed fields go in after the extras, so an extra whose key matches one of them is
        // overwritten; a null extras map means only these three keys are added.
        try {
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 2), timestamp);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 53), durationMs);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 50), code);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
