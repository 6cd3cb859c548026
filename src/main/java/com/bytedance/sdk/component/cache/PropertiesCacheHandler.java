/*
 * Stores a map of typed values in a java.util.Properties file, optionally encrypted. save tags
 * each key with a type prefix, encrypts values, and writes a cipher version entry; load reads that
 * entry first, switches cipher to match, then decrypts and uses each key's prefix to rebuild
 * Integer, Long, Float, Boolean, string-set or String values. A file that fails to parse is
 * deleted and reported, and load returns null. The two methods rely on the same prefix scheme and
 * version entry to round-trip data.
 */
package com.bytedance.sdk.component.cache;

import protect.text.primary.cipher.StringDecryptor;

import android.text.TextUtils;
import android.util.Pair;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.service.CipherProvider;
import com.bytedance.sdk.component.service.EventReporter;
import com.bytedance.sdk.component.service.cipher.CacheConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.cache.CacheFileHandler;
import com.bytedance.sdk.component.cache.CacheFileLoader;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesCacheHandler implements CacheFileHandler, CacheFileLoader {

    /**
     * Can be replaced during load by the cipher for the file's stored version, so it reflects the
     * last file read.
     */
    private CacheConfig cipher;
    /**
     * Fixed at construction and used only by save, so data is always written with the
     * constructor's cipher, whatever version the last loaded file had.
     */
    private final CacheConfig initialCipher;
    private final boolean encrypted;

    public PropertiesCacheHandler(CacheConfig cipherConfig, boolean isEncrypted) {
        this.cipher = cipherConfig;
        this.initialCipher = this.cipher;
        this.encrypted = isEncrypted;
    }

    // Splits a stored key into its type prefix and the real key.
    private Pair<String, String> getType(String key) {
        // With a split limit of 2 only the first separator is split on, so the real key may still
        // contain separators; a key with no separator gets the default prefix and is kept whole.
        if (key.contains(StringDecoder.decode(new byte[]{}, 19))) {
            String[] split = key.split(StringDecoder.decode(new byte[]{}, 182), 2);
            if (split.length >= 2) {
                return new Pair<>(split[0], split[1]);
            }
        }
        return new Pair<>(StringDecoder.decode(new byte[]{}, 144), key);
    }

    // Switches to the cipher matching the version stored in the file; version 0 means plain text.
    private void applyCipherVersion(String versionStr) {
        int versionId;
        // Empty, missing or non-numeric versions all become 0, for example "abc" leads to
        // versionId 0, so a bad version entry makes values be read as plain text, not fail.
        if (!TextUtils.isEmpty(versionStr)) {
            try {
                versionId = Integer.parseInt(versionStr);
            } catch (Throwable th) {
                versionId = 0;
            }
        } else {
            versionId = 0;
        }

        if (versionId == 0) {
            this.cipher = null;
            return;
        }

        // Example: the current cipher is version 1 and the file says "2", so the provider is asked
        // for version 2; if there is no provider or it returns null, the current cipher is kept.
        if (this.cipher == null || this.cipher.getVersion() != versionId) {
            CipherProvider provider = AutoService.get(CipherProvider.class);
            if (provider != null) {
                CacheConfig productionConfig = provider.getCipher(versionId);
                if (productionConfig != null) {
                    this.cipher = productionConfig;
                }
            }
        }
    }

    @Override
    public Map<String, Object> load(File cacheFile) {
        // A missing or unreadable file returns null, unlike the empty map the router returns for
        // unknown formats.
        if (cacheFile == null || !cacheFile.exists()) {
            return null;
        }
        if (!cacheFile.canRead()) {
            LogUtils.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84),
                    StringDecoder.decode(new byte[]{}, 21) + cacheFile);
            return null;
        }

        Properties props = new Properties();
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(cacheFile);
            props.load(fileReader);

            // The version must be applied before the loop, because every value below is decrypted
            // with the cipher it selects.
            Object cipherVer = props.get(StringDecoder.decode(new byte[]{}, 126));
            if (cipherVer != null) {
                applyCipherVersion(String.valueOf(cipherVer));
            }

            Enumeration<?> names = props.propertyNames();
            // A ConcurrentHashMap cannot hold null values, so a value missing for a key would
            // raise an exception and send the whole file down the delete-and-report path.
            ConcurrentHashMap<String, Object> result = new ConcurrentHashMap<>(props.size());
            while (names.hasMoreElements()) {
                String key = (String) names.nextElement();
                String value = props.getProperty(key);
                if (key == null) continue;
                // Keys with this reserved prefix are skipped and never reach the result.
                if (key.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 33))) continue;
                // Key decryption needs a cipher; with the encrypted flag set and no cipher, the
                // resulting exception is caught below and the file is deleted.
                if (this.encrypted) {
                    key = this.cipher.decrypt(key);
                }
                if (this.cipher != null) {
                    value = this.cipher.decrypt(value);
                }
                Pair<String, String> parts = getType(key);
                String realKey = parts.second;
                String prefix = parts.first;
                // 65535 means no known prefix matched, which leads to the default branch and keeps
                // the value as a String.
                char c = 65535;
                // The hash picks a candidate and equals confirms it, because two different strings
                // can share a hash code.
                switch (prefix.hashCode()) {
                    case 98:
                        if (prefix.equals(StringDecoder.decode(new byte[]{}, 216))) {
                            c = 3;
                        }
                        break;
                    case 102:
                        if (prefix.equals(StringDecoder.decode(new byte[]{}, 242))) {
                            c = 2;
                        }
                        break;
                    case 105:
                        if (prefix.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196))) {
                            c = 0;
                        }
                        break;
                    case 108:
                        if (prefix.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 222))) {
                            c = 1;
                        }
                        break;
                    case 115:
                        if (prefix.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139))) {
                            c = 6;
                        }
                        break;
                    case 3680:
                        if (prefix.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89))) {
                            c = 4;
                        }
                        break;
                }
                // Code 6 has no case of its own, so it falls to default together with unmatched
                // prefixes and is stored as a String; a number that does not parse throws, and the
                // whole file is dropped.
                switch (c) {
                    case 0:
                        result.put(realKey, Integer.parseInt(value));
                        break;
                    case 1:
                        result.put(realKey, Long.parseLong(value));
                        break;
                    case 2:
                        result.put(realKey, Float.parseFloat(value));
                        break;
                    case 3:
                        result.put(realKey, Boolean.parseBoolean(value));
                        break;
                    case 4:
                        JSONArray array = new JSONArray(value);
                        // The capacity is length / 0.75 so the set will not resize under the
                        // default load factor; for example 3 items give an initial capacity of 4.
                        Set<String> stringSet = new HashSet<>((int) (array.length() / 0.75));
                        for (int i = 0; i < array.length(); ++i) {
                            stringSet.add(array.optString(i));
                        }
                        result.put(realKey, stringSet);
                        break;
                    default:
                        result.put(realKey, value);
                        break;
                }
            }
            // Errors from closing are ignored because the map is already complete and is returned
            // anyway.
            try {
                fileReader.close();
            } catch (Throwable ignored) {
            }
            return result;
        } catch (Throwable err) {
            try {
                // A file that cannot be parsed is removed so the next load starts clean; the
                // result of the delete is logged and reported.
                boolean deleted = cacheFile.delete();
                EventReporter reporter = AutoService.get(EventReporter.class);
                if (reporter != null) {
                    JSONObject errData = new JSONObject();
                    try {
                        errData.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), cacheFile.getAbsolutePath());
                        errData.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), deleted);
                        errData.put(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 170));
                        errData.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
                    } catch (JSONException ignored) {
                    }
                    // Reporting happens only when an EventReporter service is registered; logging
                    // happens in every case.
                    reporter.report(StringDecoder.decode(new byte[]{}, 213), errData, err);
                }
                LogUtils.error(StringDecoder.decode(new byte[]{}, 93),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 244) + deleted +
                                StringDecoder.decode(new byte[]{}, 184) +
                                cacheFile.getAbsolutePath(), err);
            } finally {
                // The reader is closed here as well because the exception may have come before the
                // close in the success path.
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
            return null;
        }
    }

    @Override
    public void save(Map<String, Object> data, File outputFile) throws IOException {
        // A null target makes save do nothing; null data still writes a file that holds only the
        // version entry.
        if (outputFile == null) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        }
        // Directory creation and file creation are best effort; if they fail, the FileWriter below
        // throws IOException to the caller.
        outputFile.getParentFile().mkdirs();
        try {
            outputFile.createNewFile();
        } catch (IOException ignored) {
        }

        Properties props = new Properties();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            if (key == null) continue;

            String typedKey;
            String typedVal;
            // The order of checks decides the type prefix; any type not listed, including null
            // values, is written with String.valueOf under the default prefix.
            if (entry.getValue() instanceof Set) {
                Set<?> set = (Set<?>) entry.getValue();
                JSONArray arr = new JSONArray();
                // Set elements are cast to String while iterating, so a set holding other types
                // throws ClassCastException out of save.
                for (String item : (Set<String>) set) {
                    arr.put(item);
                }
                typedKey = StringDecoder.decode(new byte[]{}, 177) + key;
                typedVal = arr.toString();
            } else if (entry.getValue() instanceof Boolean) {
                typedKey = StringDecoder.decode(new byte[]{}, 196) + key;
                typedVal = String.valueOf(val);
            } else if (entry.getValue() instanceof Integer) {
                typedKey = StringDecoder.decode(new byte[]{}, 70) + key;
                typedVal = String.valueOf(val);
            } else if (entry.getValue() instanceof Long) {
                typedKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 93) + key;
                typedVal = String.valueOf(val);
            } else if (entry.getValue() instanceof Float) {
                typedKey = StringDecoder.decode(new byte[]{}, 203) + key;
                typedVal = String.valueOf(val);
            } else if (entry.getValue() instanceof Double) {
                typedKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 86) + key;
                typedVal = String.valueOf(val);
            } else {
                typedKey = StringDecoder.decode(new byte[]{}, 127) + key;
                typedVal = String.valueOf(val);
            }

            // The encrypted flag controls only key encryption; value encryption depends only on
            // whether a cipher is present.
            if (this.encrypted) {
                typedKey = this.initialCipher.encrypt(typedKey);
            }
            if (this.initialCipher != null) {
                typedVal = this.initialCipher.encrypt(typedVal);
            }
            props.put(typedKey, typedVal);
        }

        FileWriter writer = null;
        try {
            writer = new FileWriter(outputFile);
            // The cipher version is written so that load can select the matching cipher; without a
            // cipher a fixed default string is written.
            String verStr = this.initialCipher != null
                    ? String.valueOf(this.initialCipher.getVersion())
                    : StringDecoder.decode(new byte[]{}, 28);
            props.put(StringDecoder.decode(new byte[]{}, 94), verStr);
            // Properties.store escapes keys and values and writes them in no set order; the null
            // argument leaves out the comment line but keeps the timestamp line.
            props.store(writer, null);
            writer.flush();
        } finally {
            // Write errors reach the caller as IOException, while errors on close are ignored.
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
