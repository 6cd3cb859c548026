/*
 * Holds a mutable pair of floats that defaults to 1 and 1, with an exact-equality check and a
 * setter that replaces both values at once.
 */
package com.bytedance.adsdk.lottie.keyframe;

import com.common.text.codec.StringDecoder;

public class FloatPair {
   private float first;
   private float second;

   public FloatPair() {
      this(1.0F, 1.0F);
   }

   public FloatPair(float first, float second) {
      this.first = first;
      this.second = second;
   }

   public float getFirst() {
      return this.first;
   }

   public float getSecond() {
      return this.second;
   }

   public boolean matches(float first, float second) {
      // The comparison uses exact ==, so values that differ only by rounding do not match, and NaN
      // never matches.
      return this.first == first && this.second == second;
   }

   public void setValues(float first, float second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public String toString() {
      return this.getFirst() + StringDecoder.decode(new byte[]{-8}, 84) + this.getSecond();
   }
}
