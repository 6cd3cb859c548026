/*
 * Reads and writes a map of cached values, choosing the file and the backend to use. Loading tries
 * the given file, then a sibling file derived from its name, then a fallback chosen by suffix, and
 * returns an empty map when none applies. Saving always writes in the properties format, to a file
 * whose name has the expected suffix. Both paths share one cipher config and a plain-key setting.
 */
package com.bytedance.sdk.component.cache;

import protect.text.secondary.builder.BuilderStringDecryptor;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.service.cipher.CacheConfig;
import com.bytedance.sdk.component.cache.CacheFileHandler;
import com.bytedance.sdk.component.cache.CacheFileLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheFileRouter implements CacheFileHandler, CacheFileLoader {

    private final CacheConfig cipher;
    /**
     * Set to false in the only constructor, so every PropertiesCacheHandler built here leaves keys
     * in plain text and runs only values through the cipher.
     */
    private final boolean encrypted;

    public CacheFileRouter(CacheConfig cipher) {
        this.cipher = cipher;
        this.encrypted = false;
    }

    @Override
    public Map<String, Object> load(File file) {
        if (file.getName().endsWith(StringDecoder.decode(new byte[]{}, 218))) {
            return new PropertiesCacheHandler(cipher, encrypted).load(file);
        }

        // The sibling's name is built from this file's name and placed in the same directory, so a
        // properties copy kept next to the file takes priority over the fallback formats.
        String otherName = BuilderStringDecryptor.decryptAppend(new byte[]{},
                226,
                new StringBuilder().append(file.getName()));
        File otherFile = new File(file.getParent(), otherName);
        // An empty sibling is ignored so that a zero-length leftover does not hide the data in the
        // original file.
        if (otherFile.exists() && otherFile.length() > 0L) {
            return new PropertiesCacheHandler(cipher, encrypted).load(otherFile);
        }

        if (file.getName().endsWith(StringDecoder.decode(new byte[]{}, 96))) {
            // Chooses the reflective reader when it reports itself usable; otherwise it falls back
            // to the XML store for the same file.
            if (ReflectiveFileCache.isAvailable()) {
                return new ReflectiveFileCache(cipher, encrypted).load(file);
            } else {
                return new XmlFileStore(cipher, encrypted).load(file);
            }
        }
        // Unrecognised files give an empty mutable map, not null, so callers can still add entries
        // to it.
        return new ConcurrentHashMap<>();
    }

    @Override
    public void save(Map<String, Object> items, File outputFile) throws IOException {
        File targetFile = outputFile;
        // A name without the expected suffix is replaced by a derived name in the same directory,
        // so the data on disk always matches what load looks for first.
        if (!outputFile.getName().endsWith(StringDecoder.decode(new byte[]{}, 239))) {
            String targetName = BuilderStringDecryptor.decryptPrepend(new byte[]{},
                    48,
                    new StringBuilder().append(outputFile.getName()));
            targetFile = new File(outputFile.getParent(), targetName);
        }
        targetFile.setReadable(true, true);
        new PropertiesCacheHandler(cipher, encrypted).save(items, targetFile);
    }
}
