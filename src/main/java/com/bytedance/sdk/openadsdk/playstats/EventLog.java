/*
 * Carries one log-style event (name, time, duration, level, source and message) and serialises it
 * into a JSONObject, then appends the fields that putVideoInfo, inherited from
 * AbstractVideoReport, writes.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class EventLog extends AbstractVideoReport {
    private String eventName;

    private long timestamp;

    private long duration;

    private int level;

    private String source;

    private String message;

    @Override
    public void fillJson(JSONObject jsonObject) {
        // A null target returns before any work, including the inherited video fields.
        if (jsonObject == null) {
            return;
        }
        // putVideoInfo runs last inside the same try, so a failure on any earlier put skips it as
        // well as the remaining keys; the throwable is only logged.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 162), eventName);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 165), timestamp);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 206), duration);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 56), level);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 155), source);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 109), message);
            putVideoInfo(jsonObject);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
