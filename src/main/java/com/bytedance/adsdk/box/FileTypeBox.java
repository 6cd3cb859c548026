/*
 * Record that reads two ints, major then minor, from its payload. Box.readPayload skips any
 * payload bytes past them and throws when the declared length is shorter.
 */
package com.bytedance.adsdk.box;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.media.container.io.BoxReader;

import java.io.IOException;

public class FileTypeBox extends Box{

    public static final int TYPE = fourCcToInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129));

    public int major;
    public int minor;

    @Override
    public void readFields(BoxReader reader) throws IOException {
        major = reader.readInt();
        minor = reader.readInt();
    }
}
