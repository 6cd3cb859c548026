/*
 * Stores HTTP header fields as one flat array of alternating names and values, so field i has its
 * name at slot 2i and its value at slot 2i+1. Headers are collected in a Builder in one of two
 * ways. add() stores the value trimmed. addLenient() validates first and, where a value holds
 * control or non-ASCII characters, percent-encodes those characters one by one. build() snapshots
 * the builder's list into the array, and toMultimap() regroups the pairs by lower-cased name for
 * callers that need a map view.
 */
package com.bytedance.sdk.component.net.request;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.net.request.util.Util;
import com.bytedance.sdk.component.utils.LogUtils;

import app.codec.text.decoder.TextBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Headers2
 */
public final class Headers2 {
    /**
     * Even indices hold names and odd indices hold values; size() and both index accessors rely on
     * this pairing.
     */
    private final String[] namesAndValues;

    public Headers2(Builder builder) {
        // Copies the builder's list into a new array, so later calls on the builder do not change
        // this instance.
        this.namesAndValues = builder.namesAndValues.toArray(new String[builder.namesAndValues.size()]);
    }

    public Headers2(String[] builder) {
        // Keeps the given array itself, which must already alternate names and values; with an odd
        // length the last entry is ignored by size().
        this.namesAndValues = builder;
    }

    /**
     * Returns the value at {@code index}.
     */
    public String value(int index) {
        // Example: index 1 reads slot 3, the value paired with the name in slot 2.
        return namesAndValues[index * 2 + 1];
    }

    /**
     * Returns the number of field values. This is the same as the number of field
     * names.
     */
    public int size() {
        // Integer division, so a 5-element array reports 2 fields.
        return namesAndValues.length / 2;
    }

    /**
     * Returns a case-insensitive map of lower-cased header names to their values.
     */
    public Map<String, List<String>> toMultimap() {
        // Names are lower-cased before lookup and the map also compares case-insensitively, so
        // "Accept" and "accept" land in one list, with values kept in insertion order.
        Map<String, List<String>> result = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = size(); i < size; i++) {
            String name = name(i).toLowerCase(Locale.US);
            List<String> values = result.get(name);
            if (values == null) {
                values = new ArrayList<String>(2);
                result.put(name, values);
            }
            values.add(value(i));
        }
        return result;
    }

    /**
     * Returns the field name at {@code index}.
     */
    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public static final class Builder {
        /**
         * Grows by two entries per add call, name first and then value.
         */
        public final List<String> namesAndValues = new ArrayList<>(20);

        public Builder add(String name, String value) {
            namesAndValues.add(name);
            // Only the value is trimmed and the name is stored as given; a null value throws
            // NullPointerException here.
            namesAndValues.add(value.trim());
            return this;
        }

        /**
         * Rejects a null or empty name and any name character at or below space or at or above
         * DEL. It also rejects a null value, and any value character that is a control character
         * other than tab or is at or above DEL.
         */
        private void checkNameAndValue(String name, String value) {
            // Check name.
            if (name == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, 196));
            }
            if (name.isEmpty()) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 35));
            }
            for (int i = 0, length = name.length(); i < length; i++) {
                char c = name.charAt(i);
                // Space itself is rejected in names because the test is inclusive of 0x20.
                if (c <= '\u0020' || c >= '\u007f') {
                    throw new IllegalArgumentException(Util.format(StringDecoder.decode(new byte[]{}, 122), new Object[]{Integer.valueOf(c), Integer.valueOf(i), name}));
                }
            }

            // 检查值
            if (value == null) {
                throw new NullPointerException(TextBuilder.appendDecoded(new byte[]{}, 215, new StringBuilder(StringDecoder.decode(new byte[]{}, 89)).append(name)));
            }
            for (int i = 0, length = value.length(); i < length; i++) {
                char c = value.charAt(i);
                // Tab is the one control character a value may contain.
                if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                    throw new IllegalArgumentException(Util.format(StringDecoder.decode(new byte[]{}, 163), new Object[]{Integer.valueOf(c), Integer.valueOf(i), name, value}));
                }
            }
        }

        /**
         * Adds the pair directly when it passes validation. Otherwise it drops the pair if the
         * name or value is null or empty, and in all other cases encodes the value's offending
         * characters before adding.
         */
        public Builder addLenient(String name, String value) {
            try {
                checkNameAndValue(name, value);
            } catch (Throwable e) {
                // TextUtils.isEmpty treats null as empty, so a null value that failed validation
                // is skipped instead of raising an exception.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                    return this;
                }
                // 其它情况下编码（header头包含一些中文等）
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Example: a value of "a" followed by one non-ASCII character keeps "a" and
                    // replaces the other character with its URLEncoder percent form, using the
                    // charset name returned by the decoder call.
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char c = value.charAt(i);
                        if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                            stringBuilder.append(URLEncoder.encode(String.valueOf(c), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246)));
                        } else {
                            stringBuilder.append(c);
                        }
                    }
                    value = stringBuilder.toString();
                } catch (UnsupportedEncodingException e1) {
                    // An unsupported charset name logs the error and leaves the header out.
                    LogUtils.logError(e1);
                    return this;
                }
            }
            // Only the value is rewritten above, so a pair that failed validation because of its
            // name is added with that name unchanged.
            return add(name, value);
        }

        public Headers2 build() {
            return new Headers2(this);
        }
    }
}
