/*
 * Converts a CrashMonitorInfo to and from JSON through its one nested monitorConfig. Reading hands
 * the nested object to MonitorConfig's own parseJson, and writing stores the model back with
 * JsonUtils.putModel. Both JsonConverter methods cast the model argument, so passing any other
 * JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorInfo;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import com.app.text.codec.StringDecoder;

import org.json.JSONObject;

public final class CrashMonitorInfoConverter implements JsonConverter {
   @Override
   public final void parseJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      fillCrashMonitorInfo((CrashMonitorInfo) jsonmodel, jsonobject);
   }

   @Override
   public final JSONObject toJson(final JsonModel jsonmodel, final JSONObject jsonobject) {
      return buildCrashMonitorInfoJson((CrashMonitorInfo) jsonmodel, jsonobject);
   }

   private static void fillCrashMonitorInfo(final CrashMonitorInfo crashMonitorInfo,
                                            final JSONObject jsonObject) {
      // A null source leaves the model untouched, including any monitorConfig already set.
      if (jsonObject == null) {
         return;
      }
      // A fresh MonitorConfig replaces the old one before parsing, so earlier values never carry
      // into the result. Whatever optJSONObject returns for the decoded key is passed on,
      // including null when the key is absent.
      crashMonitorInfo.monitorConfig = new MonitorConfig();
      crashMonitorInfo.monitorConfig.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 224)));
   }

   private static JSONObject buildCrashMonitorInfoJson(final CrashMonitorInfo crashMonitorInfo,
                                                       final JSONObject jsonObject) {
      JSONObject jsonObject2 = jsonObject;
      // Writing into the caller's object lets several converters fill one JSON; a new object is
      // made only when none is given.
      if (jsonObject == null) {
         jsonObject2 = new JSONObject();
      }
      JsonUtils.putModel(jsonObject2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195),
              crashMonitorInfo.monitorConfig);
      return jsonObject2;
   }
}
