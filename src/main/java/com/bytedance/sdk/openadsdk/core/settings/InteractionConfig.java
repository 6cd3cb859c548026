/*
 * Reads the ad's interaction hint from a JSON object once, in the constructor, into fields that
 * are then only read through getters. Each scalar falls back to its default when its key is
 * missing or unusable, and strings fall back to null. The nested Area and Animation parts are made
 * only when their key is present. A null JSON leaves every field at its Java default.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

// The ad's interaction hint (shake, slide, tap): its mode, text, size, place and the areas and animation it uses
public class InteractionConfig {
    private float threshold;
    private int mode;
    private String text;
    private String title;
    private int height;
    private int margin;
    private int style;
    private int width;
    private int offset;
    private boolean enabled;
    private String color;
    private int delay;
    private Area primaryArea;
    private Area secondaryArea;
    private Animation animation;

    public InteractionConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble gives the fallback 0 for a missing or non-numeric value, and the double is
        // then narrowed to float.
        threshold = (float) json.optDouble("threshold", 0);
        // optInt gives 0 for a missing key and coerces other values: a numeric string "3" becomes
        // 3, and 2.9 becomes 2.
        mode = json.optInt("mode");
        // A null fallback makes a missing key read as null, rather than the empty string that
        // optString with one argument gives.
        text = json.optString("text", null);
        title = json.optString("title", null);
        height = json.optInt("height");
        margin = json.optInt("margin");
        style = json.optInt("style");
        width = json.optInt("width");
        offset = json.optInt("offset");
        // optBoolean is false for a missing key, and the string "true" also counts as true.
        enabled = json.optBoolean("enabled");
        color = json.optString("color", null);
        delay = json.optInt("delay");
        // has() checks only that the key is present. A key holding a non-object makes
        // optJSONObject return null, which Area turns into an empty JSON, so getPrimaryArea
        // returns an Area rather than null.
        primaryArea = json.has("primary_area") ? new Area(json.optJSONObject("primary_area")) : null;
        secondaryArea = json.has("secondary_area") ? new Area(json.optJSONObject("secondary_area")) : null;
        animation = json.has("animation") ? new Animation(json.optJSONObject("animation")) : null;
    }

    public float getThreshold() {
        return threshold;
    }

    public int getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getHeight() {
        return height;
    }

    public int getMargin() {
        return margin;
    }

    public int getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getColor() {
        return color;
    }

    public int getDelay() {
        return delay;
    }

    public Area getPrimaryArea() {
        return primaryArea;
    }

    public Area getSecondaryArea() {
        return secondaryArea;
    }

    public Animation getAnimation() {
        return animation;
    }

    // A touch area of the hint, kept as the JSON it was read from
    public static class Area {
        private final JSONObject json;

        public Area(JSONObject json) {
            // Null becomes an empty object, so toJson never returns null. The given JSON is kept
            // by reference, so later changes to it show through.
            this.json = json == null ? new JSONObject() : json;
        }

        public JSONObject toJson() {
            return json;
        }
    }

    // The hint's animation, kept as the JSON it was read from
    public static class Animation {
        private final JSONObject json;

        public Animation(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        public JSONObject toJson() {
            return json;
        }
    }
}
