/*
 * Records a single named moment fixed at construction and writes the name, the time and the
 * inherited video fields into a JSONObject.
 */
package com.bytedance.sdk.openadsdk.playstats;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class TimedEvent extends AbstractVideoReport {

    private String eventName;

    private long time;

    /**
     * There are no setters, so eventName and time keep the constructor's values for the object's
     * life.
     */
    public TimedEvent(String eventName, long time) {
        this.eventName = eventName;
        this.time = time;
    }

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 178), eventName);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 2), time);
            putVideoInfo(jsonObject);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }
}
