/*
 * Converts a JsCommand.WebViewResult between JSON and the model: two int codes, a long costTime
 * and a boolean isSuccess, each under a decoded key. The JsonConverter methods cast the model and
 * call static helpers. Parsing assigns every field, using 0, 0L or false when a key is missing.
 * Writing emits only values that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsCommand;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewResultParser implements JsonConverter
{
    private static void parseFields(JsCommand.WebViewResult webviewresult, JSONObject jsonobject)
    {
        // With null json, the result object keeps all its current values.
        if (jsonobject == null) {
            return;
        }
        webviewresult.errorCode = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 50));
        webviewresult.resultCode = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 84));
        // costTime is read with optLong, so durations beyond the int range are kept. Absence gives
        // 0L.
        webviewresult.costTime = jsonobject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));
        webviewresult.isSuccess = jsonobject.optBoolean(StringDecoder.decode(new byte[]{}, 17));
    }

    private static JSONObject toJson(JsCommand.WebViewResult webviewresult, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Each field is written only when it differs from its default. For example, errorCode 0,
        // resultCode 1, costTime 0 and isSuccess false produce a single resultCode entry.
        if (webviewresult.errorCode != 0)
        {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), webviewresult.errorCode);
        }
        if (webviewresult.resultCode != 0)
        {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), webviewresult.resultCode);
        }
        if (webviewresult.costTime != 0L)
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 1), webviewresult.costTime);
        }
        if (webviewresult.isSuccess)
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 114), webviewresult.isSuccess);
        }
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // The cast throws ClassCastException unless the model is a JsCommand.WebViewResult.
        WebViewResultParser.parseFields((JsCommand.WebViewResult)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return WebViewResultParser.toJson((JsCommand.WebViewResult)jsonmodel, jsonobject);
    }
}
