/*
 * Base for length-prefixed records read from a BoxReader. The parser fills size, type and version,
 * then calls readPayload. readPayload runs the subclass's readFields and checks the bytes consumed
 * against version, which holds the payload length.
 */
package com.bytedance.adsdk.box;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bytedance.adsdk.media.container.io.BoxReader;

import java.io.IOException;

public class Box {

    /**
     * Set by BoxParser.readBox: size is the reader position where the box starts, version is the
     * payload length, and trailer is the int read after the payload.
     */
    public int size;
    public int type;
    public int version;
    public int trailer;

    /**
     * Packs four characters into an int with the first character in the lowest byte, keeping only
     * the low 8 bits of each, so "abcd" gives 0x64636261. Null, empty or non-four-character input
     * returns a fixed sentinel instead.
     */
    public static int fourCcToInt(String fourcc) {
        if(TextUtils.isEmpty(fourcc) || fourcc.length() != 4) return(-1159790593);
        return((fourcc.charAt(0)&0x000000FF) |
                ((fourcc.charAt(1)&0x000000FF)<<8) |
                ((fourcc.charAt(2)&0x000000FF)<<16) |
                ((fourcc.charAt(3)&0x000000FF)<<24));
    }

    /**
     * version must already hold the payload length, since both checks below measure against it.
     */
    public void readPayload(BoxReader reader) throws IOException {
        int start = reader.remaining();

        readFields(reader);

        int read = start-reader.remaining();
        // A readFields that consumed more than the declared length makes the whole parse fail.
        if(read > version) throw new IOException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
        // skip the part of the payload that readFields did not consume
        if(read < version) reader.skip(version-read);
    }

    /**
     * Hook for subclasses; this empty default consumes nothing, so readPayload skips the entire
     * payload.
     */
    public void readFields(BoxReader reader) throws IOException {
    }
}
