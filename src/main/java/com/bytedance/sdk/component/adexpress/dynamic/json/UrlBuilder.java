/*
 * Builds a string from a decoded prefix followed by the path. If the path contains a decoded
 * marker after its first character, the joined text is returned directly; otherwise the builder is
 * passed through TextBuilder.decrypt. Null or empty paths are returned unchanged.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import strings.codec.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

public class UrlBuilder {
    public static String buildUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53));
        // indexOf must be greater than 0, so a marker at the very start of the path, or no marker
        // at all, takes the decrypt branch below.
        if (path.indexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193)) > 0) {
            builder.append(path);
            return builder.toString();
        }
        builder.append(path);
        String decrypt = TextBuilder.decrypt(new byte[]{}, 212, builder);
        return decrypt;
    }

}
