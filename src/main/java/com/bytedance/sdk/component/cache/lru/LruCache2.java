package com.bytedance.sdk.component.cache.lru;

import app.codec.builder.format.TextBuilder;
import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.utils.LogUtils;
import com.text.codec.decode.StringDecoder;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<K, V> {
    private final LinkedHashMap<K, SoftReference<V>> map;

    /**
     * Size of this cache in units. Not necessarily the number of elements.
     */
    private int size;
    private int maxSize;

    private int putCount;
    private int createCount;
    private int evictionCount;
    private int hitCount;
    private int missCount;

    /**
     * For caches that do not override {@link #sizeOf}, this is
     * the maximum number of entries in the cache. For all other caches,
     * this is the maximum sum of the sizes of the entries in this cache.
     */
    public LruCache2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 11));
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<K, SoftReference<V>>(0, 0.75f, true);
    }

    /**
     * Returns the value for {@code key} if it exists in the cache or can be
     * created by {@code #create}. If a value was returned, it is moved to the
     * head of the queue. This returns null if a value is not cached and cannot
     * be created.
     */
    public final V get(K key) {
        if (key == null) {
            throw new NullPointerException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203));
        }
        V mapValue;
        synchronized (this) {
            SoftReference<V> softValue = this.map.get(key);
            if (softValue != null) {
                mapValue = softValue.get();
                if (mapValue != null) {
                    hitCount++;
                    return mapValue;
                } else {
                    map.remove(key);
                }
            }
            missCount++;
        }

        /*
         * Attempt to create a value. This may take a long time, and the map
         * may be different when create() returns. If a conflicting value was
         * added to the map while create() was working, we leave that value in
         * the map and release the created value.
         */

        V createdValue = create(key);
        if (createdValue == null) {
            return null;
        }

        synchronized (this) {
            createCount++;
            SoftReference<V> softSoldValue = map.put(key, new SoftReference<>(createdValue));
            mapValue = null;
            if (softSoldValue != null) {
                mapValue = softSoldValue.get();
            }

            if (mapValue != null) {
                // There was a conflict so undo that last put
                map.put(key, softSoldValue);
            } else {
                size += safeSizeOf(key, createdValue);
            }
        }

        if (mapValue != null) {
            return mapValue;
        } else {
            trimToSize(maxSize);
            return createdValue;
        }
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    public final V put(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
        }

        V previous = null;
        synchronized (this) {
            putCount++;
            size += safeSizeOf(key, value);
            SoftReference<V> softPreviousValue = map.put(key, new SoftReference<>(value));
            if (softPreviousValue != null) {
                previous = softPreviousValue.get();
                if (previous != null) {
                    size -= safeSizeOf(key, previous);
                }
            }

        }

        trimToSize(maxSize);
        return previous;
    }

    /**
     * @param maxSize the maximum size of the cache before returning. May be -1
     *                to evict even 0-sized elements.
     */
    public void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, 193),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 44)).append(size)
                                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34)).append(maxSize).toString());
                    size = 0;
                    this.map.clear();
                    return;
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                Map.Entry<K, SoftReference<V>> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }

                key = toEvict.getKey();
                SoftReference<V> softValue = toEvict.getValue();
                map.remove(key);

                if (softValue != null) {
                    value = softValue.get();
                    this.size -= safeSizeOf(key, value);
                }

                evictionCount++;
            }
        }
    }

    /**
     * Evicts every entry from the cache.
     */
    public final void evictAll() {
        trimToSize(-1); // -1 will evict 0-sized elements
    }

    /**
     * Returns the size of the entry for {@code key} and {@code value} in
     * user-defined units.  The default implementation returns 1 so that size
     * is the number of entries and max size is the maximum number of entries.
     * <p/>
     * <p>An entry's size must not change while it is in the cache.
     */
    public int sizeOf(K key, V value) {
        return 1;
    }

    /**
     * Called after a cache miss to compute a value for the corresponding key.
     * Returns the computed value or null if no value can be computed. The
     * default implementation returns null.
     * <p/>
     * <p>The method is called without synchronization: other threads may
     * access the cache while this method is executing.
     * <p/>
     * <p>If a value for {@code key} exists in the cache when this method
     * returns, the created value will be discarded. This can occur when
     * multiple threads request the same key at the same time.
     */
    public V create(K key) {
        return null;
    }

    private int safeSizeOf(K key, V value) {
        int result = sizeOf(key, value);
        if (result < 0) {
            StringBuilder message = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187)).append(key);
            throw new IllegalStateException(TextBuilder.appendAndBuild(new byte[]{}, 79, message, value));
        }
        return result;
    }

    @Override
    public final synchronized String toString() {
        int accesses = hitCount + missCount;
        int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
        return String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160),
                maxSize, hitCount, missCount, hitPercent);
    }

}
