/*
 * Collects a count, an index and a start and end time through setters, and writes them as four
 * keys into a caller's JSONObject.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class MixedReport implements JsonReport {

    private int count;
    private int index;
    private long startTime;
    private long endTime;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Keys are put in the order start, end, count, index. A failure stops at that key and is
        // logged, and the earlier keys stay in place. Ints and longs never set are 0.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 31), startTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 153), endTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 74), count);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 253), index);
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

    public void setIndex(int index) {
        this.index = index;
    }
}
