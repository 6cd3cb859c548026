/*
 * Reads and writes an AdVideoPreCacheConfig against a JSONObject; the config holds a cache size
 * and a continue-loading flag. The public converter methods cast the model and delegate to static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class AdVideoPreCacheConfigJsonParser implements com.kwad.sdk.core.JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseFromJson((AdVideoPreCacheConfig) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((AdVideoPreCacheConfig) jsonModel, jSONObject);
  }

  private static void parseFromJson(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // The fallback size comes from parsing a decoded string with new Integer. This parse runs on
    // every call, even when the key is present, and throws NumberFormatException if that text is
    // not a whole number.
    adVideoPreCacheConfig.adVideoPreCacheSize = jSONObject.optInt(StringDecoder.decode(new byte[] {  }, (int) ']'), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, 169)).intValue());
    adVideoPreCacheConfig.continueLoadingAll = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {  }, (int) 'R'));
  }

  private static JSONObject toJson(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // The size is written every time, zero included. The flag below is written only when true, so
    // a false flag leaves no key.
    com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) 26), adVideoPreCacheConfig.adVideoPreCacheSize);
    if (adVideoPreCacheConfig.continueLoadingAll) {
      com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {  }, (int) 184), adVideoPreCacheConfig.continueLoadingAll);
    }
    return jSONObject;
  }
}
