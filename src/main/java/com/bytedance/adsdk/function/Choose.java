/*
 * Picks one of two values, based on a condition that is either a Boolean or text that reads as
 * "true".
 */
package com.bytedance.adsdk.function;

import org.json.JSONObject;

// choose(condition, whenTrue, whenFalse)
public class Choose implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length != 3) {
         return null;
      }
      Object condition = objects[0];
      // A non-Boolean condition goes through its text, ignoring case, so "TRUE" picks the second
      // argument while 1 or null picks the third.
      boolean chosen = condition instanceof Boolean ? (Boolean) condition : Boolean.parseBoolean(String.valueOf(condition));
      return chosen ? objects[1] : objects[2];
   }
}
