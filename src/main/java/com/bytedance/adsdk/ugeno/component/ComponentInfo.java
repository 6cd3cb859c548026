/*
 * Turns an event binding's JSON into a ComponentInfo that pairs the call description
 * (ComponentData) with the extras object given to listeners. parse reads seven string fields, each
 * by its own key, and leaves a field null when its key is absent. It copies every entry of the
 * nested "params" object into a string map. No other key of the binding is read.
 */
package com.bytedance.adsdk.ugeno.component;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An event binding of a template component: what it calls (its data) and the extras passed to the listener.
 */
public class ComponentInfo {

    private ComponentData data;
    private JSONObject extras;

    public ComponentData getData() {
        return data;
    }

    public JSONObject getExtras() {
        return extras;
    }

    /** Reads the binding: named fields by their own names, every other string entry as a parameter. */
    public static ComponentInfo parse(JSONObject json, JSONObject extras) {
        if (json == null) {
            return null;
        }
        ComponentInfo info = new ComponentInfo();
        ComponentData data = new ComponentData();
        // The null fallback keeps an absent key null rather than empty, so callers can test
        // whether it was present.
        data.setType(json.optString("type", null));
        data.setCategory(json.optString("category", null));
        data.callName = json.optString("callName", null);
        data.eventName = json.optString("eventName", null);
        data.styleId = json.optString("styleId", null);
        data.templateId = json.optString("templateId", null);
        data.sourceId = json.optString("sourceId", null);
        // When json is non-null, parse always sets this map; it is empty if there is no "params"
        // object. optString turns number and boolean values into their text.
        Map<String, String> params = new HashMap<>();
        JSONObject paramJson = json.optJSONObject("params");
        if (paramJson != null) {
            Iterator<String> keys = paramJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, paramJson.optString(key));
            }
        }
        data.setParams(params);
        info.data = data;
        info.extras = extras;
        return info;
    }

    /**
     * Only type, category and params have setters. The other five fields are written only by
     * parse, which reaches them directly from the enclosing class.
     */
    public static class ComponentData {
        private String type;
        private String category;
        private String callName;
        private String eventName;
        private String styleId;
        private String templateId;
        private String sourceId;
        private Map<String, String> params;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCallName() {
            return callName;
        }

        public String getEventName() {
            return eventName;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }
}
