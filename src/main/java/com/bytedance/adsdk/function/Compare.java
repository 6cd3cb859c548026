package com.bytedance.adsdk.function;

import org.json.JSONObject;

// compare(a, b): -1, 0 or 1; as numbers when both read as numbers, else as text
public class Compare implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length != 2) {
         return null;
      }
      String a = String.valueOf(objects[0]);
      String b = String.valueOf(objects[1]);
      try {
         return Integer.signum(Double.compare(Double.parseDouble(a), Double.parseDouble(b)));
      } catch (NumberFormatException notNumbers) {
         return Integer.signum(a.compareTo(b));
      }
   }
}
