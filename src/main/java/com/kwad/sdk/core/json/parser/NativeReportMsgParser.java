/*
 * Converts a NativeAdMonitor.NativeReportMsg between JSON and the model: an int state plus two
 * strings, containerType and containerName, each under a decoded key. parseJson and toJson cast
 * the model and call static helpers. Parsing assigns all three fields and turns the text "null"
 * into an empty string. Writing leaves out a zero state and any null or empty string.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.components.ad.nativead.monitor.NativeAdMonitor;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeReportMsgParser implements JsonConverter
{
    private static void parseFields(NativeAdMonitor.NativeReportMsg nativereportmsg, JSONObject jsonobject)
    {
        // Null input leaves state, containerType and containerName as they were.
        if (jsonobject == null) {
            return;
        }
        // state falls back to 0 when its key is missing or holds a value optInt cannot convert.
        nativereportmsg.state = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 176));
        nativereportmsg.containerType = jsonobject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229));
        // A string field whose value equals JSONObject.NULL.toString(), that is "null", is stored
        // as "". A missing key already yields "" from optString.
        if (JSONObject.NULL.toString().equals(nativereportmsg.containerType)) {
            nativereportmsg.containerType = "";
        }
        nativereportmsg.containerName = jsonobject.optString(StringDecoder.decode(new byte[]{}, 87));
        if (JSONObject.NULL.toString().equals(nativereportmsg.containerName)) {
            nativereportmsg.containerName = "";
        }
    }

    private static JSONObject toJson(NativeAdMonitor.NativeReportMsg nativereportmsg, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // A state of 0 is not written, so output for a zero state carries no state key.
        if (nativereportmsg.state != 0)
        {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), nativereportmsg.state);
        }
        // Null and empty strings are both treated as unset and skipped. For example, containerType
        // "" with containerName "feed" writes only the containerName entry.
        if ((nativereportmsg.containerType != null) && (!nativereportmsg.containerType.equals("")))
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 142), nativereportmsg.containerType);
        }
        if ((nativereportmsg.containerName != null) && (!nativereportmsg.containerName.equals("")))
        {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), nativereportmsg.containerName);
        }
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // Throws ClassCastException for a model other than NativeAdMonitor.NativeReportMsg.
        NativeReportMsgParser.parseFields((NativeAdMonitor.NativeReportMsg)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return NativeReportMsgParser.toJson((NativeAdMonitor.NativeReportMsg)jsonmodel, jsonobject);
    }
}
