/*
 * Moves the URL, version name, numeric version code and digest string of an
 * AdMatrixInfo.MatrixTemplate between a JSONObject and the model. Parsing sets all four fields
 * every time, turning absent keys into empty strings or 0 and JSON nulls into empty strings.
 * Building then writes back only non-empty strings and a non-zero code. Each key name is produced
 * at its call site by a decoder helper, and toJson adds to a caller-supplied object rather than
 * replacing it.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MatrixTemplateConverter implements JsonConverter {
   @Override
   public final void parseJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      fillMatrixTemplate((AdMatrixInfo.MatrixTemplate) jsonmodel, jsonobject);
   }

   @Override
   public final JSONObject toJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      return buildMatrixTemplateJson((AdMatrixInfo.MatrixTemplate) jsonmodel, jsonobject);
   }

   private static void fillMatrixTemplate(final AdMatrixInfo.MatrixTemplate matrixTemplate,
                                          final JSONObject jsonObject) {
      // Null input leaves every template field as it was.
      if (jsonObject == null) {
         return;
      }
      matrixTemplate.templateUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 57));
      // The three string fields repeat this check because optString reports a JSON null as the
      // text "null".
      if (JSONObject.NULL.toString().equals(matrixTemplate.templateUrl)) {
         matrixTemplate.templateUrl = "";
      }
      matrixTemplate.templateVersion = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
      if (JSONObject.NULL.toString().equals(matrixTemplate.templateVersion)) {
         matrixTemplate.templateVersion = "";
      }
      // optLong gives 0 when the key is absent, and building then treats 0 as no version code.
      matrixTemplate.templateVersionCode = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 150));
      matrixTemplate.templateMd5 = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
      if (JSONObject.NULL.toString().equals(matrixTemplate.templateMd5)) {
         matrixTemplate.templateMd5 = "";
      }
   }

   private static JSONObject buildMatrixTemplateJson(final AdMatrixInfo.MatrixTemplate matrixTemplate,
                                                     final JSONObject jsonObject) {
      JSONObject jsonObject2 = jsonObject;
      // A new object is made only when no target is supplied.
      if (jsonObject == null) {
         jsonObject2 = new JSONObject();
      }
      if (matrixTemplate.templateUrl != null && !matrixTemplate.templateUrl.equals("")) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135),
                 matrixTemplate.templateUrl);
      }
      if (matrixTemplate.templateVersion != null && !matrixTemplate.templateVersion.equals("")) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141),
                 matrixTemplate.templateVersion);
      }
      // A version code of 0 is omitted, e.g. code 0 with a version name set writes only the name.
      if (matrixTemplate.templateVersionCode != 0) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76),
                 matrixTemplate.templateVersionCode);
      }
      if (matrixTemplate.templateMd5 != null && !matrixTemplate.templateMd5.equals("")) {
         JsonUtils.putValue(jsonObject2, StringDecoder.decode(new byte[]{}, 94),
                 matrixTemplate.templateMd5);
      }
      return jsonObject2;
   }
}
