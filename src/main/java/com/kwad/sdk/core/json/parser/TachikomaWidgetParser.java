/*
 * Converts a TkCloseInfo, whose only handled field is the int closeType, to and from a JSONObject,
 * with the key produced at run time by a decoder call. The interface methods cast the model and
 * delegate to the two static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.webview.tachikoma.action.TkCloseInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaWidgetParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel obj, JSONObject jsonObj) {
      readFields((TkCloseInfo) obj, jsonObj);
   }

   @Override
   public final JSONObject toJson(JsonModel obj, JSONObject jsonObj) {
      return writeFields((TkCloseInfo) obj, jsonObj);
   }

   private static void readFields(TkCloseInfo iObj, JSONObject jsonObj) {
      if (jsonObj != null) {
         // optInt gives 0 when the key is missing or not numeric; a null jsonObj leaves closeType
         // as it was.
         iObj.closeType = jsonObj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
      }
   }

   private static JSONObject writeFields(TkCloseInfo iObj, JSONObject jsonObj) {
      if (jsonObj == null) {
         jsonObj = new JSONObject();
      }

      // A closeType of 0 is not written, and 0 is also what an absent key reads as.
      if (iObj.closeType != 0) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), iObj.closeType);
      }

      return jsonObj;
   }
}
