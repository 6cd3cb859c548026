/*
 * Stores byte arrays on disk under string keys through a DiskLruCache that the constructor opens,
 * with one value per entry, always at index 0. If opening fails the cache field stays null, and
 * contains, readBytes, openStream and put then return false or null instead of touching disk.
 * readBytes copies a whole entry into memory, while openStream hands the caller a live stream over
 * the stored value. put writes through an Editor, commits and flushes. resize scales the limit
 * given to the constructor by a ratio.
 */
package com.bytedance.sdk.component.cache.disk;

import app.codec.Base64DecoderKt;

import com.strings.guard.codec.StringDecoder;
import com.bytedance.sdk.component.cache.CacheStore;
import com.bytedance.sdk.component.cache.disk.io.IoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

public class DiskCache implements CacheStore {
    /**
     * Null when open threw in the constructor; contains, readBytes, openStream and put check it
     * before use.
     */
    private DiskLruCache diskLruCache;
    /**
     * Kept so resize always scales from the original limit rather than the current one; for
     * example, maxSize 100 MB with ratio 0.5 gives 50 MB, and a later ratio 1.0 restores 100 MB.
     */
    private long maxSize;

    public DiskCache(File file, long maxSize, ExecutorService executorService) {
        this.maxSize = maxSize;
        try {
            // Value count 1 means each entry holds a single value, which is why every read and
            // write uses index 0; DiskLruCache discards an existing cache whose journal records a
            // different app version number.
            this.diskLruCache = DiskLruCache.open(file, 20210302, 1, maxSize);
        } catch (IOException e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 142), e.toString());
        }
    }

    public boolean contains(String key) {
        if (this.diskLruCache == null) {
            return false;
        }
        // Declared outside the try so the finally block can close it, releasing the entry's open
        // file.
        DiskLruCache.Snapshot snapshot = null;
        try {
            try {
                snapshot = this.diskLruCache.get(key);
                // A snapshot exists only for a committed entry, so a key whose first write is
                // still in progress reports false.
                boolean exists = snapshot != null;
                return exists;
            } catch (IOException e) {
                LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), e.getMessage());
                return false;
            }
        } finally {
            IoUtils.closeQuietly(snapshot);
        }
    }

    @Override
    public boolean containsKey(Object key) {
        // The cast means a non-String key throws ClassCastException.
        return contains((String) key);
    }

    @Override
    public Object get(Object key) {
        // Returns the stored bytes as a byte array, or null when the key is absent or reading
        // fails.
        return readBytes((String) key);
    }

    public byte[] readBytes(String key) {
        DiskLruCache cache = this.diskLruCache;
        // A null key is rejected here before reaching DiskLruCache.
        if (cache == null || key == null) {
            return null;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot == null) {
                return null;
            }
            inputStream = snapshot.getInputStream(0);
            // The copy buffer is created only when the snapshot supplied a stream.
            byteArrayOutputStream = inputStream != null ? new ByteArrayOutputStream() : null;
            if (inputStream != null) {
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte entry takes reads
                // of 1024, 1024 and 452 bytes, then -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 84), e.toString());
            return null;
        } finally {
            // Closing the stream from index 0 releases the file that the snapshot opened for it.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    @Override
    public InputStream openStream(String key) {
        DiskLruCache cache = this.diskLruCache;
        if (cache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot != null) {
                return snapshot.getInputStream(0);
            }
            return null;
        } catch (IOException e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 75), e.getMessage());
            return null;
        }
    }

    @Override
    public boolean put(String key, byte[] data) {
        DiskLruCache cache = this.diskLruCache;
        if (cache == null || data == null || key == null) {
            return false;
        }
        DiskLruCache.Editor edit = null;
        OutputStream outputStream = null;
        try {
            edit = cache.edit(key);
            // DiskLruCache.edit returns null while another edit on the same key is still open, so
            // concurrent writers of one key fail instead of waiting.
            if (edit == null) {
                String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16);
                StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 255)).append(key);
                byte[] messageBytes = new byte[29];
                messageBytes[0] = 77;
                messageBytes[1] = 70;
                messageBytes[2] = 89;
                messageBytes[3] = 49;
                messageBytes[4] = 85;
                messageBytes[5] = 84;
                messageBytes[6] = 86;
                messageBytes[7] = 117;
                messageBytes[8] = 71;
                messageBytes[9] = 74;
                messageBytes[10] = 80;
                messageBytes[11] = 86;
                messageBytes[12] = 49;
                messageBytes[13] = 112;
                messageBytes[14] = 89;
                messageBytes[15] = 118;
                messageBytes[16] = 65;
                messageBytes[17] = 105;
                messageBytes[18] = 119;
                messageBytes[19] = 110;
                messageBytes[20] = 120;
                messageBytes[21] = 71;
                messageBytes[22] = 83;
                messageBytes[23] = 83;
                messageBytes[24] = 82;
                messageBytes[25] = 85;
                messageBytes[26] = 122;
                messageBytes[27] = 111;
                messageBytes[28] = 10;
                LogUtils.log(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(messageBytes, 66)).toString());
                return false;
            }
            // Index 0 matches the value count of 1 passed to open.
            outputStream = edit.newOutputStream(0);
            if (outputStream != null) {
                outputStream.write(data);
                // Commit makes the new value visible to later get calls; flush then writes the
                // journal so the entry survives a restart.
                edit.commit();
                this.diskLruCache.flush();
                return true;
            }
            // Reached only when the editor supplied no output stream; the write is logged and
            // reported as failed.
            byte[] tagBytes = new byte[25];
            tagBytes[0] = 108;
            tagBytes[1] = 117;
            tagBytes[2] = 83;
            tagBytes[3] = 84;
            tagBytes[4] = 51;
            tagBytes[5] = 98;
            tagBytes[6] = 114;
            tagBytes[7] = 120;
            tagBytes[8] = 106;
            tagBytes[9] = 86;
            tagBytes[10] = 73;
            tagBytes[11] = 50;
            tagBytes[12] = 77;
            tagBytes[13] = 51;
            tagBytes[14] = 75;
            tagBytes[15] = 65;
            tagBytes[16] = 105;
            tagBytes[17] = 54;
            tagBytes[18] = 67;
            tagBytes[19] = 104;
            tagBytes[20] = 88;
            tagBytes[21] = 114;
            tagBytes[22] = 115;
            tagBytes[23] = 61;
            tagBytes[24] = 10;
            String tag = Base64DecoderKt.decodeAndDecrypt(tagBytes, 213);
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 207)).append(key);
            byte[] messageBytes = new byte[41];
            messageBytes[0] = 43;
            messageBytes[1] = 112;
            messageBytes[2] = 122;
            messageBytes[3] = 47;
            messageBytes[4] = 109;
            messageBytes[5] = 47;
            messageBytes[6] = 43;
            messageBytes[7] = 107;
            messageBytes[8] = 48;
            messageBytes[9] = 108;
            messageBytes[10] = 107;
            messageBytes[11] = 102;
            messageBytes[12] = 72;
            messageBytes[13] = 70;
            messageBytes[14] = 122;
            messageBytes[15] = 108;
            messageBytes[16] = 119;
            messageBytes[17] = 47;
            messageBytes[18] = 122;
            messageBytes[19] = 121;
            messageBytes[20] = 67;
            messageBytes[21] = 97;
            messageBytes[22] = 108;
            messageBytes[23] = 43;
            messageBytes[24] = 113;
            messageBytes[25] = 98;
            messageBytes[26] = 103;
            messageBytes[27] = 65;
            messageBytes[28] = 89;
            messageBytes[29] = 43;
            messageBytes[30] = 86;
            messageBytes[31] = 49;
            messageBytes[32] = 73;
            messageBytes[33] = 100;
            messageBytes[34] = 102;
            messageBytes[35] = 103;
            messageBytes[36] = 56;
            messageBytes[37] = 66;
            messageBytes[38] = 85;
            messageBytes[39] = 61;
            messageBytes[40] = 10;
            LogUtils.log(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(messageBytes, 85)).toString());
            return false;
        } catch (IOException e) {
            LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), e.toString());
            // Aborting releases the key so a later put can edit it again; a failure while aborting
            // is ignored because false is already the result.
            if (edit != null) {
                try {
                    edit.abort();
                } catch (IOException ignored) {
                }
            }
            return false;
        } finally {
            // Runs after a commit as well as after a failure, so the output stream is closed on
            // every path.
            IoUtils.closeQuietly(outputStream);
        }
    }

    @Override
    public void resize(double ratio) {
        // The cast truncates toward zero, so maxSize 1000 with ratio 0.3333 gives 333; a limit
        // below the current size makes DiskLruCache evict least recently used entries.
        this.diskLruCache.setMaxSize((long) (ratio * ((double) this.maxSize)));
    }
}
