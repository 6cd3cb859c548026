// Stand-in for the video SDK's play/preload request (obfuscated name qv): cache folder, the two video models and their flags
package com.bykv.vk.openvk.component.video.api.m;

public class qv {
    private final String cacheDir;
    private final m model;
    private final m secondModel;
    private final int cacheType;
    private final int secondFlag;
    private boolean preload;
    private int layoutMode;

    public qv(String cacheDir, m model, m secondModel, int cacheType, int secondFlag) {
        this.cacheDir = cacheDir;
        this.model = model;
        this.secondModel = secondModel;
        this.cacheType = cacheType;
        this.secondFlag = secondFlag;
    }

    public void vf(boolean preload) { this.preload = preload; }
    public void vf(int layoutMode) { this.layoutMode = layoutMode; }
    public m yq() { return model; }
}
