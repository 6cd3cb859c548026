package com.bytedance.adsdk.function;

import org.json.JSONObject;

import java.util.Arrays;

// format(pattern, args...): java.util.Formatter rules; a pattern that does not fit its arguments yields null
public class Format implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length <= 0 || objects[0] == null) {
         return null;
      }
      try {
         return String.format(String.valueOf(objects[0]), Arrays.copyOfRange(objects, 1, objects.length));
      } catch (RuntimeException e) {
         return null;
      }
   }
}
