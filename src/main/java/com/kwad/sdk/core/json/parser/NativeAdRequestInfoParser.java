/*
 * Converts a StatusInfo.NativeAdRequestInfo to and from JSON by nesting its
 * StatusInfo.NativeAdStyleControl under one decoded key. The JsonConverter methods cast the model
 * and call static helpers. The nested object's own parseJson reads its fields.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdRequestInfoParser implements JsonConverter
{
    private static void parseFields(StatusInfo.NativeAdRequestInfo nativeadrequestinfo, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        // Each non-null input installs a fresh NativeAdStyleControl and discards the old one. If
        // the value under the key is missing or not an object, optJSONObject returns null and that
        // null reaches parseJson.
        nativeadrequestinfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeadrequestinfo.nativeAdStyleControl.parseJson(jsonobject.optJSONObject(StringDecoder.decode(new byte[]{}, 75)));
    }

    private static JSONObject toJson(StatusInfo.NativeAdRequestInfo nativeadrequestinfo, JSONObject jsonobject)
    {
        if (jsonobject == null)
        {
            // A caller-supplied object is filled in place and returned, so the entry can be added
            // to an existing JSONObject.
            jsonobject = new JSONObject();
        }
        JsonUtils.putJsonModel(jsonobject, StringDecoder.decode(new byte[]{}, 202), nativeadrequestinfo.nativeAdStyleControl);
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        NativeAdRequestInfoParser.parseFields((StatusInfo.NativeAdRequestInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // The cast fails with ClassCastException for any model other than
        // StatusInfo.NativeAdRequestInfo.
        return NativeAdRequestInfoParser.toJson((StatusInfo.NativeAdRequestInfo)jsonmodel, jsonobject);
    }
}
