// Stand-in for the video SDK's video source model: the address, cover, length and resolution of one video
package com.bykv.vk.openvk.component.video.api.model;

public class VideoSource {
    private String url;
    private String coverUrl;
    private double duration;
    private String resolution;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
