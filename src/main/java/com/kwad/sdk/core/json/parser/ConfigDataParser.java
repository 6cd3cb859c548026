/*
 * Reads and writes a DetailEvent's tag, label and three long time values to and from a JSONObject,
 * with keys produced at run time by decoder calls. parseJson and toJson only cast the model and
 * delegate to the static helpers. Reading overwrites the fields from the object, and writing skips
 * fields that are still at their default. Nothing is kept between calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.commercial.DetailEvent;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.runtime.StringDecoder;

import org.json.JSONObject;

public final class ConfigDataParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel obj, JSONObject jsonObj) {
      readFields((DetailEvent) obj, jsonObj);
   }

   @Override
   public final JSONObject toJson(JsonModel obj, JSONObject jsonObj) {
      return writeFields((DetailEvent) obj, jsonObj);
   }

   /**
    * A null jsonObj leaves the event unchanged; otherwise missing text keys give "" and missing
    * long keys give 0L.
    */
   private static void readFields(DetailEvent iObj, JSONObject jsonObj) {
      if (jsonObj != null) {
         iObj.eventTag = jsonObj.optString(StringDecoder.decode(new byte[]{}, 195));
         if (JSONObject.NULL.toString().equals(iObj.eventTag)) {
            iObj.eventTag = "";
         }

         // The three times are read independently, so duration is taken as stored and is not
         // computed from startTime and endTime.
         iObj.startTime = jsonObj.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219));
         iObj.endTime = jsonObj.optLong(StringDecoder.decode(new byte[]{}, 231));
         iObj.duration = jsonObj.optLong(StringDecoder.decode(new byte[]{}, 183));
         iObj.eventLabel = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
         if (JSONObject.NULL.toString().equals(iObj.eventLabel)) {
            iObj.eventLabel = "";
         }
      }
   }

   /**
    * Fills the given object, or a new one when it is null. Zero longs and null or empty strings
    * are left out, so an event with startTime 0 gets no entry for it.
    */
   private static JSONObject writeFields(DetailEvent iObj, JSONObject jsonObj) {
      if (jsonObj == null) {
         jsonObj = new JSONObject();
      }

      if (iObj.eventTag != null && !iObj.eventTag.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 99), iObj.eventTag);
      }

      if (iObj.startTime != 0L) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), iObj.startTime);
      }

      if (iObj.endTime != 0L) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 47), iObj.endTime);
      }

      if (iObj.duration != 0L) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 178), iObj.duration);
      }

      if (iObj.eventLabel != null && !iObj.eventLabel.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 98), iObj.eventLabel);
      }

      return jsonObj;
   }
}
