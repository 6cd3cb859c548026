/*
 * Converts AdInfo.H5Config to and from a JSONObject through the same cast-and-delegate pattern,
 * with every key taken from a decoded string. Reading fills each field from json using the optInt,
 * optString or optBoolean defaults. Writing skips fields at their default, so the output holds
 * only set values, apart from deeplinkOptimizeSwitch.
 */
package com.kwad.sdk.core.json.parser;

public final class H5ConfigJsonParser implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        fromJson((com.kwad.sdk.core.response.model.AdInfo.H5Config) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel model, org.json.JSONObject json) {
        return toJson((com.kwad.sdk.core.response.model.AdInfo.H5Config) model, json);
    }

    private static void fromJson(com.kwad.sdk.core.response.model.AdInfo.H5Config obj, org.json.JSONObject json) {
	if (json==null)
{return;}
		// Missing or non-numeric values read as 0, matching the zero check in toJson that omits
		// them.
		obj.apiMisTouch=json.optInt(com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},136));
		obj.apiAdTag=json.optInt(app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[] {},177));
		obj.apiBreathLamp=json.optInt(com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},227));
		// A missing key yields the empty string, the same value toJson leaves out.
		obj.tagTip=json.optString(com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},25));
		// optString turns a JSON null into the text "null"
		if (org.json.JSONObject.NULL.toString().equals(obj.tagTip)) {
			obj.tagTip="";
		}

		obj.aggregateMiddlePageShowPathSwitch=json.optBoolean(com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},184));
		// Unlike the other flag, the fallback here is a Boolean parsed from a decoded string, true
		// only if that string equals "true" ignoring case.
		obj.deeplinkOptimizeSwitch=json.optBoolean(app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[] {},75),new Boolean(app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[] {},248)));
	}

    private static org.json.JSONObject toJson(com.kwad.sdk.core.response.model.AdInfo.H5Config obj, org.json.JSONObject json) {
		if(json==null){json=new org.json.JSONObject();}

		if (obj.apiMisTouch!=0)
		com.kwad.sdk.utils.JsonUtils.putValue(json, app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[] {},213), obj.apiMisTouch);
		if (obj.apiAdTag!=0)
		com.kwad.sdk.utils.JsonUtils.putValue(json, app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[] {},106), obj.apiAdTag);
		if (obj.apiBreathLamp!=0)
		com.kwad.sdk.utils.JsonUtils.putValue(json, com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},202), obj.apiBreathLamp);
		if (obj.tagTip!=null&&!obj.tagTip.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},108), obj.tagTip);
		}

		if (obj.aggregateMiddlePageShowPathSwitch) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, app.codec.Base64DecoderKt.decodeAndDecrypt(new byte[] {},57), obj.aggregateMiddlePageShowPathSwitch);
		}

		// Written even when false, because reading it back without the key would give the decoded
		// fallback rather than false.
		com.kwad.sdk.utils.JsonUtils.putValue(json, com.codec.strings.decode.StringDecoder.decodeAndDecrypt(new byte[] {},159), obj.deeplinkOptimizeSwitch);
		return json;
    }
}
