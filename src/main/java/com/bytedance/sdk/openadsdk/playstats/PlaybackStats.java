/*
 * Holds playback timestamps and counters for one video, each set separately through its setter,
 * and copies them into a JSONObject in fillJson.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class PlaybackStats implements JsonReport {

    private long startTime;

    private long endTime;

    private long pauseTime;

    private long totalTime;

    private int playCount;

    private int loopCount;

    private int errorCount;

    @Override
    public void fillJson(JSONObject jsonObject) {
        // A null target is skipped silently.
        if (jsonObject == null) {
            return;
        }
        // Values are written as stored and nothing is derived: totalTime is not computed from
        // startTime and endTime, so for start 2000 and end 5000 a caller wanting 3000 must set it.
        // One try covers every put, so a failure skips the keys after it.
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 20), startTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 194), endTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 46), loopCount);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 246), playCount);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 57), pauseTime);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 26), totalTime);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 6), errorCount);
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}
