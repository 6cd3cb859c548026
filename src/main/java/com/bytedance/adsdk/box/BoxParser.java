/*
 * Turns a BoxReader stream into a flat list of Box objects. parseBoxes checks two expected
 * markers, then calls readBox until the reader has nothing left. readBox reads a length and a
 * four-character code and picks the matching subclass or a plain Box. It then consumes the payload
 * and a trailing int, in that order.
 */
package com.bytedance.adsdk.box;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.bytedance.adsdk.media.container.io.BoxReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BoxParser {

    /**
     * Thrown by parseBoxes when either leading marker is missing.
     */
    public static class BoxFormatException extends IOException {
        public BoxFormatException() {
            super(StringDecoder.decode(new byte[]{}, 123));
        }
    }

    /**
     * Each record is laid out as a length int, a type code, a payload of that length, then a
     * trailer int.
     */
    private static Box readBox(BoxReader reader) throws IOException {
        // position is taken before any read, so size records the offset where this box's header
        // begins.
        int size    = reader.position();
        int version = reader.readInt();
        int type    = reader.readFourCc();

        Box box;
        // Each TYPE constant is compared in turn; an unmatched type falls through to a plain Box,
        // whose payload is skipped unread.
        if (FileTypeBox.TYPE == type) {
            box = new FileTypeBox();
        } else if (MediaHeaderBox.TYPE == type) {
            box = new MediaHeaderBox();
        } else if (SampleSizeBox.TYPE == type) {
            box = new SampleSizeBox();
        } else if (MovieBox.TYPE == type) {
            box = new MovieBox();
        } else if (FreeBox.TYPE == type) {
            box = new FreeBox();
        } else if (TrackHeaderBox.TYPE == type) {
            box = new TrackHeaderBox();
        } else {
            box = new Box();
        }

        // These must be set before readPayload, which uses version as the payload length.
        box.size    = size;
        box.type    = type;
        box.version = version;
        box.readPayload(reader);
        box.trailer = reader.readInt();

        return box;
    }

    public static List<Box> parseBoxes(BoxReader reader) throws IOException {
        // Because of the short-circuit, the second marker is checked only when the first one
        // matched.
        if(!reader.expect(StringDecoder.decode(new byte[]{}, 146)) || !reader.expect(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152)))
            throw new BoxFormatException();

        ArrayList<Box> boxes = new ArrayList<Box>();
        while(reader.remaining()> 0) boxes.add(readBox(reader));

        return boxes;
    }
}
