/*
 * Holds the parsed sampling configuration: an upload interval and an ordered list of ThrottleRule.
 * parseJson fills both, and toJson returns null, so this type is only read from JSON.
 */
package com.kwad.sdk.report;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.runtime.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThrottleConfig implements JsonConvertible {
    public List<ThrottleRule> rules;
    public long intervalTime;

    public final long getIntervalTime() {
        // Missing, zero or negative intervals fall back to 5000 ms: a stored 0 yields 5000, a
        // stored 2000 yields 2000.
        if (intervalTime > 0) {
            return intervalTime;
        }
        return 1000 * 5L;
    }

    public final void parseJson(@Nullable JSONObject json) {
        intervalTime = json.optInt(StringDecoder.decode(new byte[]{}, 33), 1000 * 5);

        // Rules are kept in array order, which matters because findRule returns the first rule
        // that qualifies.
        rules = new ArrayList<>();
        JSONArray rulesArray = json.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 92));
        if (rulesArray != null) {
            for (int i = 0; i < rulesArray.length(); i++) {
                ThrottleRule rule = new ThrottleRule();
                // A non-object element gives null here; ThrottleRule.parseJson then returns early,
                // and the rule is still added with its fields unset.
                rule.parseJson(rulesArray.optJSONObject(i));
                rules.add(rule);
            }
        }
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }
}
