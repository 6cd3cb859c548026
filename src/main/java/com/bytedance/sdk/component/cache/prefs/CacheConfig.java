/*
 * Keeps two shared static strings, packageName and cacheKey, where cacheKey is made by appending
 * packageName to a prefix string and passing that builder to BuilderStringDecoder. The static
 * initializer builds a first key from the initial packageName and then calls refreshKeys to
 * rebuild it from the host package.
 */
package com.bytedance.sdk.component.cache.prefs;

import android.content.Context;

import com.text.codec.core.StringDecoder;

import text.codec.builder.decode.BuilderStringDecoder;
import text.codec.bytes.decode.impl.ByteStringDecoder;

public class CacheConfig {
    public static String cacheKey;
    public static String packageName = ByteStringDecoder.decode(new byte[]{}, 195);

    // Rebuilds the key from the host package name once a context is available.
    public static void refreshKeys() {
        Context context = ContextHolder.getContext();
        // Without a context both fields keep their current values, so readers still see the key
        // built from the initial package name.
        if (context == null)
            return;
        packageName = context.getPackageName();
        StringBuilder builder = new StringBuilder(StringDecoder
                .decode(new byte[]{}, 235))
                        .append(packageName);
        cacheKey = BuilderStringDecoder.decodeFromBuilder(
                new byte[]{}, 250, builder);
    }

    static {
        StringBuilder builder = new StringBuilder(StringDecoder
                .decode(new byte[]{}, 205)).append(packageName);
        cacheKey = BuilderStringDecoder.decodeWithBuilder(new byte[]{}, 132, builder);

        refreshKeys();
    }
}
