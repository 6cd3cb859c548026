/*
 * Converts a DeviceFilter.FilterConfig to and from JSON: three string lists (blockedValues,
 * allowedModels, allowedVendors) and one int, minThreshold. Parsing rebuilds each list from its
 * JSON array in turn. Serializing writes all three lists unconditionally and the int only when it
 * is non-zero. The JsonConverter overrides cast the generic model and delegate to private static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.filter.DeviceFilter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringListsJsonParser implements JsonConverter {
    private static void parseJson(DeviceFilter.FilterConfig filterConfig, JSONObject el) {
        if (el == null) {
            return;
        }
        // Each list is replaced with a fresh ArrayList before its array is read, so a missing or
        // non-array key yields an empty list, never null.
        filterConfig.blockedValues = new ArrayList();
        JSONArray optJSONArray = el.optJSONArray(StringDecoder.decode(new byte[0], 147));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Elements must be strings because opt returns the raw value. A number or a JSON
                // null in the array makes this cast throw ClassCastException, which aborts the
                // parse part-way.
                filterConfig.blockedValues.add((String) optJSONArray.opt(i));
            }
        }
        filterConfig.minThreshold = el.optInt(StringDecoder.decode(new byte[0], 83));
        filterConfig.allowedModels = new ArrayList();
        JSONArray optJSONArray2 = el.optJSONArray(StringDecoder.decode(new byte[0], 31));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                filterConfig.allowedModels.add((String) optJSONArray2.opt(i2));
            }
        }
        filterConfig.allowedVendors = new ArrayList();
        JSONArray optJSONArray3 = el.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[0], 68));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                filterConfig.allowedVendors.add((String) optJSONArray3.opt(i3));
            }
        }
    }

    private static JSONObject toJson(DeviceFilter.FilterConfig filterConfig, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 163), filterConfig.blockedValues);
        // Zero is the optInt default, so a zero threshold is left out and still parses back as 0.
        if (filterConfig.minThreshold != 0) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 254), filterConfig.minThreshold);
        }
        JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 119), filterConfig.allowedModels);
        JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 122), filterConfig.allowedVendors);
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((DeviceFilter.FilterConfig) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((DeviceFilter.FilterConfig) jsonModel, el);
    }
}
