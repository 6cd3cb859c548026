/*
 * Keeps one string in memory, mirrored in a file at the app's storage path, through a single
 * lazily built shared instance. The constructor loads the file once, and later reads come from the
 * field. setCachedValue writes through to the file only when the value changes. File errors are
 * logged and swallowed, so a failed read leaves the value null.
 */
package com.kwad.sdk.core.response.cache;

import stringcrypt.runtime.codec.text.decrypt.StringDecryptor;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.stringcodec.text.decode.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.StorageUtils;
import com.kwad.sdk.utils.StringUtils2;

import java.io.File;
import java.nio.charset.Charset;

public class PersistentStringCache {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PersistentStringCache instance = null;
    private String cachedValue;

    public static PersistentStringCache getInstance() {
        if(instance == null) {
            synchronized (PersistentStringCache.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // building an instance and reading the file.
                if(instance == null) {
                    instance = new PersistentStringCache();
                }
            }
        }
        return instance;
    }

    private PersistentStringCache() {

        // Does file I/O, so the first getInstance call blocks on disk.
        cachedValue = readCacheFile();
    }

    // Persists the value to the cache file; the charset name is stored encoded.
    @WorkerThread
    private static void writeCacheFile(final String keyValueCacheStr) {
        try {
            FileUtils.writeString(
                    new File(StorageUtils.getStoragePath(ServiceProvider.get(AppContextService.class).getContext())),
                    keyValueCacheStr,
                    Charset.forName(StringDecoder.decode(new byte[]{}, 244)),
                    false);
        } catch (Exception e) {
            // After a failed write, memory holds the new value while the file keeps the old one.
            Logger2.printStackTraceOnly(e);
        }
    }

    @Nullable
    @WorkerThread
    private static String readCacheFile() {
        try {
            return FileUtils.readString(new File(StorageUtils.getStoragePath(ServiceProvider.get(AppContextService.class).getContext())),
                    Charset.forName(StringDecryptor.decrypt(new byte[]{}, 142)));
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }

        return null;
    }

    @Nullable
    @WorkerThread
    public final String getCachedValue() {
        return cachedValue;
    }

    @WorkerThread
    public final void setCachedValue(String value) {
        // When isEquals reports a match, the write is skipped; setting the same text twice writes
        // the file once.
        if (!StringUtils2.isEquals(cachedValue, value)) {
            this.cachedValue = value;
            writeCacheFile(value);
        }
    }
}
