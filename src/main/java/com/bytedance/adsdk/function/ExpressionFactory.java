/*
 * Maps a function name to a new ExpressionFunction and can evaluate a NamedValues directly by
 * looking up its name and passing its values. The lookup has two steps. A switch on the name's
 * hash code picks a candidate, which is confirmed by an equals check against a decoded constant
 * and sets an index. A second switch turns that index into one of eight function classes. Each
 * call builds a fresh instance, so lookups share no state.
 */
package com.bytedance.adsdk.function;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.common.text.codec.StringDecoder;
import com.bytedance.adsdk.core.params.NamedValues;

public class ExpressionFactory {
   public static Object evaluate(NamedValues namedValues) {
      if (namedValues == null) {
         return null;
      } else {
         ExpressionFunction function = getFunction(namedValues.getName());
         // The function gets a null JSON object, so any function that reads that context, such as
         // JsonLookup, falls back to its default.
         return function == null ? null : function.evaluate(null, namedValues.getValues());
      }
   }

   public static ExpressionFunction getFunction(String namedValues) {
      // Null or empty names return null before any hashing.
      if (TextUtils.isEmpty(namedValues)) {
         return null;
      } else {
         ExpressionFunction expressionFunction = null;
         int index = -1;
         // The hash only narrows the choice. The equals check rejects another string that happens
         // to share the hash, leaving index at -1.
         switch (namedValues.hashCode()) {
            case 515198113:
               if (namedValues.equals(StringDecoder.decode(new byte[]{}, 40))) {
                  index = 7;
               }
               break;
            case 1052832078:
               if (namedValues.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210))) {
                  index = 3;
               }
               break;
            case 1508134777:
               if (namedValues.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45))) {
                  index = 6;
               }
               break;
            case -652088201:
               if (namedValues.equals(StringDecoder.decode(new byte[]{}, 164))) {
                  index = 5;
               }
               break;
            case 3143097:
               if (namedValues.equals(StringDecoder.decode(new byte[]{}, 123))) {
                  index = 0;
               }
               break;
            case 94642797:
               if (namedValues.equals(StringDecoder.decode(new byte[]{}, 7))) {
                  index = 4;
               }
               break;
            case 96955127:
               if (namedValues.equals(StringDecoder.decode(new byte[]{}, 8))) {
                  index = 1;
               }
               break;
            case 2056988195:
               if (namedValues.equals(StringDecoder.decode(new byte[]{}, 12))) {
                  index = 2;
               }
         }

         // Index -1 matches no case, so an unknown name leaves expressionFunction null and the
         // method returns null.
         switch(index) {
            case 0:
               expressionFunction = new Choose();
               break;
            case 1:
               expressionFunction = new FirstNonEmpty();
               break;
            case 2:
               expressionFunction = new Concat();
               break;
            case 3:
               expressionFunction = new JsonLookup();
               break;
            case 4:
               expressionFunction = new JsonChunk();
               break;
            case 5:
               expressionFunction = new Format();
               break;
            case 6:
               expressionFunction = new Substring();
               break;
            case 7:
               expressionFunction = new Compare();
         }

         return expressionFunction;
      }
   }
}
