/*
 * Serializes a parsed archive's central directory and its end-of-central-directory record in the
 * ZIP layout, writing them to a RandomAccessFile at the file's current position. The public vf(qv,
 * RandomAccessFile) records that position as the directory offset. It has the entry loop fill a
 * byte buffer with one central header per entry and takes the buffer size as the directory size.
 * It then appends the end record carrying both numbers and writes everything in a single call. The
 * caller must position the file where the directory belongs, because no seek is done here.
 */
package com.bytedance.pangle.util.s.vf;

import shield.strings.cipher.keyed.core.StringCipher;

import com.textguard.runtime.codec.StringDecoder;
import com.bytedance.pangle.util.s.s.qv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

public class s {
    public void vf(qv parsedData, RandomAccessFile file) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        if (parsedData == null || file == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 161));
        }
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The offset is taken before anything is written because the single write below lands
            // exactly here; the cast limits usable positions to int range.
            int filePointer = (int) file.getFilePointer();
            vf(parsedData, byteArrayOutputStream);
            int size = byteArrayOutputStream.size();
            // Size is read before the end record is appended, so it counts only central headers;
            // for example, two headers with 10-byte names and no extra data give 2 * (46 + 10) =
            // 112.
            vf(parsedData, size, filePointer, byteArrayOutputStream);
            file.write(byteArrayOutputStream.toByteArray());
        } finally {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }
    }
    
    private void vf(qv parsedData, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // Nothing is written when the directory or its list is null or empty; the end record is
        // still appended afterwards.
        if (parsedData.vf() != null) {
            if (parsedData.vf().vf() != null) {
                if (parsedData.vf().vf().size() > 0) {
                    for (com.bytedance.pangle.util.s.s.m entry : parsedData.vf().vf()) {
                        vf(entry, byteArrayOutputStream, parsedData.qv());
                    }
                }
            }
        }
    }

    // Writes one central directory file header
    private void vf(com.bytedance.pangle.util.s.s.m centralDirectoryEntry, ByteArrayOutputStream byteArrayOutputStream, m littleEndian) throws IOException {
        if (centralDirectoryEntry == null) {
            throw new IOException(StringCipher.decodeAndDecrypt(new byte[]{}, 118));
        }
        // Fields follow the central header order: the signature, then zeros for version made by,
        // version needed and flags, then vf() in the method slot, fixed time and date values,
        // uv(), ei() and v() in the CRC and size slots, then the name, extra and comment lengths,
        // and finally p() as the local header offset.
        byte[] zeroShort = {0, 0};
        littleEndian.vf((OutputStream) byteArrayOutputStream, 33639248);
        littleEndian.vf(byteArrayOutputStream, 0);
        littleEndian.vf(byteArrayOutputStream, 0);
        littleEndian.vf(byteArrayOutputStream, 0);
        littleEndian.vf(byteArrayOutputStream, centralDirectoryEntry.vf());
        littleEndian.vf(byteArrayOutputStream, 2081);
        littleEndian.vf(byteArrayOutputStream, 545);
        littleEndian.vf((OutputStream) byteArrayOutputStream, (int) centralDirectoryEntry.uv());
        littleEndian.vf((OutputStream) byteArrayOutputStream, (int) centralDirectoryEntry.ei());
        littleEndian.vf((OutputStream) byteArrayOutputStream, (int) centralDirectoryEntry.v());
        byte[] nameBytes = new byte[0];
        // A null or blank name gives length 0 and no name bytes.
        if (centralDirectoryEntry.n() != null && centralDirectoryEntry.n().trim().length() > 0) {
            nameBytes = vf(centralDirectoryEntry.n());
        }
        int length = nameBytes.length;
        littleEndian.vf(byteArrayOutputStream, length);
        int extraLength = centralDirectoryEntry.fc();
        littleEndian.vf(byteArrayOutputStream, extraLength);
        littleEndian.vf(byteArrayOutputStream, 0);
        // Four zero shorts fill the 8 bytes of disk number start and the internal and external
        // attributes.
        byteArrayOutputStream.write(zeroShort);
        byteArrayOutputStream.write(zeroShort);
        byteArrayOutputStream.write(zeroShort);
        byteArrayOutputStream.write(zeroShort);
        littleEndian.vf((OutputStream) byteArrayOutputStream, (int) centralDirectoryEntry.p());
        if (length > 0) {
            byteArrayOutputStream.write(nameBytes);
        }
        // The extra field is written as fc() zero bytes, so the declared length still matches the
        // bytes that follow and the next header starts where a reader expects it.
        if (extraLength > 0) {
            byteArrayOutputStream.write(new byte[extraLength]);
        }
    }
    
    // Writes the end of central directory record
    private void vf(qv parsedData, int directorySize, int directoryOffset, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        parsedData.qv().vf((OutputStream) byteArrayOutputStream, 101010256);
        parsedData.qv().vf(byteArrayOutputStream, 0);
        parsedData.qv().vf(byteArrayOutputStream, 0);
        // Both disk numbers above are 0, and the entry count is written twice, once for this disk
        // and once as the total.
        int size = parsedData.vf().vf().size();
        parsedData.qv().vf(byteArrayOutputStream, size);
        parsedData.qv().vf(byteArrayOutputStream, size);
        parsedData.qv().vf((OutputStream) byteArrayOutputStream, directorySize);
        parsedData.qv().vf((OutputStream) byteArrayOutputStream, directoryOffset);
        parsedData.qv().vf(byteArrayOutputStream, 0);
    }
    
    private byte[] vf(String str) {
        return str.getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, 34)));
    }
}
