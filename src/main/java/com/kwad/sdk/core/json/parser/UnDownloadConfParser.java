/*
 * Converts an AdInfo.UnDownloadConf, which holds one nested UnDownloadRegionConf, to and from a
 * JSONObject. The nested part is handed to that model's own parseJson when reading and to
 * JsonUtils.putModel when writing. Keys are produced at run time by decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.runtime.StringDecoder;

import org.json.JSONObject;

public final class UnDownloadConfParser implements JsonConverter {
   @Override
   public final void parseJson(JsonModel obj, JSONObject jsonObj) {
      readFields((AdInfo.UnDownloadConf) obj, jsonObj);
   }

   @Override
   public final JSONObject toJson(JsonModel obj, JSONObject jsonObj) {
      return writeFields((AdInfo.UnDownloadConf) obj, jsonObj);
   }

   private static void readFields(AdInfo.UnDownloadConf iObj, JSONObject jsonObj) {
      if (jsonObj != null) {
         // Every read with a non-null jsonObj replaces any earlier nested instance with a new one.
         // optJSONObject passes null when the key is absent or its value is not an object.
         iObj.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
         iObj.unDownloadRegionConf.parseJson(jsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, 181)));
      }
   }

   private static JSONObject writeFields(AdInfo.UnDownloadConf iObj, JSONObject jsonObj) {
      if (jsonObj == null) {
         jsonObj = new JSONObject();
      }

      // Unlike the scalar fields in the other parsers, the nested model is passed on without a
      // default check, including when it is null.
      JsonUtils.putModel(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), iObj.unDownloadRegionConf);
      return jsonObj;
   }
}
