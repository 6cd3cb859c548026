/*
 * Mutable event record built through fluent setters, with its timestamp taken at construction.
 * ThrottleManager creates one per recordEvent call and later copies the matched rule's rate into
 * it. toJson writes the rate, its rounded reciprocal, the timestamp and the three strings.
 */
package com.kwad.sdk.report;

import app.codec.Base64DecoderKt;

import org.json.JSONObject;

public final class ThrottleEvent implements JsonConvertible {
    public String namespace;
    public String name;
    public String keyword;

    public double rate;
    /**
     * Fixed at creation, so events buffered before init keep the time they were recorded, not the
     * time they are replayed.
     */
    public long timestamp = System.currentTimeMillis();

    public static ThrottleEvent create() {
        return new ThrottleEvent();
    }

    public final ThrottleEvent setNamespace(String str) {
        namespace = str;
        return this;
    }

    public final ThrottleEvent setName(String str) {
        name = str;
        return this;
    }

    public final ThrottleEvent setKeyword(String str) {
        keyword = str;
        return this;
    }

    public final ThrottleEvent setRate(double v) {
        rate = v;
        return this;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtil.put(json, Base64DecoderKt.decode(new byte[]{}, 11), rate);
        // Reciprocal via ThrottleUtils.invert rounded to a whole number: rate 0.25 gives 4.0 and
        // rate 0.3 gives 3.0 (3.33 rounded half up).
        JsonUtil.put(json, Base64DecoderKt.decode(new byte[]{}, 162), ThrottleUtils.invert(rate));
        JsonUtil.putValue(json, Base64DecoderKt.decode(new byte[]{}, 177), timestamp);
        JsonUtil.putValue(json, Base64DecoderKt.decode(new byte[]{}, 65), namespace);
        JsonUtil.putValue(json, Base64DecoderKt.decode(new byte[]{}, 19), name);
        JsonUtil.putValue(json, Base64DecoderKt.decode(new byte[]{}, 219), keyword);
        return json;
    }
}
