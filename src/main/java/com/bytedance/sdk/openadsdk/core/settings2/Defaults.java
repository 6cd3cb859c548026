/*
 * Shared static defaults for the settings classes. CacheEntry reads defaultEnabled and
 * defaultTimeout, which hold Java's false and 0 unless they are assigned elsewhere.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64Decoder;

import com.encoded.strings.secondary.StringDecoder;

public class Defaults {
    public static String defaultPrefix = StringDecoder.decode(new byte[]{}, 70);
    public static String defaultSuffix = StringDecoder.decode(new byte[]{}, 166);
    public static String defaultName = Base64Decoder.decodeAndDecrypt(new byte[]{}, 11);
    public static String defaultLabel = StringDecoder.decode(new byte[]{}, 238);
    public static boolean defaultEnabled;
    public static int defaultTimeout;
}
