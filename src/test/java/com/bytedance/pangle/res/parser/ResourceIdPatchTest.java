/*
 * Builds small binary structures byte by byte and checks three readers against them: id patching
 * in a compiled Android XML, finding the APK signing block from the ZIP end-of-central-directory
 * record, and reading length-prefixed container boxes. Every buffer is little-endian, and each
 * assertion reads a value back at an offset worked out from the sizes of the chunks written before
 * it.
 */
package com.bytedance.pangle.res.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.bytedance.adsdk.box.Box;
import com.bytedance.adsdk.box.BoxParser;
import com.bytedance.adsdk.box.FileTypeBox;
import com.bytedance.adsdk.media.container.io.BoxReader;
import com.bytedance.pangle.util.zip.ApkSigningBlockReader;
import com.bytedance.pangle.util.zip.EocdLocator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdPatchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Moves every app id (0x7Fxxxxxx) one type up
    private static final IdMapper SHIFT = new IdMapper() {
        @Override
        public boolean contains(String name) {
            // Claiming every name lets the patcher run mapId on every file handed to it.
            return true;
        }

        @Override
        public int mapId(int id) {
            // Applied to any id handed over: 0x7F010001 becomes 0x7F020001. The framework id
            // 0x01010000 stays unchanged in the test, so the patcher decides which ids reach this
            // method.
            return id + 0x00010000;
        }
    };

    private static ByteBuffer le(int size) {
        // Android's binary resource formats are little-endian, so every chunk is written in that
        // order.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    // A compiled XML: empty string pool, a resource map, one element with a reference and a plain attribute
    private static byte[] binaryXml() {
        // The five chunks and their sizes: the 8-byte XML header, a 28-byte string pool, a 16-byte
        // resource map with two ids, a 76-byte start element with two 20-byte attributes and a
        // 24-byte end element, 152 bytes in all.
        ByteBuffer b = le(8 + 28 + 16 + 76 + 24);
        // Type 3 marks the XML document; its size field covers the whole buffer.
        b.putShort((short) 3).putShort((short) 8).putInt(b.capacity());
        // Type 1 is the string pool, here with zero strings and zero styles.
        b.putShort((short) 1).putShort((short) 28).putInt(28).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
        // Type 0x180 is the resource map, starting at offset 8 + 28 = 36; after its 8-byte header
        // the framework id sits at 44 and the app id at 48.
        b.putShort((short) 0x180).putShort((short) 8).putInt(16).putInt(0x01010000).putInt(0x7F010001);
        b.putShort((short) 0x102).putShort((short) 16).putInt(76).putInt(1).putInt(-1);
        // Element extension: no namespace, name index 0, attributes starting 20 bytes in, each 20
        // bytes long, two of them.
        b.putInt(-1).putInt(0).putShort((short) 20).putShort((short) 20).putShort((short) 2).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0);
        // The first attribute starts at 52 + 16 + 20 = 52 + 36; its value's data type 1 is a
        // reference, so its data at 52 + 36 + 16 must be patched.
        b.putInt(-1).putInt(1).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 1).putInt(0x7F020002);
        // The second attribute starts at 52 + 56; data type 0x10 is a plain integer, so 0x7F030003
        // is a number, not an id, and must be left alone.
        b.putInt(-1).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(0x7F030003);
        // The end element (0x103) closes the document.
        b.putShort((short) 0x103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(0);
        return b.array();
    }

    @Test
    public void patchesTheIdsOfACompiledXml() throws Throwable {
        byte[] xml = binaryXml();
        // The same array is read afterwards, so the patch is written in place.
        ResUtils.dispatchByName("res/layout/main.xml", xml, SHIFT);
        ByteBuffer b = ByteBuffer.wrap(xml).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0x01010000, b.getInt(44));          // framework id in the resource map stays
        assertEquals(0x7F020001, b.getInt(48));          // app id in the resource map moves
        // Worked value: 0x7F020002 + 0x00010000 = 0x7F030002.
        assertEquals(0x7F030002, b.getInt(52 + 36 + 16)); // reference attribute moves
        assertEquals(0x7F030003, b.getInt(52 + 56 + 16)); // integer attribute stays
    }

    @Test
    public void findsTheSigningBlockBeforeTheCentralDirectory() throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipBytes);
        zip.setComment("made in the test");
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[]{1, 2, 3, 4});
        zip.closeEntry();
        zip.close();
        byte[] plain = zipBytes.toByteArray();
        ByteBuffer p = ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN);
        // An EOCD record is 22 bytes plus its comment, so it starts this far before the end of the
        // archive.
        int eocd = plain.length - 22 - "made in the test".length();
        // The offset of the central directory is the 4-byte field 16 bytes into the EOCD.
        int cdOffset = p.getInt(eocd + 16);

        // id-value pair (v2 scheme id), then the block's size again and its magic
        ByteBuffer block = le(48);
        // The 48-byte block: a size of 40 (the block less this first 8-byte field), one pair of
        // length 8 holding the 4-byte id and the value 7, the size again, and the 16-byte magic.
        block.putLong(40).putLong(8).putInt(0x7109871a).putInt(7).putLong(40)
                .putLong(0x20676953204b5041L).putLong(0x3234206b636f6c42L);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        // The block goes right before the central directory, where an APK signing block sits.
        apk.write(plain, 0, cdOffset);
        apk.write(block.array());
        apk.write(plain, cdOffset, plain.length - cdOffset);
        byte[] bytes = apk.toByteArray();
        // The 48 inserted bytes push the central directory and the EOCD 48 bytes later, so the
        // EOCD's offset field is rewritten to cdOffset + 48.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putInt(eocd + 48 + 16, cdOffset + 48);
        File file = tmp.newFile("plugin.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }

        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // record.second is the EOCD's position in the file and record.first its bytes.
            Pair<ByteBuffer, Long> record = EocdLocator.findEocdRecord(raf);
            assertEquals(eocd + 48, (long) record.second);
            long cdStart = EocdLocator.getCentralDirectoryOffset(record.first);
            assertEquals(cdOffset + 48, cdStart);
            // Searching back from the central directory must find the block at the old cdOffset,
            // and the buffer's first long is the size field 40.
            Pair<ByteBuffer, Long> signing = ApkSigningBlockReader.findSigningBlock(raf, cdStart);
            assertEquals(cdOffset, (long) signing.second);
            assertEquals(40, signing.first.getLong(0));
        }
    }

    @Test
    public void readsContainerBoxes() throws Exception {
        // Each box is a payload length, a four-character type, the payload and a 4-byte trailer;
        // the length counts only the payload, 8 bytes for the first box and 2 for the second.
        ByteBuffer b = le(4 + 4 + 8 + 4 + 4 + 4 + 2 + 4);
        b.putInt(8).putInt(FileTypeBox.TYPE).putInt(5).putInt(6).putInt(0xAA);
        b.putInt(2).putInt(Box.fourCcToInt("junk")).putShort((short) 0).putInt(0xBB);
        List<Box> boxes = BoxParser.parseBoxes(new BoxReader(b.array()));
        assertEquals(2, boxes.size());
        assertTrue(boxes.get(0) instanceof FileTypeBox);
        // The first box's payload holds 5 and then 6; the second int is read as minor.
        assertEquals(6, ((FileTypeBox) boxes.get(0)).minor);
        assertEquals(0xAA, boxes.get(0).trailer);
        // an unknown box's payload is passed over by its length
        assertEquals(0xBB, boxes.get(1).trailer);
    }
}
