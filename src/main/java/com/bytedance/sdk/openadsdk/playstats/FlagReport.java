/*
 * Writes a time and an on/off flag, both set earlier through setters, into a caller's JSONObject.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class FlagReport implements JsonReport {

    private long time;
    private boolean enabled;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Values never set go out as 0 and false; a null target returns early and put failures are
        // only logged.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 154), time);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 57), enabled);
        } catch (Throwable t) {
            LogUtils.error(t);
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
