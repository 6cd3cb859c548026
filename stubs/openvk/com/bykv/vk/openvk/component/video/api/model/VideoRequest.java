// Stand-in for the video SDK's play/preload request under its plain name: the video model with its cache folder,
// the video and its backup, cache type and flags
package com.bykv.vk.openvk.component.video.api.model;

public class VideoRequest extends VideoModel {
    private final int flag;

    public VideoRequest(String cacheDir, VideoInfo videoInfo, VideoInfo backupVideoInfo, int cacheType, int flag) {
        this.cacheDir = cacheDir;
        this.videoInfo = videoInfo;
        this.backupVideoInfo = backupVideoInfo;
        this.cacheKey = cacheType;
        this.flag = flag;
        if (videoInfo != null) {
            videoUrl = videoInfo.getUrl();
            fileName = videoInfo.getFileName();
            fileHash = videoInfo.getFileHash();
            videoId = videoInfo.getVideoId();
        }
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public int getCacheType() {
        return cacheKey;
    }

    public int getFlag() {
        return flag;
    }
}
