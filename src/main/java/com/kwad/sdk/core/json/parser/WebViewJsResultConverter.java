/*
 * Converts a WebViewJsResult to and from JSON: a success flag, a message, an error code and a
 * nested WebCardDetailInfo. The reader uses opt defaults and hands the nested object to a fresh
 * detail model. The writer leaves out false, empty and zero values but always passes the nested
 * model to putModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.strings.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.WebCardJsHandler.WebViewJsResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.jsapi.model.WebCardDetailInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewJsResultConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fillResult((WebViewJsResult) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeResult((WebViewJsResult) jsonModel, jSONObject);
  }

  /**
   * A null source leaves the result untouched, including its existing cardDetail.
   */
  private static void fillResult(WebViewJsResult webViewJsResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // optBoolean gives false when the key is missing and also accepts the strings "true" and
    // "false".
    webViewJsResult.success = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 66));
    webViewJsResult.message = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 154));
    if (JSONObject.NULL.toString().equals(webViewJsResult.message)) {
      webViewJsResult.message = "";
    }
    // A missing or non-numeric error code reads as 0, which the writer treats as no error code.
    webViewJsResult.errorCode = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 75));
    // A new detail model replaces any earlier one. Its parseJson receives null when the key is
    // missing or is not an object.
    webViewJsResult.cardDetail = new WebCardDetailInfo();
    webViewJsResult.cardDetail.parseJson(jSONObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 20)));
  }

  private static JSONObject writeResult(WebViewJsResult webViewJsResult, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Only a true flag is written. false is left out because it matches the read default, so the
    // output has no key for an unsuccessful result.
    if (webViewJsResult.success) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 46), webViewJsResult.success);
    }
    if (!(webViewJsResult.message == null || webViewJsResult.message.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 141), webViewJsResult.message);
    }
    if (webViewJsResult.errorCode != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 57), webViewJsResult.errorCode);
    }
    // cardDetail is passed with no null check, so what happens for a result that was never parsed
    // is left to JsonUtils.putModel.
    JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 42), webViewJsResult.cardDetail);
    return jSONObject;
  }
}
