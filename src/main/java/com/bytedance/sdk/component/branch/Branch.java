/*
 * Reads one branch description from JSON into a key, a type, a string variable map and three lists
 * of Condition2 pairs. The constructor hands its JSON straight to parse. parse fills the fields in
 * this order: the scalar fields, the variables, the main conditions, then the two lists of a
 * nested object. Missing parts leave a list or map empty rather than null. The getters return the
 * live collections, so any change a caller makes is seen by this object.
 */
package com.bytedance.sdk.component.branch;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Branch {
    /**
     * Every value is stored in its string form, because optString converts numbers, booleans and
     * nested objects to text.
     */
    private final Map<String, String> variables = new HashMap<>();
    private List<Condition2> conditions = new ArrayList<>();
    private final List<Condition2> fallbackConditions = new ArrayList<>();
    private final List<Condition2> postConditions = new ArrayList<>();
    private String key;
    private int priority;
    private String type;

    public Branch(JSONObject json) {
        parse(json);
    }

    public List<Condition2> getFallbackConditions() {
        return fallbackConditions;
    }

    public Map<String, String> getVariables() {
        return variables;
    }

    public List<Condition2> getConditions() {
        return conditions;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public List<Condition2> getPostConditions() {
        return postConditions;
    }

    /**
     * Adds to the lists and overwrites variables without clearing them first, so a second call on
     * the same instance appends a second set of conditions. A null argument leaves every field at
     * its default.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives an empty string for a missing entry, so key is never null after a
        // non-null parse. BranchSelector relies on this when it calls equals on the key.
        key = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
        priority = json.optInt(StringDecoder.decode(new byte[]{}, 236));
        type = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236));

        JSONObject v = json.optJSONObject(StringDecoder.decode(new byte[]{}, 123));
        if (v != null) {
            Iterator<String> it = v.keys();
            while (it.hasNext()) {
                String k = it.next();
                variables.put(k, v.optString(k));
            }
        }
        // 处理 condition
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 110));
        // The array form takes precedence. The single-object form below is read only when no array
        // is present, even when the array is empty.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not objects come back null and are skipped, so the list can be
                // shorter than the array.
                JSONObject a = array.optJSONObject(i);
                if (a != null) {
                    // This local key shadows the field, so the field read above stays unchanged.
                    String key = a.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146));
                    String value = a.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));
                    conditions.add(new Condition2(key, value));
                }
            }
        } else {
            JSONObject a = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
            if (a != null) {
                String key = a.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83));
                String value = a.optString(StringDecoder.decode(new byte[]{}, 253));
                conditions.add(new Condition2(key, value));
            }
        }
        // 处理 fallback
        JSONObject fb = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168));
        if (fb == null) {
            fb = new JSONObject();
        }
        JSONArray pre = fb.optJSONArray(StringDecoder.decode(new byte[]{}, 37));
        if (pre == null) {
            pre = new JSONArray();
        }
        // BranchSelector reads these entries through getPrimaryBranches, and the post list below
        // through getFallbackBranches.
        for (int i = 0; i < pre.length(); i++) {
            JSONObject a = pre.optJSONObject(i);
            if (a != null) {
                String key = a.optString(StringDecoder.decode(new byte[]{}, 8));
                String value = a.optString(StringDecoder.decode(new byte[]{}, 83));
                Condition2 condition2 = new Condition2(key, value);
                fallbackConditions.add(condition2);
            }
        }
        JSONArray post = fb.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234));
        if (post == null) {
            post = new JSONArray();
        }
        for (int i = 0; i < post.length(); i++) {
            JSONObject a = post.optJSONObject(i);
            if (a != null) {
                String key = a.optString(StringDecoder.decode(new byte[]{}, 38));
                String value = a.optString(StringDecoder.decode(new byte[]{}, 76));
                Condition2 condition2 = new Condition2(key, value);
                postConditions.add(condition2);
            }
        }
    }

    /**
     * BranchSelector uses getExpression as the key for looking up a branch and evaluates getValue
     * as the condition. An empty value counts as always true.
     */
    public static class Condition2 {
        private String expression;
        private String value;

        public Condition2(String expression, String value) {
            this.expression = expression;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getExpression() {
            return expression;
        }
    }
}
