/*
 * Converts the style id, type string and hide flag of an AdMatrixInfo.MatrixTag between JSON and
 * the model. Reading replaces each field using org.json defaults: 0, an empty string and false.
 * Writing emits only values that differ from those defaults, so both sides agree on what counts as
 * unset.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MatrixTagConverter implements JsonConverter {
   @Override
   public final void parseJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      fillMatrixTag((AdMatrixInfo.MatrixTag) jsonmodel, jsonobject);
   }

   @Override
   public final JSONObject toJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      return buildMatrixTagJson((AdMatrixInfo.MatrixTag) jsonmodel, jsonobject);
   }

   private static void fillMatrixTag(final AdMatrixInfo.MatrixTag matrixTag,
                                     final JSONObject jsonObject) {
      if (jsonObject == null) {
         return;
      }
      // optInt returns 0 when the key is missing or its value cannot be converted.
      matrixTag.styleId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 90));
      matrixTag.type = jsonObject.optString(StringDecoder.decode(new byte[]{}, 93));
      // A JSON null read through optString comes back as the text "null"; it is normalised to an
      // empty string.
      if (JSONObject.NULL.toString().equals(matrixTag.type)) {
         matrixTag.type = "";
      }
      // Missing or non-boolean values read as false.
      matrixTag.isHide = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220));
   }

   private static JSONObject buildMatrixTagJson(final AdMatrixInfo.MatrixTag matrixTag,
                                                final JSONObject jsonObject) {
      JSONObject jsonObject2 = jsonObject;
      if (jsonObject == null) {
         jsonObject2 = new JSONObject();
      }
      if (matrixTag.styleId != 0) {
         JsonUtils.putValue(jsonObject2, StringDecoder.decode(new byte[]{}, 54), matrixTag.styleId);
      }
      // Null and empty types are both skipped.
      if (matrixTag.type != null && !matrixTag.type.equals("")) {
         JsonUtils.putValue(jsonObject2, StringDecoder.decode(new byte[]{}, 243), matrixTag.type);
      }
      // Only true is written; false is left absent, which reads back as false.
      if (matrixTag.isHide) {
         JsonUtils.putValue(jsonObject2, StringDecoder.decode(new byte[]{}, 77), matrixTag.isHide);
      }
      return jsonObject2;
   }
}
