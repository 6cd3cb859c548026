/*
 * Converts a ReflectNode.ReflectValue tree to and from JSON. Each value holds string fields for
 * type, raw value, element type, field name and class name, a list of raw value strings, and a
 * list of child values of the same type. Parsing recurses into the children through each child's
 * own parseJson, so the nesting depth follows the input. Writing omits empty strings but passes
 * both lists on every call.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.guard.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.reflect.ReflectNode;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReflectTargetParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseFields((ReflectNode.ReflectValue) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return buildJson((ReflectNode.ReflectValue) jsonModel, jsonObject);
  }

  private static void parseFields(ReflectNode.ReflectValue fields, JSONObject in) {
    if (in == null) {
      return;
    }

    fields.type = in.optString(StringDecoder.decode(new byte[]{}, 185));
    if (JSONObject.NULL.toString().equals(fields.type)) {
      fields.type = "";
    }

    fields.rawValue = in.optString(StringDecoder.decode(new byte[]{}, 104));
    if (JSONObject.NULL.toString().equals(fields.rawValue)) {
      fields.rawValue = "";
    }

    fields.elementType = in.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
    if (JSONObject.NULL.toString().equals(fields.elementType)) {
      fields.elementType = "";
    }

    // Both lists are replaced with new ones on every parse of a non-null object, so earlier
    // entries are discarded; a missing array leaves an empty list.
    fields.rawValues = new ArrayList<String>();
    JSONArray jsonArrayrawValues = in.optJSONArray(StringDecoder.decode(new byte[]{}, 214));
    if (jsonArrayrawValues != null) {
      for (int i = 0; i < jsonArrayrawValues.length(); ++i) {
        // Each element is cast to String, so an element that is not a String (a number, an object
        // or a JSON null) throws ClassCastException.
        fields.rawValues.add((String) jsonArrayrawValues.opt(i));
      }
    }

    fields.fieldName = in.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120));
    if (JSONObject.NULL.toString().equals(fields.fieldName)) {
      fields.fieldName = "";
    }

    fields.className = in.optString(StringDecoder.decode(new byte[]{}, 169));
    if (JSONObject.NULL.toString().equals(fields.className)) {
      fields.className = "";
    }

    fields.children = new ArrayList<ReflectNode.ReflectValue>();
    JSONArray jsonArraychildren = in.optJSONArray(StringDecoder.decode(new byte[]{}, 176));
    if (jsonArraychildren != null) {
      for (int i = 0; i < jsonArraychildren.length(); ++i) {
        // each child is a nested value of the same type
        ReflectNode.ReflectValue value = new ReflectNode.ReflectValue();
        // optJSONObject returns null for an element that is not an object; that null is passed to
        // the child's parseJson as is, and the child is still added to the list.
        value.parseJson(jsonArraychildren.optJSONObject(i));
        fields.children.add(value);
      }
    }
  }

  private static JSONObject buildJson(ReflectNode.ReflectValue fields, JSONObject out) {
    // A null target is replaced by a new object; otherwise the fields are added to the one given,
    // and that object is returned.
    if (out == null) {
      out = new JSONObject();
    }

    if (fields.type != null && !fields.type.equals("")) {
      JsonUtils.putValue(out, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), fields.type);
    }

    if (fields.rawValue != null && !fields.rawValue.equals("")) {
      JsonUtils.putValue(out, StringDecoder.decode(new byte[]{}, 69), fields.rawValue);
    }

    if (fields.elementType != null && !fields.elementType.equals("")) {
      JsonUtils.putValue(out, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), fields.elementType);
    }

    // rawValues and children are passed to putValue even when empty or null, unlike the string
    // fields, which are skipped when empty.
    JsonUtils.putValue(out, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), fields.rawValues);

    if (fields.fieldName != null && !fields.fieldName.equals("")) {
      JsonUtils.putValue(out, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), fields.fieldName);
    }

    if (fields.className != null && !fields.className.equals("")) {
      JsonUtils.putValue(out, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), fields.className);
    }

    JsonUtils.putValue(out, StringDecoder.decode(new byte[]{}, 213), fields.children);

    return out;
  }
}
