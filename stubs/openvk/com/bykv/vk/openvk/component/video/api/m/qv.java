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
}
