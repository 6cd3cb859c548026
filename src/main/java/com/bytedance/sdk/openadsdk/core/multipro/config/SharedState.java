/*
 * Holds display and playback flags plus three long timing values for one shared state, and
 * converts them to and from a JSONObject. Every setter except setFinished returns the same
 * instance, so calls can be chained. toJson writes each field under a key produced by a helper
 * call. fromJson builds a new instance and fills it with optBoolean and optLong, so an absent or
 * unconvertible key leaves false or 0 rather than failing.
 */
package com.bytedance.sdk.openadsdk.core.multipro.config;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;

import org.json.JSONObject;

public class SharedState {
    public boolean clickable;
    public boolean skippable;
    public boolean visible;
    public long delay;
    public long startTime;
    public long createTime;
    public boolean muted;
    public boolean finished;

    /**
     * Pairs a way to obtain a SharedState with a readiness check; no implementation is shown here.
     */
    public interface StateHolder {
        SharedState snapshot();
        boolean isReady();
    }

    public SharedState setClickable(boolean b) {
        this.clickable = b;
        return this;
    }

    public SharedState setSkippable(boolean b) {
        this.skippable = b;
        return this;
    }

    public SharedState setVisible(boolean b) {
        this.visible = b;
        return this;
    }

    public SharedState setDelay(long value) {
        this.delay = value;
        return this;
    }

    public SharedState setStartTime(long value) {
        this.startTime = value;
        return this;
    }

    public SharedState setCreateTime(long value) {
        this.createTime = value;
        return this;
    }

    public SharedState setMuted(boolean b) {
        this.muted = b;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it can only end a chain; fromJson calls it last
     * for that reason.
     */
    public void setFinished(boolean b) {
        this.finished = b;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // Any exception from put is swallowed, and the object comes back holding only the keys
        // written before the failure.
        try {
            obj.put(ooO0OOoO.ooO0OOoO(new byte[0], 161), clickable);
            obj.put(ooO0OOoO.ooO0OOoO(new byte[0], 135), skippable);
            obj.put(ooO0OOoO.ooO0OOoO(new byte[0], 53), visible);
            obj.put(O.ooO0OOoO(new byte[0], 141), delay);
            obj.put(O.ooO0OOoO(new byte[0], 24), startTime);
            obj.put(ooO0OOoO.ooO0OOoO(new byte[0], 102), createTime);
            obj.put(O.ooO0OOoO(new byte[0], 213), muted);
            obj.put(ooO0OOoO.ooO0OOoO(new byte[0], 103), finished);
        } catch (Exception ignored) {}
        return obj;
    }

    public static SharedState fromJson(JSONObject obj) {
        // A null input gives a null result, not an empty state, so callers must check before use.
        if (obj == null) {
            return null;
        }
        SharedState state = new SharedState();
        state.setClickable(obj.optBoolean(O.ooO0OOoO(new byte[0], 252)));
        state.setSkippable(obj.optBoolean(ooO0OOoO.ooO0OOoO(new byte[0], 198)));
        state.setVisible(obj.optBoolean(ooO0OOoO.ooO0OOoO(new byte[0], 251)));
        state.setDelay(obj.optLong(O.ooO0OOoO(new byte[0], 103)));
        state.setStartTime(obj.optLong(O.ooO0OOoO(new byte[0], 240)));
        state.setCreateTime(obj.optLong(ooO0OOoO.ooO0OOoO(new byte[0], 233)));
        state.setMuted(obj.optBoolean(O.ooO0OOoO(new byte[0], 206)));
        state.setFinished(obj.optBoolean(ooO0OOoO.ooO0OOoO(new byte[0], 166)));
        return state;
    }
}
