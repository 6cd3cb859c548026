/*
 * Record whose payload begins with five ints, two shorts and two bytes, read in a fixed order. Any
 * declared length beyond them is skipped, and a smaller one makes readPayload throw.
 */
package com.bytedance.adsdk.box;

import app.codec.Base64DecoderKt;

import com.bytedance.adsdk.media.container.io.BoxReader;

import java.io.IOException;

public class MediaHeaderBox extends Box {

    public static final int TYPE = fourCcToInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));

    public int creationTime;
    public int modificationTime;
    public int timescale;
    public int duration;
    public int rate;
    public short volume;
    public short reserved;
    public byte reservedByte1;
    public byte reservedByte2;

    @Override
    public void readFields(BoxReader reader) throws IOException {
        creationTime = reader.readInt();
        modificationTime = reader.readInt();
        timescale = reader.readInt();
        duration = reader.readInt();
        rate = reader.readInt();
        volume = reader.readShort();
        reserved = reader.readShort();
        reservedByte1 = reader.readByte();
        reservedByte2 = reader.readByte();
    }
}
