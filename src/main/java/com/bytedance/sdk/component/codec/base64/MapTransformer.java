/*
 * Copies a stored map through a cipher into a new HashMap the caller owns, and never changes the
 * input map. transformRead and transformWrite only pick the direction (decrypt or encrypt).
 * transform walks the entries, value handles each value, and apply calls the cipher.
 */
package com.bytedance.sdk.component.codec.base64;

import com.bytedance.sdk.component.service.cipher.CacheConfig;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Runs a cipher over a stored map: keys when the store is encrypted, text values (and text sets) whenever a cipher is set
public class MapTransformer {
    public Map<String, Object> transformRead(Map<String, Object> map, CacheConfig cipher, boolean encrypted) {
        return transform(map, cipher, encrypted, false);
    }

    public Map<String, Object> transformWrite(Map<String, Object> map, CacheConfig cipher, boolean encrypted) {
        return transform(map, cipher, encrypted, true);
    }

    private static Map<String, Object> transform(Map<String, Object> map, CacheConfig cipher, boolean encrypted, boolean encrypt) {
        Map<String, Object> out = new HashMap<>();
        // A null map gives an empty map, not null.
        if (map == null) {
            return out;
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey();
            // Null keys, and every key of an unencrypted store, are copied as they are; if two
            // ciphered keys come out equal, the entry put last wins.
            if (encrypted && cipher != null && key != null) {
                key = apply(cipher, key, encrypt);
            }
            out.put(key, value(cipher, e.getValue(), encrypt));
        }
        return out;
    }

    private static Object value(CacheConfig cipher, Object value, boolean encrypt) {
        if (cipher == null) {
            return value;
        }
        if (value instanceof String) {
            return apply(cipher, (String) value, encrypt);
        }
        // Sets are rebuilt as LinkedHashSet so member order is kept; members that aren't strings
        // pass through unchanged, as do other top-level values.
        if (value instanceof Set) {
            Set<Object> set = new LinkedHashSet<>();
            for (Object o : (Set<?>) value) {
                set.add(o instanceof String ? apply(cipher, (String) o, encrypt) : o);
            }
            return set;
        }
        return value;
    }

    private static String apply(CacheConfig cipher, String text, boolean encrypt) {
        return encrypt ? cipher.encrypt(text) : cipher.decrypt(text);
    }
}
