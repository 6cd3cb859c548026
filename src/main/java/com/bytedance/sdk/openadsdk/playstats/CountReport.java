/*
 * Holds a count plus a start and end time set through setters, and writes all three into a
 * caller's JSONObject.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class CountReport implements JsonReport {

    private int count = 0;
    private long startTime;
    private long endTime;

    @Override
    public void fillJson(JSONObject jsonObject) {
        // A null target is ignored; fields never set are written as 0.
        if (jsonObject == null) {
            return;
        }
        // Failures while putting are logged, not thrown, and keys already added stay in the
        // object.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 168), startTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 251), endTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 47), count);
        } catch (Throwable t) {
            LogUtils.error(t);
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
