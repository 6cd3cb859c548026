package com.bytedance.sdk.component.event.session.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an event's stored report text back into its JSON.
 */
public class ReportParser {
    public static JSONObject parseReport(String text) throws JSONException {
        return new JSONObject(text);
    }
}
