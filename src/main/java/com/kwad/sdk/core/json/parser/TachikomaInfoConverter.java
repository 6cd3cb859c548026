/*
 * Maps the single enabled flag of a DataInfo to and from a JSONObject. Parsing sets it from
 * optBoolean, so a missing or non-boolean value gives false. Building writes the flag only when it
 * is true, leaving false as an absent key that reads back the same.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.webview.tachikoma.action.DataInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoConverter implements JsonConverter {
   @Override
   public final void parseJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      fillTachikomaInfo((DataInfo) jsonmodel, jsonobject);
   }

   @Override
   public final JSONObject toJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      return buildTachikomaInfoJson((DataInfo) jsonmodel, jsonobject);
   }

   private static void fillTachikomaInfo(final DataInfo dataInfo, final JSONObject jsonObject) {
      // A null source keeps the current flag.
      if (jsonObject == null) {
         return;
      }
      dataInfo.enabled = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228));
   }

   private static JSONObject buildTachikomaInfoJson(final DataInfo dataInfo,
                                                    final JSONObject jsonObject) {
      JSONObject jsonObject2 = jsonObject;
      // Writes go into the caller's object when one is given, otherwise into a new one.
      if (jsonObject == null) {
         jsonObject2 = new JSONObject();
      }
      if (dataInfo.enabled) {
         JsonUtils.putValue(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48),
                 dataInfo.enabled);
      }
      return jsonObject2;
   }
}
