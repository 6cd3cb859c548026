// Stand-in for the video SDK's video model under its plain name: what callers read by name (the resolution);
// the obfuscated model api.m.m is this model
package com.bykv.vk.openvk.component.video.api.model;

public class VideoModel {
    protected String resolution;

    public String getResolution() {
        return resolution;
    }
}
