/*
 * Rebuilds the archive described by a qv into a second file whose path extends the source path,
 * then renames that file onto the source. Entries chosen by the filter are left out and only their
 * names are collected. Each other entry's local bytes are passed to uv.vf range by range, and one
 * named entry gets zero padding in its local extra field so that its data can start on a 4096-byte
 * boundary. Each kept entry's local offset is reset, then the s writer appends a new central
 * directory and end record at the output's end.
 */
package com.bytedance.pangle.util.s;

import shield.strings.builder.BuilderStringDecryptor.TextBuilder;
import shield.strings.cipher.keyed.core.StringCipher;

import com.textguard.runtime.codec.StringDecoder;
import com.bytedance.pangle.util.s.s.m;
import com.bytedance.pangle.util.s.s.qv;
import com.bytedance.pangle.util.s.vf.s;
import com.bytedance.pangle.util.uv;
import com.bytedance.pangle.util.v;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipException;

public class vf_2 {
    private final qv vf;
    private final s s;
    
    public vf_2(qv parsedData) {
        this.vf = parsedData;
        this.s = new s();
    }
    
    public void vf(boolean dropFirstGroup, boolean dropSecondGroup) throws IOException, InterruptedException {

        File outFile;
        RandomAccessFile outRaf;
        RandomAccessFile inRaf;

        // Any existing file at the output path is removed first.
        outFile = new File(TextBuilder.appendDecoded(new byte[]{}, 250, new StringBuilder().append(vf.m().getAbsolutePath())));
        if (outFile.exists()) {
            outFile.delete();
        }
        outRaf = null;
        inRaf = null;
        // Holds each kept entry's start in the output as the running sum of m() over earlier kept
        // entries; as an int it wraps past int range.
        int offset = 0;
        try {
            outRaf = new RandomAccessFile(outFile, StringDecoder.decode(new byte[]{}, 26));
            inRaf = new RandomAccessFile(vf.m(), StringCipher.decodeAndDecrypt(new byte[]{}, 36));
            List<m> entries = vf.vf().vf();
            HashSet<String> resEntries = new HashSet();

            // A true filter result drops the entry: its name is recorded and nothing is written
            // for it.
            for (m entry : entries) {
                if (vf(entry, dropFirstGroup, dropSecondGroup)) {
                    resEntries.add(entry.n());
                } else {
                    long oldOffset = entry.p();
                    // Only the matching entry is padded so that its data starts on a 4096-byte boundary
                    if ((!StringDecoder.decode(new byte[]{}, 8).equals(entry.n())) || (((outRaf.getFilePointer() + ((long) entry.qv())) % 4096 == 0) ? 0 : 4096 - (((outRaf.getFilePointer() + ((long) entry.qv())) - ((long) entry.x())) % 4096)) == 0) {
                        vf(inRaf, outRaf, oldOffset, entry.m(), entry.n());
                    } else {
                        // The padding makes position + qv() - x() + padding a multiple of 4096;
                        // for example, at position 1000 with qv() = 60 and x() = 4, 1060 is not a
                        // multiple, so padding = 4096 - 1056 % 4096 = 3040, and 1056 + 3040 =
                        // 4096.
                        long padding = (((outRaf.getFilePointer() + ((long) entry.qv())) % 4096 == 0) ? 0 : 4096 - (((outRaf.getFilePointer() + ((long) entry.qv())) - ((long) entry.x())) % 4096));
                        int oldExtraLength = entry.x();
                        // The padded entry is written in pieces: cy() header bytes, then padding
                        // as the new extra length in place of the old field (hence +2 on the input
                        // side), then b() bytes, then padding zero bytes, then the rest taken from
                        // after the old extra bytes, which are skipped.
                        entry.s((int) padding);
                        long headerLength = entry.cy();
                        String name = entry.n();
                        vf(inRaf, outRaf, oldOffset, headerLength, name);
                        vf.qv().vf(outRaf, (int) padding);
                        vf(inRaf, outRaf, oldOffset + entry.cy() + 2, entry.b(), entry.n());
                        outRaf.write(new byte[(int) padding]);
                        vf(inRaf, outRaf, oldOffset + entry.cy() + 2 + entry.b() + oldExtraLength, entry.s(), entry.n());
                    }
                    // Records the entry's new local header position for the rewritten directory.
                    entry.qv((long) offset);
                    offset = (int) (((long) offset) + entry.m());
                }
            }
            // The set of dropped names goes to the directory before it is serialized.
            vf.vf().vf(resEntries);
            // The directory and end record land at outRaf's current pointer, directly after the
            // last copied entry.
            s.vf(vf, outRaf);
            // A failed rename throws, and the finally block then removes the output file.
            vf(vf.m(), outFile);
        } finally {
            if (inRaf != null) {
                inRaf.close();
            }
            if (outRaf != null) {
                outRaf.close();
            }
            // After a successful rename the output path no longer exists, so this delete does
            // nothing.
            vf(outFile);
        }
    }
    
    /**
     * Returns true to drop the entry. With dropFirstGroup, the first named entry is kept whenever
     * v.x() returns true, even if the second group would match it; names with the first prefix and
     * suffix are dropped. With dropSecondGroup, names with the second prefix are dropped only if
     * they also end with its suffix.
     */
    private boolean vf(m entry, boolean dropFirstGroup, boolean dropSecondGroup) {
        if (dropFirstGroup) {
            if (v.x()  && entry.n().equals(StringCipher.decodeAndDecrypt(new byte[]{}, 119))) {
                return false;
            }
            if (entry.n().startsWith(StringCipher.decodeAndDecrypt(new byte[]{}, 233)) && entry.n().endsWith(StringDecoder.decode(new byte[]{}, 163))) {
                return true;
            }
        }
        if (dropSecondGroup) {
            if (entry.n().startsWith(StringCipher.decodeAndDecrypt(new byte[]{}, 51))) {
                return entry.n().endsWith(StringCipher.decodeAndDecrypt(new byte[]{}, 156));
            }
        }
        return false;
    }
    
    /**
     * A missing file is not an error; only a failed delete of an existing file throws.
     */
    public void vf(File file) throws ZipException {
        if ((file.exists()) && !file.delete()) {
            throw new ZipException(StringCipher.decodeAndDecrypt(new byte[]{}, 71));
        }
        return;
    }
    
    public void vf(RandomAccessFile inRaf, RandomAccessFile outRaf, long oldOffset, long length, String name) throws IOException {
        uv.vf(inRaf, outRaf, oldOffset, oldOffset + length, name) ;
        return;
    }
    
    /**
     * Source is renamed to target, so callers pass the destination first.
     */
    private void vf(File target, File source) throws ZipException {
        if (!source.renameTo(target)) {
            throw new ZipException(StringDecoder.decode(new byte[]{}, 103));
        }
        return;
    }
}
