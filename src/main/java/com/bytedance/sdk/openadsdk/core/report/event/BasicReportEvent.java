/*
 * Holds one typed report event, filled by chained setters, and turns it into the JSON record that
 * report readers take. Its time is fixed when the object is created, not when the setters run or
 * when toJson is called.
 */
package com.bytedance.sdk.openadsdk.core.report.event;

import org.json.JSONException;
import org.json.JSONObject;

// An event of a type with the ad's extra and a data payload, stamped with the time it was made
public class BasicReportEvent implements ReportEvent {
    private final long time = System.currentTimeMillis();
    private String type;
    private String extra;
    private String data;

    public static BasicReportEvent create() {
        return new BasicReportEvent();
    }

    public BasicReportEvent setType(String type) {
        this.type = type;
        return this;
    }

    public BasicReportEvent setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public BasicReportEvent setData(String data) {
        this.data = data;
        return this;
    }

    public String getType() {
        return type;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so an unset type, extra or data is
            // simply absent from the output.
            json.put("type", type);
            json.put("extra", extra);
            json.put("data", data);
            json.put("time", time);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
