/*
 * Converts an AdInfo.UnDownloadRegionConf, made of three int type codes, to and from a JSONObject,
 * with keys produced at run time by decoder calls. parseJson and toJson cast the model and
 * delegate to the static helpers. The three values are handled independently, and none depends on
 * another.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.runtime.StringDecoder;

import org.json.JSONObject;

public final class UnDownloadRegionConfParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel obj, JSONObject jsonObj) {
      readFields((AdInfo.UnDownloadRegionConf) obj, jsonObj);
   }

   @Override
   public final JSONObject toJson(JsonModel obj, JSONObject jsonObj) {
      return writeFields((AdInfo.UnDownloadRegionConf) obj, jsonObj);
   }

   /**
    * A null jsonObj leaves all three values as they were; otherwise each missing or non-numeric
    * key reads as 0.
    */
   private static void readFields(AdInfo.UnDownloadRegionConf iObj, JSONObject jsonObj) {
      if (jsonObj != null) {
         iObj.materialJumpType = jsonObj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191));
         iObj.actionBarType = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 171));
         iObj.describeBarType = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 68));
      }
   }

   private static JSONObject writeFields(AdInfo.UnDownloadRegionConf iObj, JSONObject jsonObj) {
      if (jsonObj == null) {
         jsonObj = new JSONObject();
      }

      // Each code is written only when it is non-zero, so a conf with all three at 0 adds none of
      // these keys, and materialJumpType 2 with the other two at 0 adds a single entry.
      if (iObj.materialJumpType != 0) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), iObj.materialJumpType);
      }

      if (iObj.actionBarType != 0) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), iObj.actionBarType);
      }

      if (iObj.describeBarType != 0) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 224), iObj.describeBarType);
      }

      return jsonObj;
   }
}
