/*
 * Joins the text of all arguments in order into one string; with no arguments it returns null
 * rather than an empty string.
 */
package com.bytedance.adsdk.function;

import org.json.JSONObject;

// concat(a, b, ...): the arguments' text joined; null arguments add nothing
public class Concat implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length <= 0) {
         return null;
      }
      StringBuilder builder = new StringBuilder();
      for (Object o : objects) {
         if (o != null) {
            // Each value is appended through its toString, so 2 followed by "x" gives "2x".
            builder.append(o);
         }
      }
      return builder.toString();
   }
}
