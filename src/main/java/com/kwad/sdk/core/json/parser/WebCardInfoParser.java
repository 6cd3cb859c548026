/*
 * Converts a WebCardInfo, holding flags, codes, a nested WebCardDetailInfo and extra string data,
 * to and from a JSONObject. The JsonConverter methods cast the model and call static helpers.
 * Unlike the other converters, several fields here have explicit fallbacks when reading. level,
 * detailInfo, visible, creativeId and adStyle are always written, while the remaining fields are
 * written only when nonzero, true or non-empty.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.secondary.runtime.impl.SecondaryStringDecoder;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.jsapi.model.WebCardDetailInfo;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebCardInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((WebCardInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return buildJson((WebCardInfo) model, json);

    }

    /**
     * A null jsonObject leaves every field unchanged, including the nested detailInfo.
     */
    private static void parseFields(WebCardInfo sdkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optBoolean gives false when the key is absent or the value is not a boolean.
        sdkInfo.enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 222));
        sdkInfo.code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 216));
        sdkInfo.index = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 5));
        // The fallback is parsed from a decoded string with Integer.valueOf, which throws
        // NumberFormatException if that string is not a decimal integer. The same holds for the
        // Boolean and Long fallbacks below, except that Boolean.valueOf never throws and returns
        // false for anything but true.
        sdkInfo.level = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 141),
                Integer.valueOf(StringDecoder.decode(new byte[]{}, 10)).intValue());
        // detailInfo is always replaced, even when the nested object is missing and optJSONObject
        // hands null to its parseJson.
        sdkInfo.detailInfo = new WebCardDetailInfo();
        sdkInfo.detailInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 9)));
        sdkInfo.visible = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 37),
                Boolean.valueOf(StringDecoder.decode(new byte[]{}, 211)).booleanValue());
        sdkInfo.creativeId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 146),
                Long.valueOf(SecondaryStringDecoder.decode(new byte[]{}, 131)).longValue());
        sdkInfo.extraData = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(sdkInfo.extraData)) {
            sdkInfo.extraData = "";
        }
        sdkInfo.subCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 77));
        sdkInfo.adStyle = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 254),
                Integer.valueOf(StringDecoder.decode(new byte[]{}, 55)).intValue());
        sdkInfo.ready = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 168));
        sdkInfo.active = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 37));
    }

    /**
     * Fills the given json, or a new object when it is null, and returns it.
     */
    private static JSONObject buildJson(WebCardInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // false booleans are skipped, so ready, enabled and active appear only when true.
        if (sdkInfo.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 162), sdkInfo.enabled);
        }
        if (sdkInfo.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 127), sdkInfo.code);
        }
        if (sdkInfo.index != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), sdkInfo.index);
        }
        // Written unconditionally, so a level of 0 still produces a key, unlike code or index.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 22), sdkInfo.level);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 113), sdkInfo.detailInfo);
        JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 32), sdkInfo.visible);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 183), sdkInfo.creativeId);
        if (sdkInfo.extraData != null && !sdkInfo.extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 92), sdkInfo.extraData);
        }
        if (sdkInfo.subCode != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 113), sdkInfo.subCode);
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 221), sdkInfo.adStyle);
        if (sdkInfo.ready) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 3), sdkInfo.ready);
        }
        if (sdkInfo.active) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 250), sdkInfo.active);
        }
        return json;
    }
}
