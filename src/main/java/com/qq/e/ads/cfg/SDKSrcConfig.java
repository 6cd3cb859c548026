/*
 * Stores one SDK source string in a static field, with plain accessors.
 */
package com.qq.e.ads.cfg;

public class SDKSrcConfig {
  public static String sdkSrc;

  public static String getSdkSrc() {
    return sdkSrc;
  }

  public static void setSdkSrc(String src) {
    sdkSrc = src;
  }
}
