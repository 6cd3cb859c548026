/*
 * Record that reads two ints and then five raw bytes into reserved; Box.readPayload handles
 * leftover or overrun length.
 */
package com.bytedance.adsdk.box;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.media.container.io.BoxReader;

import java.io.IOException;

public class TrackHeaderBox extends Box {

    public static final int TYPE = fourCcToInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16));

    /**
     * Read from the payload; separate from Box.version, which holds the payload length.
     */
    public int version2;
    public int flags;
    /**
     * Allocated once per instance, so each readFields call overwrites the same five bytes.
     */
    public byte[] reserved = new byte[5];

    @Override
    public void readFields(BoxReader reader) throws IOException {
        version2 = reader.readInt();
        flags = reader.readInt();

        reader.read(reserved, 0, reserved.length);
    }
}
