/*
 * Converts a WebCardDetailInfo, which holds a result code, a url and a nested WebViewPageInfo, to
 * and from a JSONObject. Parsing fills the flat fields directly and hands the nested object to
 * WebViewPageInfo.parseJson. Serializing writes the flat fields when they are set and passes the
 * page info to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.text.codec.impl.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.jsapi.model.WebCardDetailInfo;
import com.kwad.sdk.core.webview.jsapi.model.WebViewPageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewDataJsonParser implements JsonConverter {

  private static void parseFromJson(
      WebCardDetailInfo webCardDetailInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }

    // optInt gives 0 when the result code is missing.
    webCardDetailInfo.resultCode =
        jsonObject.optInt(TextDecoder.decode(new byte[]{}, 106));
    webCardDetailInfo.url = jsonObject.optString(StringDecoder.decode(new byte[]{}, 163));
    if (JSONObject.NULL.toString().equals(webCardDetailInfo.url)) {
      webCardDetailInfo.url = "";
    }
    // A new WebViewPageInfo replaces any previous one on each parse, even when the nested key is
    // missing, in which case optJSONObject passes null to its parseJson.
    webCardDetailInfo.pageInfo = new WebViewPageInfo();
    webCardDetailInfo.pageInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 17)));
  }

  private static JSONObject toJson(WebCardDetailInfo webCardDetailInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    // The result code and url are omitted when they are 0 or empty, which matches the parse
    // defaults.
    if (webCardDetailInfo.resultCode != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 51), webCardDetailInfo.resultCode);
    }
    if (webCardDetailInfo.url != null && !webCardDetailInfo.url.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 107), webCardDetailInfo.url);
    }
    // Unlike the flat fields, pageInfo is passed on here without a check, so how it is handled is
    // up to putModel.
    JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 250),
        webCardDetailInfo.pageInfo);
    return jsonObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseFromJson((WebCardDetailInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel,
                                 JSONObject jsonObject) {
    return toJson((WebCardDetailInfo) jsonModel,
        jsonObject);
  }
}
