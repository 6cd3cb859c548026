/*
 * Record carrying a single int read from the start of its payload; Box.readPayload skips the rest
 * of the declared length.
 */
package com.bytedance.adsdk.box;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.media.container.io.BoxReader;

import java.io.IOException;

public class SampleSizeBox extends Box {

    public static final int TYPE = fourCcToInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186));

    public int value;

    @Override
    public void readFields(BoxReader reader) throws IOException {
        value = reader.readInt();
    }
}
