/*
 * Converts the creativeId of CreativeIdHandler.CreativeIdParams to and from a JSONObject, with
 * parseJson and toJson casting the generic model and delegating to private static helpers keyed by
 * decoded strings.
 */
package com.kwad.sdk.core.json.parser;

import com.codec.strings.decode.StringDecoder;

public final class CreativeIdJsonParser implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        fromJson((com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdParams) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return toJson((com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdParams) model, json);
    }

    private static void fromJson(com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdParams obj, org.json.JSONObject json) {
	if (json==null)
{return;}
		// A null json leaves obj untouched. A missing or non-numeric value falls back to the
		// second decoded string parsed as a Long, which is built on every call.
		obj.creativeId=json.optLong(StringDecoder.decodeAndDecrypt(new byte[] {},131),new Long(com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},202)));
	}

    private static org.json.JSONObject toJson(com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdParams obj, org.json.JSONObject json) {
		// Without a target a new object is made, and creativeId is written even when it is zero.
		if(json==null){json=new org.json.JSONObject();}

		com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[] {},85), obj.creativeId);
		return json;
    }
}
