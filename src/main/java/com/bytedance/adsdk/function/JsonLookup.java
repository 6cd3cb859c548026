/*
 * Looks up a string two levels deep in the context object. It takes a nested object under a
 * decoded key, then the group named by the second argument, then the value at the first argument's
 * key. If any step is missing or the result is empty, it returns the third argument instead.
 */
package com.bytedance.adsdk.function;

import android.text.TextUtils;

import com.common.text.codec.StringDecoder;

import org.json.JSONObject;

public class JsonLookup implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length != 3) {
         return null;
      }
      String defaultValue = String.valueOf(objects[2]);
      String groupKey = String.valueOf(objects[1]);
      String key = String.valueOf(objects[0]);
      // String.valueOf makes a null default the text "null", so even the fallback is never a Java
      // null.
      if (TextUtils.isEmpty(key)) return defaultValue;
      if (jsonObject == null) return defaultValue;
      JSONObject group = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 96));
      if (group == null) return defaultValue;
      JSONObject lookupTarget = group.optJSONObject(groupKey);
      if (lookupTarget == null) return defaultValue;
      String result = lookupTarget.optString(key);
      if (TextUtils.isEmpty(result)) return defaultValue;
      return result;
   }
}
