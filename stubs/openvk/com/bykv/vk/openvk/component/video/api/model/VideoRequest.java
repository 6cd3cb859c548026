// Stand-in for the video SDK's cache request: the folder a video goes to and the video models it is made from
package com.bykv.vk.openvk.component.video.api.model;

public class VideoRequest {
    private String cacheDir;
    private final VideoInfo video;
    private final VideoInfo secondVideo;
    private final int cacheType;
    private final int flags;

    public VideoRequest(String cacheDir, VideoInfo video, VideoInfo secondVideo, int cacheType, int flags) {
        this.cacheDir = cacheDir;
        this.video = video;
        this.secondVideo = secondVideo;
        this.cacheType = cacheType;
        this.flags = flags;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getFileName() {
        return video == null ? null : video.getFileName();
    }

    public String getUrl() {
        return video == null ? null : video.getUrl();
    }
}
