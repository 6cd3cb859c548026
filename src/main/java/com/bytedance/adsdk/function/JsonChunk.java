/*
 * Splits a JSON array given as text into groups of a given size. Each group is wrapped in an
 * object under one decoded key, and the method returns the array of those wrappers.
 */
package com.bytedance.adsdk.function;

import com.common.text.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonChunk implements ExpressionFunction {
   @Override
   public Object evaluate(JSONObject jsonObject, Object[] objects) {
      // Exactly two arguments are required, the array text and the chunk size; any other count
      // returns null.
      if (objects != null && objects.length == 2) {
         String jsonContent = String.valueOf(objects[0]);
         JSONArray chunkedArr = new JSONArray();
         try {
            JSONArray contentArr = new JSONArray(jsonContent);
            String numStr = String.valueOf(objects[1]);
            int num = Integer.parseInt(numStr);
            // A size of zero or less skips the loop and returns an empty array. Example: 5 items
            // with size 2 give chunks of 2, 2 and 1, as x takes the values 0, 2 and 4.
            for (int x = 0; num > 0 && x < contentArr.length(); x += num) {
               JSONObject chunkItem = new JSONObject();
               JSONArray chunkValues = new JSONArray();
               for (int k = 0; k < num; k++) {
                  if (x + k >= contentArr.length()) {
                     break;
                  }
                  // Elements that are not JSON objects come back from optJSONObject as null.
                  chunkValues.put(contentArr.optJSONObject(x + k));
               }
               chunkItem.put(StringDecoder.decode(new byte[]{}, 5), chunkValues);
               chunkedArr.put(chunkItem);
            }
         } catch (Throwable e) {
            // malformed input yields the chunks built so far
         }
         return chunkedArr;
      }
      return null;
   }
}
