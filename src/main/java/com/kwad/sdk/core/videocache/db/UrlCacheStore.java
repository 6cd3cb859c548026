package com.kwad.sdk.core.videocache.db;

import com.kwad.sdk.core.videocache.VideoCacheInfo;

/**
 * Keeps cache info per url.
 */
public interface UrlCacheStore {
    void save(String url, VideoCacheInfo cacheInfo);

    VideoCacheInfo load(String url);
}
