package com.bytedance.sdk.openadsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

// A timed trace of one operation: the steps recorded by name with the time since it began, and values by name
public class EventLogger {
    private final String name;
    private final long startTime;
    private final JSONObject steps = new JSONObject();

    private EventLogger(String name) {
        this.name = name;
        this.startTime = System.currentTimeMillis();
    }

    public static EventLogger create(String name) {
        return new EventLogger(name);
    }

    public synchronized void record(String step) {
        recordValue(step, System.currentTimeMillis() - startTime);
    }

    public synchronized void recordValue(String key, long value) {
        try {
            steps.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public long getTime() {
        return startTime;
    }

    // The recorded steps; with a duration of 0 or more, the trace's total time under its name as well
    public synchronized JSONObject getJson(long duration) {
        JSONObject json;
        try {
            json = new JSONObject(steps.toString());
            if (duration >= 0) {
                json.put(name, duration);
            }
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return json;
    }
}
