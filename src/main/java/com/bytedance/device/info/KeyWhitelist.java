/*
 * Holds a fixed set of string keys, built once when the class initializes and handed out by
 * getKeys. The set is a HashSet, so iteration order does not follow insertion order, and a
 * constant added twice keeps a single entry.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public final class KeyWhitelist {

    /**
     * Filled only in the static initializer. getKeys returns this same instance, so a caller that
     * modifies it changes what every later caller sees.
     */
    private static final Set<String> keys;

    static {
        // There are 33 add calls. If any two decoded constants are equal, the set holds fewer than
        // 33 entries.
        keys = new HashSet<String>();
        keys.add(StringDecoder.decode(new byte[]{}, 249));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 152));
        keys.add(StringDecoder.decode(new byte[]{}, 233));
        keys.add(StringDecoder.decode(new byte[]{}, 33));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 7));
        keys.add(StringDecoder.decode(new byte[]{}, 103));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 169));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 190));
        keys.add(StringDecoder.decode(new byte[]{}, 96));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 122));
        keys.add(StringDecoder.decode(new byte[]{}, 68));
        keys.add(StringDecoder.decode(new byte[]{}, 161));
        keys.add(StringDecoder.decode(new byte[]{}, 105));
        keys.add(StringDecoder.decode(new byte[]{}, 155));
        keys.add(StringDecoder.decode(new byte[]{}, 1));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 68));
        keys.add(StringDecoder.decode(new byte[]{}, 76));
        keys.add(StringDecoder.decode(new byte[]{}, 87));
        keys.add(StringDecoder.decode(new byte[]{}, 115));
        keys.add(StringDecoder.decode(new byte[]{}, 185));
        keys.add(StringDecoder.decode(new byte[]{}, 39));
        keys.add(StringDecoder.decode(new byte[]{}, 217));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 208));
        keys.add(StringDecoder.decode(new byte[]{}, 194));
        keys.add(StringDecoder.decode(new byte[]{}, 7));
        keys.add(StringDecoder.decode(new byte[]{}, 32));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 103));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 78));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 25));
        keys.add(StringDecoder.decode(new byte[]{}, 180));
        keys.add(StringDecoder.decode(new byte[]{}, 190));
        keys.add(StringDecoder.decode(new byte[]{}, 120));
        keys.add(Base64DecoderKt.decode(new byte[]{}, 54));
    }

    /**
     * Lookups through contains on this set are hash-based and match only exact, case-sensitive
     * strings.
     */
    public static Set<String> getKeys() {
        return keys;
    }

}
