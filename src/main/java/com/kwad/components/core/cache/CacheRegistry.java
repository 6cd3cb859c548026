/*
 * Tracks which cached ads currently have a live presenter, keyed by position id and ad id. add
 * stores AdPresenter objects behind weak references, so the registry alone does not keep them
 * alive. isCached reports a hit only while the referenced object still exists, and remove drops
 * the key.
 */
package com.kwad.components.core.cache;

import protect.strings.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.guard.text.codec.StringDecoder;
import com.kwad.components.core.internal.api.AdPresenter;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class CacheRegistry {
    private static volatile CacheRegistry sInstance;
    /**
     * Safe for concurrent use. A cleared weak reference leaves its key here until remove is called
     * or add overwrites the entry.
     */
    private ConcurrentHashMap<String, WeakReference<Object>> cacheMap;

    @NonNull
    public static CacheRegistry getInstance() {
        if (sInstance == null) {
            synchronized (CacheRegistry.class) {
                if (sInstance == null) {
                    sInstance = new CacheRegistry();
                }
            }
        }
        return sInstance;
    }

    public CacheRegistry() {
        this.cacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Another thread can remove the key between containsKey and get, which is why the reference is
     * checked for null as well as for a cleared referent.
     */
    public final boolean isCached(CacheItem cacheItem) {
        String key = buildKeyFromItem(cacheItem);
        String suffix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199);
        TextBuilder.logDebug(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155)), key, suffix);
        if (!cacheMap.containsKey(key)) {
            return false;
        }
        final WeakReference<Object> weakReference = cacheMap.get(key);
        boolean cached = weakReference != null && weakReference.get() != null;
        if (cached) {
            Logger2.d(StringDecoder.decrypt(new byte[]{}, 237),
                    new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149)).append(weakReference.get()).toString());
        }
        return cached;
    }

    /**
     * Objects that are not AdPresenter are ignored, and an ad with the same key replaces the
     * earlier entry.
     */
    public final void add(Object obj) {
        if (!(obj instanceof AdPresenter)) {
            return;
        }
        cacheMap.put(buildKey(((AdPresenter) obj).getAdTemplate()), new WeakReference<>(obj));
    }

    public final void remove(AdTemplate adTemplate) {
        cacheMap.remove(buildKey(adTemplate));
    }

    /**
     * Keys from a template are built from long ids, while buildKeyFromItem uses CacheItem's
     * decimal strings. Both must give the same string for one ad, or isCached never matches what
     * add stored.
     */
    private static String buildKey(AdTemplate adTemplate) {
        long posId = AdInfoHelper2.getPosId(adTemplate);
        long adId = AdInfoHelper2.getAdId(adTemplate);
        return TextBuilder.appendLong(new byte[]{}, 143, new StringBuilder().append(posId), adId);
    }

    private static String buildKeyFromItem(CacheItem cacheItem) {
        String posId = cacheItem.getPosId();
        String adId = cacheItem.getAdId();
        return TextBuilder.appendString(new byte[]{15}, 177, TextBuilder.newBuilder(posId), adId);
    }
}
