/*
 * Reports the end of a playback. The source, duration, position and total are set through setters
 * and are followed by the shared video fields from the base class.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class PlayEndReport extends AbstractVideoReport {

    private String source;
    private long duration;
    private long position;
    private long total;

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 80), source);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 174), duration);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 225), position);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 44), total);
            // Video fields are added last, and only if setVideoInfo was called. A failure in the
            // four puts above skips them, because the exception is caught here and logged.
            putVideoInfo(jsonObject);
        } catch (Throwable t) {
            LogUtils.error(t);
        }
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
