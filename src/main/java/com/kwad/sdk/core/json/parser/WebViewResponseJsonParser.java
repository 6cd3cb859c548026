/*
 * Converts a ResourceInfo, which holds a status code, a content encoding, a content type, a url
 * and a nested WebViewResponseDetailInfo, between the model and a JSONObject. The JsonConverter
 * methods cast to ResourceInfo and delegate to private static helpers. On read, text fields have a
 * JSON null turned into an empty string. On write, any field that is 0, null or empty is left out.
 * The nested detail goes through its own parseJson on read and JsonUtils.putModel on write.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.text.codec.impl.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.preload.model.ResourceInfo;
import com.kwad.sdk.core.webview.preload.model.WebViewResponseDetailInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewResponseJsonParser implements JsonConverter {

  private static void parseFromJson(
          ResourceInfo resourceInfo, JSONObject jsonObject) {
    // Null input returns before any field, including detailInfo, is touched.
    if (jsonObject == null) {
      return;
    }

    // A missing or non-numeric status reads as 0, which toJson then treats as unset.
    resourceInfo.status = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 99));
    // optString maps a JSON null to "null", and the check below resets it to "".
    resourceInfo.contentEncoding = jsonObject.optString(TextDecoder.decode(new byte[]{}, 144));
    if (JSONObject.NULL.toString().equals(resourceInfo.contentEncoding)) {
      resourceInfo.contentEncoding = "";
    }
    resourceInfo.contentType =
            jsonObject.optString(StringDecoder.decode(new byte[]{}, 148));
    if (JSONObject.NULL.toString().equals(resourceInfo.contentType)) {
      resourceInfo.contentType = "";
    }
    resourceInfo.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 195));
    if (JSONObject.NULL.toString().equals(resourceInfo.url)) {
      resourceInfo.url = "";
    }
    // detailInfo is rebuilt on every parse, and when the nested value is absent or not an object,
    // optJSONObject gives null to its parseJson.
    resourceInfo.detailInfo = new WebViewResponseDetailInfo();
    resourceInfo.detailInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 195)));
  }

  private static JSONObject toJson(ResourceInfo resourceInfo, JSONObject jsonObject) {
    // Writes into the caller's object when one is given and returns it, while null starts a new
    // object.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    if (resourceInfo.status != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 237), resourceInfo.status);
    }
    if (resourceInfo.contentEncoding != null && !resourceInfo.contentEncoding.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 180),
              resourceInfo.contentEncoding);
    }
    if (resourceInfo.contentType != null && !resourceInfo.contentType.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 230), resourceInfo.contentType);
    }
    if (resourceInfo.url != null && !resourceInfo.url.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 181), resourceInfo.url);
    }
    // detailInfo is handed to putModel without the null or empty checks used for the fields above.
    JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 68),
            resourceInfo.detailInfo);
    return jsonObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast requires a ResourceInfo, and any other model throws ClassCastException.
    parseFromJson((ResourceInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel,
                                 JSONObject jsonObject) {
    return toJson((ResourceInfo) jsonModel,
            jsonObject);
  }
}
