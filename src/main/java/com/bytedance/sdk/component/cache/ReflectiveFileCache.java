/*
 * Saves a string-keyed map to a file and reads it back. The byte format is handled by a static
 * read method and a static write method, found by reflection when the class loads. Each map also
 * passes through MapTransformer with this instance's config and encrypted flag. If the lookup
 * fails, load returns an empty map and save writes nothing. The two methods share only the
 * resolved methods and the per-instance settings, so they can be called in any order.
 */
package com.bytedance.sdk.component.cache;

import app.codec.Base64DecoderKt;

import com.util.text.decode.StringDecoder;
import com.bytedance.sdk.component.codec.base64.MapTransformer;
import com.bytedance.sdk.component.service.cipher.CacheConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.cache.CacheFileHandler;
import com.bytedance.sdk.component.cache.CacheFileLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReflectiveFileCache implements CacheFileHandler, CacheFileLoader {

    /**
     * Resolved once in the static block and invoked with a null receiver, so it must be a static
     * method that takes an InputStream and returns a Map.
     */
    private static Method readMethod;
    private static Method writeMethod;
    /**
     * False when any lookup or setAccessible call threw; load and save both check it before
     * touching the methods.
     */
    private static boolean reflectionReady;

    // Resolves the read and write methods of the helper class by reflection.
    static {
        // Any exception here, such as a missing class or method, leaves reflectionReady false
        // instead of failing class initialization.
        try {
            Class<?> helper = Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
            readMethod = helper.getDeclaredMethod(StringDecoder.decryptAndDecrypt(new byte[]{}, 114), InputStream.class);
            writeMethod = helper.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), Map.class, OutputStream.class);
            readMethod.setAccessible(true);
            writeMethod.setAccessible(true);
            reflectionReady = true;
        } catch (Exception ignored) {
            reflectionReady = false;
        }
    }

    /**
     * Passed to MapTransformer on both read and write; the single-argument constructor sets it to
     * false.
     */
    private final boolean encrypted;
    private final CacheConfig config;

    public ReflectiveFileCache(CacheConfig config) {
        this.encrypted = false;
        this.config = config;
    }

    public ReflectiveFileCache(CacheConfig config, boolean encrypted) {
        this.encrypted = encrypted;
        this.config = config;
    }

    public static boolean isAvailable() {
        return reflectionReady;
    }

    @Override
    public Map<String, Object> load(File file) {
        // A missing file or unavailable reflection gives an empty map, but an existing unreadable
        // file gives null, so callers must handle both results.
        if (reflectionReady && file.exists()) {
            if (!file.canRead()) {
                LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119) + file);
                return null;
            } else {
                BufferedInputStream bufferedFile = null;
                try {
                    bufferedFile = new BufferedInputStream(new FileInputStream(file), 49152);
                    Map raw = (Map) readMethod.invoke(null, bufferedFile);
                    return new MapTransformer().transformRead(raw, config, encrypted);
                } catch (Exception e) {
                    // A read or transform failure is logged and falls through to the empty map,
                    // after the finally block has closed the stream.
                    LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), StringDecoder.decryptAndDecrypt(new byte[]{}, 82) + file, e);
                } finally {
                    if (bufferedFile != null) {
                        try {
                            bufferedFile.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return Collections.emptyMap();
            }
        } else {
            return Collections.emptyMap();
        }
    }

    @Override
    public void save(Map<String, Object> data, File file) throws IOException {
        // Returns without throwing when reflection is unavailable or the file is null.
        if (!reflectionReady || file == null) return;
        if (data == null) {
            data = new HashMap<>();
        }
        // An existing file is deleted and recreated so the write starts from an empty file; for a
        // new file, the parent directories are created first.
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
        }
        // An IOException from file creation propagates to the caller, while failures after this
        // point are only logged.
        file.createNewFile();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            Map<String, Object> transformed = new MapTransformer().transformWrite(data, config, encrypted);
            writeMethod.invoke(null, transformed, outputStream);
        } catch (Exception e) {
            LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), StringDecoder.decryptAndDecrypt(new byte[]{}, 191) + file, e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
