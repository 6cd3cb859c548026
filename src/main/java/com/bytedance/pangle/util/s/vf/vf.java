/*
 * Reads a ZIP file's end-of-central-directory record and central directory into a qv. vf(String)
 * opens the file and rejects anything shorter than the 22-byte minimum end record. It locates the
 * end record, first at the fixed last-22-bytes position and otherwise by a backward scan, and
 * reads the entry count and directory offset from it. Unless the count is zero, it walks the
 * central directory and builds one entry object per header. For each entry it also reads the extra
 * length from that entry's local header, then returns to the directory; the file is closed at the
 * end with close errors ignored.
 */
package com.bytedance.pangle.util.s.vf;

import shield.strings.builder.BuilderStringDecryptor.TextBuilder;
import shield.strings.cipher.keyed.core.StringCipher;

import com.textguard.runtime.codec.StringDecoder;
import com.bytedance.pangle.util.s.s.qv;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class vf {
    private long m(RandomAccessFile randomAccessFile, qv parsedData) throws IOException {
        long length = randomAccessFile.length();
        if (length < 22) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 87));
        }
        long offset = length - 22;
        randomAccessFile.seek(offset);
        // The fast path matches an archive without a trailing comment, whose end record starts
        // exactly 22 bytes before the end; any other layout falls back to the scan.
        return parsedData.qv().vf(randomAccessFile) == ((long) 101010256) ? offset : qv(randomAccessFile, parsedData);
    }
    
    // Scans backwards (at most 64 KiB) for the end of central directory signature
    private long qv(RandomAccessFile randomAccessFile, qv parsedData) throws IOException {
        // Scanning starts one byte below length - 22, since that position was already tested, and
        // checks at most min(length, 65536) positions down to offset 0; for example, a 100-byte
        // file tests offsets 77 down to 0 and throws if none matches.
        long length = randomAccessFile.length() - 22;
        long remaining = randomAccessFile.length() < 65536 ? randomAccessFile.length() : 65536;
        long offset = length;
        while (remaining > 0 && offset > 0) {
            offset--;
            randomAccessFile.seek(offset);
            if (parsedData.qv().vf(randomAccessFile) == ((long) 101010256)) {
                return offset;
            }
            remaining--;
        }
        throw new IOException(StringDecoder.decode(new byte[]{}, 157));
    }
    
    private void s(RandomAccessFile randomAccessFile, qv parsedData) throws IOException {
        com.bytedance.pangle.util.s.s.vf centralDirectory = new com.bytedance.pangle.util.s.s.vf();
        ArrayList arrayList = new ArrayList();
        long directoryOffset = parsedData.s().s();
        long entryCount = parsedData.s().vf();
        randomAccessFile.seek(directoryOffset);
        for (int i = 0; i < entryCount; i++) {
            com.bytedance.pangle.util.s.s.m centralDirectoryEntry = new com.bytedance.pangle.util.s.s.m();
            long signature = parsedData.qv().vf(randomAccessFile);
            // A header without the central signature aborts the read, and the message carries the
            // 1-based entry number.
            if (signature != ((long) 33639248)) {
                throw new IOException(TextBuilder.appendDecoded(new byte[]{-87}, 68, new StringBuilder(StringDecoder.decode(new byte[]{}, 36)).append(i + 1)));
            }
            // These 6 bytes are version made by, version needed and general flags.
            randomAccessFile.skipBytes(6);
            centralDirectoryEntry.vf(parsedData.qv().s(randomAccessFile));
            // Skips the time and date fields.
            randomAccessFile.skipBytes(4);
            centralDirectoryEntry.vf((long) parsedData.qv().vf(randomAccessFile));
            centralDirectoryEntry.s((long) parsedData.qv().vf(randomAccessFile));
            centralDirectoryEntry.m((long) parsedData.qv().vf(randomAccessFile));
            int nameLength = parsedData.qv().s(randomAccessFile);
            centralDirectoryEntry.m(nameLength);
            centralDirectoryEntry.qv(parsedData.qv().s(randomAccessFile));
            int commentLength = parsedData.qv().s(randomAccessFile);
            // Skips disk number start and the internal and external attributes (2 + 2 + 4 bytes)
            // to reach the local header offset.
            randomAccessFile.skipBytes(8);
            centralDirectoryEntry.qv((long) parsedData.qv().vf(randomAccessFile));
            // Every entry must have a name; an empty one fails the whole read.
            if (nameLength > 0) {
                byte[] nameBytes = new byte[nameLength];
                randomAccessFile.readFully(nameBytes);
                centralDirectoryEntry.vf(vf(nameBytes));
            } else {
                throw new IOException(StringDecoder.decode(new byte[]{}, 17));
            }
            // Skipping the extra field and the comment leaves the pointer on the next central
            // header.
            randomAccessFile.skipBytes(centralDirectoryEntry.fc());
            if (commentLength > 0) {
                randomAccessFile.skipBytes(commentLength);
            }
            // Reads the extra field length from the entry's local file header
            long filePointer = randomAccessFile.getFilePointer();
            // Offset 28 of a local header holds that header's own extra length, which can differ
            // from the central one; the saved pointer lets the directory walk resume where it
            // stopped.
            randomAccessFile.seek(centralDirectoryEntry.p() + 28);
            centralDirectoryEntry.s(parsedData.qv().s(randomAccessFile));
            randomAccessFile.seek(filePointer);
            arrayList.add(centralDirectoryEntry);
        }
        centralDirectory.vf(arrayList);
        parsedData.vf(centralDirectory);
    }
    
    public qv vf(String path) throws IOException {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(path, StringDecoder.decode(new byte[]{}, 27));
            if (randomAccessFile.length() < 22) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 188));
            }
            qv parsedData = new qv(path);
            vf(randomAccessFile, parsedData);
            // An empty archive returns without any central directory set on the result.
            if (parsedData.s().vf() == 0) {
                return parsedData;
            }
            s(randomAccessFile, parsedData);
            return parsedData;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    
    private void vf(RandomAccessFile randomAccessFile, qv parsedData) throws IOException {
        // The +4 passes the signature, and the 6 skipped bytes are the two disk numbers and this
        // disk's entry count, so the next value read is the total entry count.
        randomAccessFile.seek(m(randomAccessFile, parsedData) + 4);
        com.bytedance.pangle.util.s.s.s endOfCentralDirectory = new com.bytedance.pangle.util.s.s.s();
        randomAccessFile.skipBytes(6);
        endOfCentralDirectory.vf(parsedData.qv().s(randomAccessFile));
        // The directory size is skipped because only the offset is needed to start reading
        // headers.
        randomAccessFile.skipBytes(4);
        endOfCentralDirectory.vf((long) parsedData.qv().vf(randomAccessFile));
        parsedData.vf(endOfCentralDirectory);
    }
    
    private String vf(byte[] bytes) {
        return new String(bytes, Charset.forName(StringCipher.decodeAndDecrypt(new byte[]{}, 89)));
    }
}
