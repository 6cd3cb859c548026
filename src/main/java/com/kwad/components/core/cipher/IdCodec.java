/*
 * Static helpers that turn a long ID into text and back through one FeistelCipher. The cipher is
 * created when CodecHolder is first used.
 */
package com.kwad.components.core.cipher;

import app.codec.Base64DecoderKt;

import com.strings.runtime.codec.StringDecoder;

public final class IdCodec {
    public static long decodeId(String encoded) {
        return CodecHolder.getInstance().decodeToLong(encoded);
    }

    public static String encodeId(long id) {
        String encoded = CodecHolder.getInstance().encodeToString2(id);
        // If the text ends with one decoded suffix, every occurrence of another decoded string is
        // removed. String.replace removes all matches, not just the last one.
        if (encoded.endsWith(StringDecoder.decode(new byte[] {-67}, 164))) {
            return encoded.replace(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222), "");
        }
        return encoded;
    }

    private static final class CodecHolder {
        private static final FeistelCipher codec = FeistelCipher.create(new int[]{});

        public static FeistelCipher getInstance() {
            return codec;
        }
    }
}
