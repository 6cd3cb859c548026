/*
 * Maps a ThirdPartyInfo's id, tag and interest text and its int age and gender values to and from
 * a JSONObject, with keys produced at run time by two decoder calls. parseJson and toJson only
 * cast the model and delegate to the static helpers. Reading overwrites all five fields and clears
 * the text "null" from string fields. Writing emits only non-default fields into the given object
 * or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.ThirdPartyInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.runtime.StringDecoder;

import org.json.JSONObject;

public final class ThirdPartyInfoParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel obj, JSONObject jsonObj) {
      readFields((ThirdPartyInfo) obj, jsonObj);
   }

   @Override
   public final JSONObject toJson(JsonModel obj, JSONObject jsonObj) {
      return writeFields((ThirdPartyInfo) obj, jsonObj);
   }

   /**
    * Does nothing when jsonObj is null, so earlier values survive.
    */
   private static void readFields(ThirdPartyInfo iObj, JSONObject jsonObj) {
      if (jsonObj != null) {
         iObj.thirdId = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
         // optString reports a JSON null as the text "null"; resetting it to "" keeps a single
         // empty form for missing text.
         if (JSONObject.NULL.toString().equals(iObj.thirdId)) {
            iObj.thirdId = "";
         }

         iObj.thirdTag = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230));
         if (JSONObject.NULL.toString().equals(iObj.thirdTag)) {
            iObj.thirdTag = "";
         }

         // Age and gender read as 0 when they are missing or not numeric, so a stored 0 cannot be
         // told apart from an absent value.
         iObj.thirdAge = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 47));
         iObj.thirdGender = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 238));
         iObj.thirdInterest = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
         if (JSONObject.NULL.toString().equals(iObj.thirdInterest)) {
            iObj.thirdInterest = "";
         }
      }
   }

   /**
    * Returns the object it wrote into, which is the caller's instance when one was given.
    */
   private static JSONObject writeFields(ThirdPartyInfo iObj, JSONObject jsonObj) {
      if (jsonObj == null) {
         jsonObj = new JSONObject();
      }

      if (iObj.thirdId != null && !iObj.thirdId.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 96), iObj.thirdId);
      }

      if (iObj.thirdTag != null && !iObj.thirdTag.equals("")) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), iObj.thirdTag);
      }

      // An age or gender of 0 is omitted; for example, thirdAge 0 adds no entry while thirdAge 25
      // adds one.
      if (iObj.thirdAge != 0) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), iObj.thirdAge);
      }

      if (iObj.thirdGender != 0) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 123), iObj.thirdGender);
      }

      if (iObj.thirdInterest != null && !iObj.thirdInterest.equals("")) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), iObj.thirdInterest);
      }

      return jsonObj;
   }
}
