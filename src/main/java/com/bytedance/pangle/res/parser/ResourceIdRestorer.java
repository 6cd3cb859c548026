/*
 * Rewrites resource IDs in place inside chosen entries of a ZIP archive, guided by a JSON table
 * that lists the entries to patch and maps old IDs to resource names. The table comes from an
 * archive entry or, on request, from a file next to the archive. restoreResources loads the table,
 * resolves each name to its ID in the running application, and hands that mapping to
 * processEntries. processEntries maps the archive read-write, finds the end-of-central-directory
 * record, walks the central directory and sends each listed uncompressed entry through
 * ResUtils.dispatchByName before copying its bytes back. The updated table is then saved beside
 * the archive, and the result is returned as 100, 200 or 300.
 */
package com.bytedance.pangle.res.parser;

import shield.strings.builder.format.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.obfuscator.text.decode.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.CloseUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.Pair2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceIdRestorer {
    /**
     * Returns 100 when the archive is patched and the new table is written, 200 when the archive
     * has no table entry, and 300 on any failure. Failure details go into sb for the caller. Every
     * return path closes the ZipFile first.
     */
    public int restoreResources(File file, final boolean readFromDisk, StringBuilder sb) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            // The entry has to exist even when readFromDisk is set, because it acts as the marker
            // that this archive needs restoring.
            ZipEntry entry = zipFile.getEntry(StringDecoder.decode(new byte[]{}, 254));
            if (entry == null) {
                CloseUtils.closeQuietly(zipFile);
                return 200;
            }
            String json;
            if (readFromDisk) {
                // In disk mode the table is read from a sibling file in the archive's parent
                // directory instead of from the entry.
                File restoreFile = new File(file.getParentFile(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133));
                if (!restoreFile.exists()) {
                    String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{117, 78, 50, 113, 49, 80, 79, 107, 50,
                            65, 66, 85, 87, 81, 102, 121, 53, 100, 47, 99, 74, 99, 73, 50, 56, 81, 61, 61, 10}, 209);
                    ZeusLogger.errReport(tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{111, 115, 101, 50, 57,
                            112, 47, 82, 115, 51, 69, 47, 78, 69, 83, 56, 110, 53, 79, 89, 89, 52, 89, 43, 57, 101, 77,
                            76, 99, 43, 53, 90, 87, 98, 105, 83, 105, 110, 71, 110, 70, 104, 99, 51, 10}, 74)
                            + restoreFile.getAbsolutePath());
                    sb.append(StringDecoder.decode(new byte[]{12, 105, 24, 88, 49, 127, 29, -33, -111, -102, -22, 18,
                            49, 61, 54, -51, 40, -112, 91, 77, -91, -35, 64, -9, -9, 22, 60, 36, -33, 9, -72, -71,
                            -103}, 191));
                    sb.append(restoreFile.getAbsolutePath());
                    CloseUtils.closeQuietly(zipFile);
                    return 300;
                }
                json = FileUtils.readText(restoreFile);
            } else {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // In archive mode the whole entry is buffered in memory and turned into text with
                // the platform default charset.
                FileUtils.copy(zipFile.getInputStream(entry), byteArrayOutputStream);
                json = byteArrayOutputStream.toString();
            }
            // An empty or null table is a failure, and readFromDisk is appended to sb so the
            // caller can tell which source was empty.
            if (TextUtils.isEmpty(json)) {
                String tag = StringDecoder.decode(new byte[]{90, 63, 72, 54, 17, 70, 58, -30, -74, -69, -27, 16, 7, 61,
                        62, -57, 32, -44, 19}, 144);
                ZeusLogger.errReport(tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{54, 111, 47, 52, 104, 116, 121,
                        72, 53, 103, 66, 66, 88, 82, 47, 118, 121, 101, 84, 70, 80, 100, 77, 47, 43, 80, 78, 80, 101,
                        101, 53, 65, 69, 79, 68, 76, 108, 106, 55, 112, 87, 66, 74, 81, 65, 83, 106, 84, 77, 114, 65,
                        72, 53, 103, 61, 61, 10}, 82).concat(String.valueOf(readFromDisk)));
                sb.append(StringDecoder.decode(new byte[]{16, 117, 2, 124, 38, 125, 28, -6, -69, -89, -27, 21, 51, 30,
                        63, -57, 41, -59, 2, 9, -75, -125, 24, -88, -51, 36, 6, 3, -14, 126, -100, -58, -75, -32, -32,
                        60, -33, 119, -52, 123, 62, -104}, 237));
                sb.append(readFromDisk);
                CloseUtils.closeQuietly(zipFile);
                return 300;
            }
            // The text is parsed twice on purpose. Lookups go to the unchanged sourceJson while
            // edits go to outputJson, so a key written during the pass is never read back as an
            // old ID.
            final JSONObject sourceJson = new JSONObject(json);
            final JSONObject outputJson = new JSONObject(json);
            JSONArray pathArray = (JSONArray) sourceJson.get(StringDecoder.decode(new byte[]{}, 188));
            final HashSet<String> entryNames = new HashSet<>();
            int i = 0;
            while (i < pathArray.length()) {
                // The listed entry names go into a set, which gives processEntries and the mapper
                // constant-time membership checks; duplicates collapse.
                entryNames.add((String) pathArray.get(i));
                i++;
            }
            final JSONObject idNames = (JSONObject) sourceJson.get(StringDecoder.decode(new byte[]{}, 29));
            final JSONObject outputIds = (JSONObject) outputJson.get(StringDecoder.decode(new byte[]{}, 45));
            // The counter is a one-element array because the anonymous mapper can only capture
            // effectively final locals, yet it still has to increment the value.
            final int[] restoredCount = {0};
            processEntries(file, entryNames, new IdMapper() {
                @Override
                public boolean contains(String name) {
                    return entryNames.contains(name);
                }

                @Override
                public int mapId(int id) {
                    // The key is a fixed prefix plus the lowercase hex of the ID, with no padding.
                    // For example, 0x7f010005 becomes the prefix followed by "7f010005".
                    String key = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97)).append(Integer.toHexString(id)).toString();
                    int originalId = id;
                    String resName = (String) idNames.opt(key);
                    // IDs missing from the table are returned unchanged, so bytes the table does
                    // not cover stay as they were.
                    if (resName == null) {
                        return originalId;
                    }
                    // The resource name is split in two. Part [1] is passed to getIdentifier as
                    // the name and part [0] as the type, and the lookup runs against the host
                    // application's package. A result of 0 means no match.
                    int identifier = Zeus.getAppApplication().getResources().getIdentifier(resName.split(StringDecoder.decode(new byte[]{}, 65))[1], resName.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141))[0], Zeus.getAppApplication().getPackageName());
                    if (identifier == 0) {
                        // A second lookup uses the name part after a pattern replacement, for
                        // names stored in a different form from the one the resources use.
                        identifier = Zeus.getAppApplication().getResources().getIdentifier(resName.split(StringDecoder.decode(new byte[]{}, 145))[1].replaceAll(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85)), resName.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69))[0], Zeus.getAppApplication().getPackageName());
                    }
                    if (identifier == 0) {
                        ZeusLogger.w(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109).concat(resName));
                        return originalId;
                    }
                    String newKey = new StringBuilder(StringDecoder.decode(new byte[]{}, 38)).append(Integer.toHexString(identifier)).toString();
                    // The old key is removed only while it still maps to this same name, so an
                    // entry the pass has already rewritten under that key is not deleted.
                    if (TextUtils.equals(outputIds.optString(key), resName)) {
                        outputIds.remove(key);
                    }
                    try {
                        outputIds.put(newKey, resName);
                    } catch (Throwable e) {
                        ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 155), e);
                    }
                    // Only real changes are counted. An ID that resolves to itself still returns
                    // normally but leaves the counter alone.
                    if (identifier != originalId) {
                        int[] counter = restoredCount;
                        counter[0] = counter[0] + 1;
                    }
                    return identifier;
                }
            });
            ZeusLogger.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{121, 113, 47, 89, 112, 111, 72, 87, 113, 110, 73,
                    109, 75, 51, 87, 65, 108, 54, 50, 117, 86, 55, 66, 69, 103, 119, 61, 61, 10}, 82),
                    StringDecoder.decode(new byte[]{}, 230) + restoredCount[0]);
            // The whole outputJson, including the rewritten ID keys, is saved next to the archive.
            // By this point the archive bytes have already been changed on disk, whatever the
            // write returns.
            if (FileUtils.writeText(outputJson.toString(), new File(file.getParentFile(), StringDecoder.decode(new byte[]{}, 73)), sb)) {
                CloseUtils.closeQuietly(zipFile);
                return 100;
            }
            String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{50, 114, 47, 73, 116, 112, 72, 71, 117, 109, 73, 50,
                    79, 50, 87, 81, 104, 55, 50, 43, 82, 54, 66, 85, 107, 119, 61, 61, 10}, 212);
            ZeusLogger.errReport(tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{100, 119, 86, 117, 70, 51, 111, 81, 90,
                    55, 84, 103, 114, 80, 103, 65, 73, 81, 99, 65, 56, 49, 48, 61, 10}, 144) + sb.toString());
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{66, 51, 85, 101, 90, 119, 112, 103, 70, 56, 83, 81, 51,
                    73, 104, 119, 85, 88, 100, 119, 103, 121, 48, 61, 10}, 174));
            CloseUtils.closeQuietly(zipFile);
            return 300;
        } catch (Throwable e) {
            try {
                // Any Throwable, including JSON cast errors, runtime exceptions from
                // processEntries and mapping errors, ends here. It is reported and its message
                // appended to sb, and the method returns 300.
                ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 193), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28) + e.getMessage(), e);
                sb.append(StringDecoder.decode(new byte[]{}, 15));
                sb.append(e.getMessage());
            } finally {
                if (zipFile != null) {
                    CloseUtils.closeQuietly(zipFile);
                }
            }
            return 300;
        }
    }

    /**
     * Patches the archive through a read-write mapping, so every put changes the file itself.
     * Entries are never resized, which keeps every offset in the archive valid.
     */
    private void processEntries(File file, HashSet<String> entryNames, IdMapper idMapper) throws Throwable {
        MappedByteBuffer mapFile = mapFile(file);
        int endOfCentralDir = findEndOfCentralDir(mapFile);
        if (endOfCentralDir != -1) {
            // In the end-of-central-directory record, offset 12 holds the directory's size and
            // offset 16 its start offset. Their sum bounds the walk.
            int centralDirSize = mapFile.getInt(endOfCentralDir + 12);
            int offsetField = endOfCentralDir + 16;
            int offset = mapFile.getInt(offsetField);
            int end = centralDirSize + offset;
            while (offset < end) {
                // central directory file header signature
                if (mapFile.getInt(offset) == 33639248) {
                    // At offsets 28 and 30 of a central header sit the name length and extra-field
                    // length; the name starts after the 46-byte fixed part. getShort is signed, so
                    // this relies on both lengths being below 32768.
                    int nameLength = mapFile.getShort(offset + 28);
                    int extraLength = mapFile.getShort(offset + 30);
                    byte[] nameBytes = new byte[nameLength];
                    for (int j = 0; j < nameLength; j++) {
                        nameBytes[j] = mapFile.get(offset + 46 + j);
                    }
                    // The name bytes are decoded with the platform default charset before being
                    // compared with the listed names.
                    String name = new String(nameBytes);
                    int compressedSize = mapFile.getInt(offset + 20);
                    int size = mapFile.getInt(offset + 24);
                    if (entryNames.contains(name)) {
                        // Equal compressed and uncompressed sizes are taken to mean the entry is
                        // stored as-is, so its bytes can be edited directly. Any other listed
                        // entry aborts the whole run.
                        if (compressedSize == size) {
                            // Offset 42 of the central header holds the offset of the entry's
                            // local header, and readEntryData resolves from there to the data
                            // bytes.
                            Pair2<Integer, byte[]> entryData = readEntryData(mapFile, mapFile.getInt(offset + 42), name);
                            try {
                                // ResUtils.dispatchByName receives the entry name, the byte array
                                // and the mapper. Whatever it leaves in the array is what gets
                                // copied back, and any error is rethrown unchecked.
                                ResUtils.dispatchByName(name, entryData.second, idMapper);
                            } catch (Throwable e) {
                                throw new RuntimeException(e);
                            }
                            // write the patched entry data back into the mapped file
                            for (int j = 0; j < entryData.second.length; j++) {
                                mapFile.put(entryData.first.intValue() + j, entryData.second[j]);
                            }
                        } else {
                            StringBuilder sb = BuilderStringDecryptor.newBuilder(name);
                            throw new Throwable(BuilderStringDecryptor.appendDecodedToString(new byte[]{}, 190, sb));
                        }
                    }
                    // Moves to the next central header by skipping the fixed 46 bytes, the name
                    // and the extra field.
                    offset += 46 + nameLength + extraLength;
                } else {
                    // Any record without the central header signature inside the directory range
                    // stops the walk with its signature value in the message.
                    throw new RuntimeException(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217)).append(mapFile.getInt(offset)).toString());
                }
            }
            return;
        }
        // Reached only when no end-of-central-directory record was found.
        throw new Throwable(StringDecoder.decode(new byte[]{}, 252));
    }

    /**
     * Returns the absolute offset of the entry's data together with a copy of it, so the caller
     * can write the same number of bytes back to the same place.
     */
    private static Pair2<Integer, byte[]> readEntryData(MappedByteBuffer buffer, int offset, String name) {
        // local file header signature
        if (buffer.getInt(offset) == 67324752) {
            int compressedSize = buffer.getInt(offset + 18);
            int size = buffer.getInt(offset + 22);
            if (compressedSize == size) {
                byte[] data = new byte[size];
                // The data follows the 30-byte local header, the name and the extra field. Their
                // lengths are read at offsets 26 and 28 and can differ from those in the central
                // header. For example, header 100, name 20 and extra 4 give data at 154.
                int dataOffset = offset + 30 + buffer.getShort(offset + 26) + buffer.getShort(offset + 28);
                for (int j = 0; j < size; j++) {
                    data[j] = buffer.get(dataOffset + j);
                }
                return new Pair2<>(Integer.valueOf(dataOffset), data);
            }
            // A local header whose two sizes differ is rejected, and both sizes go into the
            // message.
            StringBuilder sb = BuilderStringDecryptor.newBuilder(name);
            BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 209, sb, compressedSize);
            throw new RuntimeException(BuilderStringDecryptor.appendDecodedIntToString(new byte[]{}, 190, sb, size));
        }
        StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 197)).append(buffer.getInt(offset));
        throw new RuntimeException(BuilderStringDecryptor.appendDecodedTextToString(new byte[]{}, 226, sb2, name));
    }

    /**
     * Scans backwards from the last place a 22-byte record fits and returns the first position
     * whose signature matches and whose comment-length field equals the bytes that follow it. It
     * returns -1 if nothing matches. For a 1000-byte file with no comment, the check at 978
     * succeeds at once.
     */
    private int findEndOfCentralDir(ByteBuffer byteBuffer) {
        int capacity = byteBuffer.capacity();
        if (capacity < 22) {
            return -1;
        }
        int maxOffset = capacity - 22;
        // The scan is capped at 65535 positions, the most a 16-bit comment length can cover.
        int min = Math.min(maxOffset, 65535);
        for (int commentLength = 0; commentLength < min; commentLength++) {
            int pos = maxOffset - commentLength;
            // end of central directory signature whose comment length fits the position
            if (byteBuffer.getInt(pos) == 101010256 && byteBuffer.getShort(pos + 20) == commentLength) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * Opens the file read-write, making it writable first if needed, and maps its full length. The
     * mapping stays usable after the RandomAccessFile is closed.
     */
    public MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        try {
            ZeusLogger.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{82, 67, 70, 79, 77, 120, 90, 89, 77, 117, 115, 61, 10}, 86),
                    StringDecoder.decode(new byte[]{}, 129) + file.canWrite());
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 133));
            FileChannel channel = randomAccessFile.getChannel();
            long size = channel.size();
            // READ_WRITE mode makes processEntries' puts write through to the file. channel.map
            // rejects sizes above Integer.MAX_VALUE, so archives are limited to under 2 GB.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
            // read the whole mapping once, in 4 MB chunks
            byte[] chunk = new byte[4194304];
            long chunks = size / 4194304;
            int remainder = (int) (size % 4194304);
            for (int i = 0; i < chunks; i++) {
                map.get(chunk);
            }
            if (remainder > 0) {
                map.get(new byte[remainder]);
            }
            // ZIP headers are little-endian, so every getInt and getShort in this class depends on
            // this byte order.
            map.order(ByteOrder.LITTLE_ENDIAN);
            randomAccessFile.close();
            return map;
        } catch (Throwable e) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw e;
        }
    }
}
