/*
 * Tracks a start and end time, a count, an error code and a status, and serialises all five into a
 * JSONObject via fillJson.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class VideoStats implements JsonReport {
    /**
     * status is private and reachable only through setStatus, unlike the other four fields, which
     * callers can also assign directly.
     */
    private int status;
    /**
     * errorCode starts at 0, the same as Java's default, so an untouched report writes 0.
     */
    public int errorCode = 0;

    public long startTime;

    public long endTime;

    public int count;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A put that throws ends the sequence; keys already added remain and the throwable is only
        // logged.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 25), startTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 205), endTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 82), count);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 47), errorCode);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 135), status);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
