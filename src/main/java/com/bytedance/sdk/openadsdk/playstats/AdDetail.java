/*
 * Collects descriptive fields about one ad through plain setters and writes them into a
 * caller-supplied JSONObject when fillJson is called. Nothing is computed here: each value goes
 * out exactly as last set, and fields never set go out as 0, false or null.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDetail implements JsonReport {

    private long requestTime;

    private long duration;

    private long expireTime;

    private boolean clicked;

    private int orientation;

    private int format;

    private int retryCount;

    private long lastTime;

    private int position;

    private JSONArray extras;

    private String adType;

    @Override
    public void fillJson(JSONObject jsonObject) {
        // A null target returns at once without logging anything.
        if (jsonObject == null) {
            return;
        }
        // All puts share one try block, so if one throws, the keys after it are skipped while
        // those already written stay in the object; the error is only logged and the method
        // returns normally.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 222), requestTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 59), duration);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 224), orientation);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 225), format);
            // org.json removes a key when put is given a null value, so an unset adType or extras
            // leaves no entry at all rather than a JSON null.
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 48), adType);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 81), extras);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 135), retryCount);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 181), expireTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 218), lastTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 34), position);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 107), clicked);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExtras(JSONArray extras) {
        this.extras = extras;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
