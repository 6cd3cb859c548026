// Stand-in for the video engine's data loader: what the cache holds of one video
package com.bykv.vk.component.ttvideo;

public class DataLoaderHelper {
    public static class DataLoaderCacheInfo {
        /** Bytes cached from the start of the video. */
        public long mCacheSizeFromZero;
        /** The video's whole size, when known (else the bytes cached). */
        public long mMediaSize;
    }
}
