/*
 * Holds the lower and upper item-count bounds for a cache. The constructor enforces that the
 * maximum is not below the minimum. Both factories pass a two-day expiry in milliseconds.
 */
package com.bytedance.sdk.component.cache.policy;

import com.app.strings.codec.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CachePolicy {
  private int maxCount;
  private int minCount;

  /**
   * Throws IllegalStateException when max < min; equal bounds such as (5, 5) are accepted.
   */
  public CachePolicy(int min, int max, long expire) {
    if (max < min) {
      throw new IllegalStateException(StringDecoder.decode(new byte[] {}, 141));
    }
    this.minCount = min;
    this.maxCount = max;
  }

  public static CachePolicy createDefault() {
    // Bounds of 1 to 100 items.
    return new CachePolicy(1, 100, TimeUnit.DAYS.toMillis(2));
  }

  public int getMaxCount() {
    return this.maxCount;
  }

  public int getMinCount() {
    return this.minCount;
  }

  public static CachePolicy create(int count, int maxCount) {
    return new CachePolicy(count, maxCount, TimeUnit.DAYS.toMillis(2));
  }
}
