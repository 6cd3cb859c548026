/*
 * Writes a start and an end time into a caller's JSONObject; each is set through its setter and is
 * 0 until then.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class TimeReport implements JsonReport {

    private long startTime;
    private long endTime;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A null target returns early. A failed put is only logged, so callers get no exception
        // and may see only the start time.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 171), startTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 19), endTime);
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
}
