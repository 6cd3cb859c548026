/*
 * Describes one animation keyframe: start and end values, the frame range they span, and either
 * one interpolator or separate x and y interpolators. On first use, frame numbers become progress
 * fractions of the whole composition and are cached. Start and end values read as float or int are
 * cached the same way. Each cache starts at a sentinel and is filled by its getter. A keyframe
 * with no composition, built from values alone or through createKeyframe, covers the full 0 to 1
 * progress range.
 */
package com.bytedance.adsdk.lottie.keyframe;

import app.codec.Base64DecoderKt;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.common.text.codec.StringDecoder;
import com.airbnb.lottie.LottieComposition;
import com.bytedance.component.sdk.annotation.FloatRange;

public class Keyframe2<T> {
   // sentinel values mark caches that are not filled yet
   private float cachedStartFloat;
   private float cachedEndFloat;
   private int cachedStartInt;
   private int cachedEndInt;
   private float startProgress;
   private float endProgress;
   public final Interpolator interpolator;
   public final Interpolator xInterpolator;
   public final Interpolator yInterpolator;
   public final float startFrame;
   /**
    * endFrame may be null, in which case getEndProgress treats the keyframe as running to 1.0.
    */
   public Float endFrame;
   public final T startValue;
   public T endValue;
   public PointF pathStart;
   public PointF pathEnd;
   private final LottieComposition composition;

   public Keyframe2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      // If a start or end value actually equals a sentinel, its getter re-reads the value on every
      // call, which returns the same result.
      this.cachedStartFloat = -3.9876458E6F;
      this.cachedEndFloat = -3.9876458E6F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      // Float.MIN_VALUE is the smallest positive float and marks both progress caches as not yet
      // computed.
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.pathStart = null;
      this.pathEnd = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * With split x and y interpolators, the single interpolator stays null.
    */
   public Keyframe2(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.cachedStartFloat = -3.9876458E6F;
      this.cachedEndFloat = -3.9876458E6F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.pathStart = null;
      this.pathEnd = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.cachedStartFloat = -3.9876458E6F;
      this.cachedEndFloat = -3.9876458E6F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.pathStart = null;
      this.pathEnd = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Static keyframe: the same value at start and end, no composition, and frames from
    * Float.MIN_VALUE to Float.MAX_VALUE.
    */
   public Keyframe2(T value) {
      this.cachedStartFloat = -3.9876458E6F;
      this.cachedEndFloat = -3.9876458E6F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.pathStart = null;
      this.pathEnd = null;
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * Used by createKeyframe. It matches the single-value constructor except that start and end
    * values may differ.
    */
   private Keyframe2(T startValue, T endValue) {
      this.cachedStartFloat = -3.9876458E6F;
      this.cachedEndFloat = -3.9876458E6F;
      this.cachedStartInt = 784923401;
      this.cachedEndInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.pathStart = null;
      this.pathEnd = null;
      this.composition = null;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * A hold keyframe has no interpolator of any kind, which is always the case for the two
    * constructors that take values only.
    */
   public boolean isHold() {
      return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
   }

   public int getStartInt() {
      if (this.cachedStartInt == 784923401) {
         // This unboxing cast throws ClassCastException if startValue is not an Integer, and
         // NullPointerException if it is null.
         this.cachedStartInt = (Integer)this.startValue;
      }

      return this.cachedStartInt;
   }

   public float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            // Example: startFrame 30, composition start frame 0 and 120 duration frames give (30 -
            // 0) / 120 = 0.25.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
         }

         return this.startProgress;
      }
   }

   public float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float startProgress = this.getStartProgress();
               // Continuing the example, endFrame 60 adds (60 - 30) / 120 = 0.25, so endProgress
               // is 0.5.
               float endProgressFromFrames = (this.endFrame - this.startFrame) / this.composition.getDurationFrames();
               this.endProgress = startProgress + endProgressFromFrames;
            }
         }

         return this.endProgress;
      }
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecoder.decode(new byte[0], 161));
      sb.append(this.startValue);
      sb.append(StringDecoder.decode(new byte[0], 136));
      sb.append(this.endValue);
      sb.append(StringDecoder.decode(new byte[0], 78));
      sb.append(this.startFrame);
      sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 179));
      sb.append(this.endFrame);
      sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 172));
      sb.append(this.interpolator);
      sb.append('}');
      return sb.toString();
   }

   public float getEndFloat() {
      if (this.cachedEndFloat == -3.9876458E6F) {
         // Like the int getters, this cast requires endValue to be a non-null Float.
         this.cachedEndFloat = (Float)this.endValue;
      }

      return this.cachedEndFloat;
   }

   public int getEndInt() {
      if (this.cachedEndInt == 784923401) {
         this.cachedEndInt = (Integer)this.endValue;
      }

      return this.cachedEndInt;
   }

   public Keyframe2<T> createKeyframe(T startValue, T endValue) {
      // The new keyframe takes none of this one's composition, frames or interpolators, so it is a
      // hold keyframe covering the full range.
      return new Keyframe2<>(startValue, endValue);
   }

   public float getStartFloat() {
      if (this.cachedStartFloat == -3.9876458E6F) {
         this.cachedStartFloat = (Float)this.startValue;
      }

      return this.cachedStartFloat;
   }

   public boolean containsProgress(@FloatRange(
         from = 0.0,
         to = 1.0
   ) float progress) {
      // The range is half-open, so adjacent keyframes that share a boundary do not both claim it.
      // With the example above, 0.25 is contained and 0.5 is not.
      return progress >= this.getStartProgress() && progress < this.getEndProgress();
   }
}
