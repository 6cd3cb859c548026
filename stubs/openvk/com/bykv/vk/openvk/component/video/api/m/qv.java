// Stand-in for the video SDK's play/preload request (obfuscated name qv): cache folder, the two video models and their flags
package com.bykv.vk.openvk.component.video.api.m;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public class qv extends VideoRequest {
    private final m model;
    private final m secondModel;
    private int layoutMode;

    public qv(String cacheDir, m model, m secondModel, int cacheType, int secondFlag) {
        super(cacheDir, null, null, cacheType, secondFlag);
        this.model = model;
        this.secondModel = secondModel;
        if (model != null) {
            videoUrl = model.n();
            fileHash = model.d();
            width = model.s();
            height = model.m();
            preloadSize = model.q();
            resolution = model.v();
            videoMeta = model;
        }
    }

    public void vf(boolean preload) { this.preload = preload; }
    public void vf(int layoutMode) { this.layoutMode = layoutMode; }
    public m yq() { return model; }

    /** The video's key (its hash). */
    public String kk() { return getKey(); }
    /** The cache file's path. */
    public String cy() { return getCacheDir() == null || getFileName() == null ? null : new java.io.File(getCacheDir(), getFileName()).getPath(); }
    /** The address to fetch. */
    public String q() { return getVideoUrl(); }
    public String g() { return getVideoId(); }
    /** The preload size set (0: none). */
    public int s() { return preloadSize; }
    /** The default preload size. */
    public long x() { return getDefaultPreloadSize(); }
    /** The video's whole size. */
    public long n() { return model == null ? 0 : model.cy(); }
    /** Whether the whole video is to be cached: the preload size set covers it. */
    public boolean p() { long size = n(); return size > 0 && preloadSize >= size; }
    /** Notes whether the cache already held enough (1) or not (0). */
    public void v(int cached) { setCacheStatus(cached); }
}
