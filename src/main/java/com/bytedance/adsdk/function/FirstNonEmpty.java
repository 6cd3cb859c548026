/*
 * Returns the first argument whose string form is non-empty and differs from one decoded marker
 * string, or null when no argument qualifies.
 */
package com.bytedance.adsdk.function;

import android.text.TextUtils;

import com.common.text.codec.StringDecoder;

import org.json.JSONObject;

public class FirstNonEmpty implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      if (objects == null || objects.length <= 0) {
         return null;
      }
      for(int i = 0; i < objects.length; ++i) {
         // String.valueOf turns a null element into the text "null", so null elements are tested
         // as that string.
         String v = String.valueOf(objects[i]);
         if(!TextUtils.isEmpty(v) && !TextUtils.equals(v, StringDecoder.decode(new byte[]{}, 115))) {
            return v;
         }
      }
      return null;
   }
}
