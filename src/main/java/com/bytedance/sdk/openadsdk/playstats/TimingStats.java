/*
 * Keeps a start time, a count and a duration and writes them into a JSONObject in fillJson.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class TimingStats implements JsonReport {

    /**
     * The fields are public as well as having setters, so callers may assign them either way;
     * fillJson reads whichever value is current.
     */
    public long startTime;

    public int count;

    public long duration;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // One shared try: a failed put is logged and the keys after it are left out.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 30), startTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 233), count);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 178), duration);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
