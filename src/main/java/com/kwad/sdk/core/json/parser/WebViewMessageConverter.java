/*
 * Converts the message text of a JsMessageParams between a JSONObject and the model. Reading uses
 * optString, which yields an empty string for a missing key, and also maps a JSON null to an empty
 * string, since optString reports it as the text "null". Writing puts the message only when it is
 * non-null and non-empty, into the given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsMessageHandler.JsMessageParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewMessageConverter implements JsonConverter {
   @Override
   public final void parseJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      fillWebViewMessage((JsMessageParams) jsonmodel, jsonobject);
   }

   @Override
   public final JSONObject toJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      return buildWebViewMessageJson((JsMessageParams) jsonmodel, jsonobject);
   }

   private static void fillWebViewMessage(final JsMessageParams webViewMessage,
                                          final JSONObject jsonObject) {
      // Without a source, the existing message stays.
      if (jsonObject == null) {
         return;
      }
      webViewMessage.message = jsonObject.optString(StringDecoder.decode(new byte[]{}, 111));
      // Comparing with the text of JSONObject.NULL catches the null case; a message whose text is
      // literally "null" is cleared the same way.
      if (JSONObject.NULL.toString().equals(webViewMessage.message)) {
         webViewMessage.message = "";
      }
   }

   private static JSONObject buildWebViewMessageJson(final JsMessageParams webViewMessage,
                                                     final JSONObject jsonObject) {
      JSONObject jsonObject2 = jsonObject;
      if (jsonObject == null) {
         jsonObject2 = new JSONObject();
      }
      // Empty messages are skipped, so a default model produces no entry.
      if (webViewMessage.message != null && !webViewMessage.message.equals("")) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75),
                 webViewMessage.message);
      }
      return jsonObject2;
   }
}
