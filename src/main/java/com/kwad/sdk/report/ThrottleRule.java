/*
 * Parsed form of one sampling rule: a rate, a mode, and a device filter and a context filter, each
 * made of string lists read from JSON arrays. ThrottleManager checks DeviceFilter against the
 * current device and caches the outcome in state, and checks ContextFilter against the event's
 * namespace, name and keyword. A null or empty list places no restriction. toJson returns null on
 * all three types, so they are only read from JSON.
 */
package com.kwad.sdk.report;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.runtime.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThrottleRule implements JsonConvertible {
    public double rate;
    public int mode;
    public DeviceFilter deviceFilter;
    public ContextFilter contextFilter;

    public final void parseJson(@Nullable JSONObject json) {
        // Null input leaves rate 0, mode 0 and both filters null.
        if (json == null) {
            return;
        }
        // optDouble yields NaN when the key is absent; since both rate <= 0 and randomValue <= NaN
        // are then false, such a rule is never selected.
        rate = json.optDouble(StringDecoder.decode(new byte[]{}, 218));
        // Defaults to 1; only the value 2 changes behaviour in ThrottleManager.
        mode = json.optInt(Base64DecoderKt.decode(new byte[]{}, 221), 1);
        // Both filters are always created; a missing sub-object leaves their lists null, which
        // matching treats as no restriction.
        deviceFilter = new DeviceFilter();
        deviceFilter.parseJson(json.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 231)));
        contextFilter = new ContextFilter();
        contextFilter.parseJson(json.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 9)));
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }

    public static final class DeviceFilter implements JsonConvertible {
        public List<String> appIds;
        public List<String> sdkVersions;
        public List<String> deviceIds;

        /**
         * Three states: STATE_UNKNOWN (-1) until the first check, then OK (1) or STATE_DENIED (the
         * int default, 0).
         */
        public static int STATE_UNKNOWN = -1;
        public static int OK = 1;
        public static int STATE_DENIED;

        public int state;

        {
            // Each new filter starts unchecked, so evaluateDevice computes it on first use.
            state = STATE_UNKNOWN;
        }

        public final boolean isAllowed() {
            // Only OK counts as allowed; unknown and denied both return false.
            return this.state == OK;
        }

        public final void setAllowed(boolean allowed) {
            this.state = allowed ? OK : STATE_DENIED;
        }

        /**
         * Null input leaves all three lists null. Otherwise each list is rebuilt, empty when its
         * array is missing, and optString turns non-string elements into text, such as 123 into
         * "123".
         */
        public final void parseJson(@Nullable JSONObject json) {
            if (json == null) {
                return;
            }
            appIds = new ArrayList<>();
            JSONArray appIdsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 20));
            if (appIdsArray != null) {
                for (int i = 0; i < appIdsArray.length(); i++) {
                    appIds.add(appIdsArray.optString(i));
                }
            }

            sdkVersions = new ArrayList<>();
            JSONArray sdkVersionsArray = json.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 165));
            if (sdkVersionsArray != null) {
                for (int i = 0; i < sdkVersionsArray.length(); i++) {
                    sdkVersions.add(sdkVersionsArray.optString(i));
                }
            }

            deviceIds = new ArrayList<>();
            JSONArray deviceIdsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 218));
            if (deviceIdsArray != null) {
                for (int i = 0; i < deviceIdsArray.length(); i++) {
                    deviceIds.add(deviceIdsArray.optString(i));
                }
            }
        }

        @Override
        public final JSONObject toJson() {
            return null;
        }
    }


    /**
     * Lists compared against each event: namespaces and names by exact equality, keywords as
     * substrings of the event keyword.
     */
    public static final class ContextFilter implements JsonConvertible {
        public List<String> namespaces;
        public List<String> names;
        public List<String> keywords;

        public final void parseJson(@Nullable JSONObject json) {
            // Null input leaves all three lists null, and matching then accepts any event.
            if (json == null) {
                return;
            }
            namespaces = new ArrayList<>();
            JSONArray namespacesArray = json.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 233));
            if (namespacesArray != null) {
                for (int i = 0; i < namespacesArray.length(); i++) {
                    namespaces.add(namespacesArray.optString(i));
                }
            }

            names = new ArrayList<>();
            JSONArray namesArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 22));
            if (namesArray != null) {
                for (int i = 0; i < namesArray.length(); i++) {
                    names.add(namesArray.optString(i));
                }
            }

            keywords = new ArrayList<>();
            JSONArray keysArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 170));
            if (keysArray != null) {
                for (int i = 0; i < keysArray.length(); i++) {
                    keywords.add(keysArray.optString(i));
                }
            }
        }

        @Override
        public final JSONObject toJson() {
            return null;
        }
    }
}
