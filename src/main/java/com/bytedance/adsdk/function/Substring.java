/*
 * Extracts part of a text, using a start and an optional end that are read from the text of the
 * arguments.
 */
package com.bytedance.adsdk.function;

import org.json.JSONObject;

// substring(text, start[, end]): indexes are clamped to the text
public class Substring implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length < 2 || objects.length > 3 || objects[0] == null) {
         return null;
      }
      String text = String.valueOf(objects[0]);
      try {
         // A negative start becomes 0 and an end past the text becomes its length; a start at or
         // past the end gives "". For example, substring("hello", -2, 99) gives "hello".
         int start = Math.max(0, Integer.parseInt(String.valueOf(objects[1])));
         int end = objects.length == 3 ? Integer.parseInt(String.valueOf(objects[2])) : text.length();
         end = Math.min(end, text.length());
         return start >= end ? "" : text.substring(start, end);
      } catch (NumberFormatException e) {
         return null;
      }
   }
}
