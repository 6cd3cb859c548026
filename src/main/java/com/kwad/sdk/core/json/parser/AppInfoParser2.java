/*
 * Converts an AppInfo model to and from a JSONObject field by field, with every JSON key produced
 * at run time by one of two decoder calls rather than written as a literal. The interface methods
 * parseJson and toJson only cast the generic model and hand off to readFields and writeFields,
 * which hold all the logic. Reading overwrites each field from the object and turns the text
 * "null" in string fields into an empty string. Writing adds only fields that differ from their
 * default, so the output carries just the populated values. No state is kept between calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.webview.jshandler.appdownload.AppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.text.decode.runtime.StringDecoder;

import org.json.JSONObject;

public final class AppInfoParser2 implements JsonConverter {
   @Override
   public final void parseJson(JsonModel obj, JSONObject jsonObj) {
      // The cast throws ClassCastException when the model is not an AppInfo, so callers must pass
      // that exact type; toJson has the same requirement.
      readFields((AppInfo) obj, jsonObj);
   }

   @Override
   public final JSONObject toJson(JsonModel obj, JSONObject jsonObj) {
      return writeFields((AppInfo) obj, jsonObj);
   }

   /**
    * A null jsonObj leaves the model exactly as it was rather than resetting it. Otherwise every
    * field below is overwritten, and a missing key yields the opt default: 0 for ints, "" for
    * strings and false for booleans.
    */
   private static void readFields(AppInfo iObj, JSONObject jsonObj) {
      if (jsonObj != null) {
         iObj.type = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 178));
         iObj.appName = jsonObj.optString(StringDecoder.decode(new byte[]{}, 143));
         // optString turns a JSON null value into the text "null", so this check maps it back to
         // an empty string; a real string value "null" is cleared the same way. The same guard
         // follows every string field below.
         if (JSONObject.NULL.toString().equals(iObj.appName)) {
            iObj.appName = "";
         }

         iObj.pkgName = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
         if (JSONObject.NULL.toString().equals(iObj.pkgName)) {
            iObj.pkgName = "";
         }

         iObj.version = jsonObj.optString(StringDecoder.decode(new byte[]{}, 91));
         if (JSONObject.NULL.toString().equals(iObj.version)) {
            iObj.version = "";
         }

         // Numeric fields need no guard because optInt already returns 0 for a missing key, a JSON
         // null or a value it cannot convert to int.
         iObj.versionCode = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 84));
         iObj.size = jsonObj.optInt(StringDecoder.decode(new byte[]{}, 79));
         iObj.md5 = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
         if (JSONObject.NULL.toString().equals(iObj.md5)) {
            iObj.md5 = "";
         }

         iObj.url = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13));
         if (JSONObject.NULL.toString().equals(iObj.url)) {
            iObj.url = "";
         }

         iObj.desc = jsonObj.optString(StringDecoder.decode(new byte[]{}, 238));
         if (JSONObject.NULL.toString().equals(iObj.desc)) {
            iObj.desc = "";
         }

         iObj.icon = jsonObj.optString(StringDecoder.decode(new byte[]{}, 86));
         if (JSONObject.NULL.toString().equals(iObj.icon)) {
            iObj.icon = "";
         }

         iObj.developer = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
         if (JSONObject.NULL.toString().equals(iObj.developer)) {
            iObj.developer = "";
         }

         iObj.appId = jsonObj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220));
         if (JSONObject.NULL.toString().equals(iObj.appId)) {
            iObj.appId = "";
         }

         iObj.label = jsonObj.optString(StringDecoder.decode(new byte[]{}, 237));
         if (JSONObject.NULL.toString().equals(iObj.label)) {
            iObj.label = "";
         }

         // optBoolean gives false for a missing key or a value it cannot read as a boolean, so
         // false and absent cannot be told apart after reading.
         iObj.authorized = jsonObj.optBoolean(StringDecoder.decode(new byte[]{}, 216));
         iObj.needShow = jsonObj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214));
         iObj.needAlert = jsonObj.optBoolean(StringDecoder.decode(new byte[]{}, 147));
      }
   }

   /**
    * Writes into the caller's object when one is given, so keys already in it stay and that same
    * instance is returned; only a null argument creates a new object.
    */
   private static JSONObject writeFields(AppInfo iObj, JSONObject jsonObj) {
      if (jsonObj == null) {
         jsonObj = new JSONObject();
      }

      // Each field is skipped while it holds its default (0, false, null or empty), the same value
      // the opt getters give for an absent key; for example, type 0 produces no entry, and an
      // absent key reads back as 0.
      if (iObj.type != 0) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138), iObj.type);
      }

      // The null test must come first so equals is never called on null; null and empty strings
      // are both treated as missing and left out.
      if (iObj.appName != null && !iObj.appName.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 12), iObj.appName);
      }

      if (iObj.pkgName != null && !iObj.pkgName.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 207), iObj.pkgName);
      }

      if (iObj.version != null && !iObj.version.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 149), iObj.version);
      }

      if (iObj.versionCode != 0) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 85), iObj.versionCode);
      }

      if (iObj.size != 0) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64), iObj.size);
      }

      if (iObj.md5 != null && !iObj.md5.equals("")) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), iObj.md5);
      }

      if (iObj.url != null && !iObj.url.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 249), iObj.url);
      }

      if (iObj.desc != null && !iObj.desc.equals("")) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), iObj.desc);
      }

      if (iObj.icon != null && !iObj.icon.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 251), iObj.icon);
      }

      if (iObj.developer != null && !iObj.developer.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 42), iObj.developer);
      }

      if (iObj.appId != null && !iObj.appId.equals("")) {
         JsonUtils.putValue(jsonObj, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), iObj.appId);
      }

      if (iObj.label != null && !iObj.label.equals("")) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 114), iObj.label);
      }

      // Booleans are written only when true, so a false value adds nothing to the output.
      if (iObj.authorized) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 122), iObj.authorized);
      }

      if (iObj.needShow) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 212), iObj.needShow);
      }

      if (iObj.needAlert) {
         JsonUtils.putValue(jsonObj, StringDecoder.decode(new byte[]{}, 24), iObj.needAlert);
      }

      return jsonObj;
   }
}
