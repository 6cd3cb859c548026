/*
 * Converts an EndTopToolBarInfo's two string fields, a call button description and a reward icon
 * URL, to and from a JSONObject. parseJson and toJson cast the generic model and delegate to
 * static helpers. Missing keys and JSON nulls both end up as empty strings, and empty or null
 * strings are never written. A cleared field therefore disappears from the output instead of being
 * serialized as an empty value.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.secondary.runtime.impl.SecondaryStringDecoder;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class EndTopToolBarInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return buildJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, json);

    }

    private static void parseFields(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo sdkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optString gives an empty string for a missing key and the text null for a JSON null. The
        // check below turns the latter into an empty string too.
        sdkInfo.callButtonDescription = jsonObject.optString(StringDecoder.decode(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(sdkInfo.callButtonDescription)) {
            sdkInfo.callButtonDescription = "";
        }
        sdkInfo.rewardIconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(sdkInfo.rewardIconUrl)) {
            sdkInfo.rewardIconUrl = "";
        }
    }

    /**
     * The caller's json is extended and returned, or a new object is created when it is null.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Checking for null before equals avoids a NullPointerException on fields that were never
        // parsed.
        if (sdkInfo.callButtonDescription != null && !sdkInfo.callButtonDescription.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 46), sdkInfo.callButtonDescription);
        }
        if (sdkInfo.rewardIconUrl != null && !sdkInfo.rewardIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 116), sdkInfo.rewardIconUrl);
        }
        return json;
    }
}
