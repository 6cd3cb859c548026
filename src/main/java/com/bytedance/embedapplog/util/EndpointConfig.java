/*
 * Keeps two endpoint sets, each built once when the class loads through EndpointSet.Builder from
 * strings that StringDecoder and Base64DecoderKt produce at run time, and hands out the fallback
 * set.
 */
package com.bytedance.embedapplog.util;

import app.codec.Base64DecoderKt;

import com.common.text.codec.StringDecoder;

public class EndpointConfig {
    private static final EndpointSet primaryConfig = new EndpointSet.Builder()
            .setPrimary(StringDecoder.decode(new byte[]{}, 223))
            .setPrimaryList(new String[]{})
            .setSecondaryList(new String[]{})
            .setSecondary(StringDecoder.decode(new byte[]{}, 100)).build();

    private static final EndpointSet fallbackConfig = new EndpointSet.Builder()
            .setPrimary(StringDecoder.decode(new byte[]{}, 92))
            .setPrimaryList(new String[]{})
            .setSecondary(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16))
            .setExtra(StringDecoder.decode(new byte[]{}, 54))
            .setBackup(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182)).build();

    /**
     * The type argument is never consulted, so every caller gets the same shared fallbackConfig
     * instance whatever value it passes.
     */
    public static final EndpointSet getFallbackConfig(int type) {
        return fallbackConfig;
    }
}
