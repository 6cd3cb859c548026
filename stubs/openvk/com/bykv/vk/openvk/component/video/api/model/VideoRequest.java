// Stand-in for the video SDK's play/preload request under its plain name: cache folder, the video and its backup,
// cache type and flags
package com.bykv.vk.openvk.component.video.api.model;

public class VideoRequest {
    private String cacheDir;
    private final VideoInfo videoInfo;
    private final VideoInfo backupVideoInfo;
    private final int cacheType;
    private final int flag;

    public VideoRequest(String cacheDir, VideoInfo videoInfo, VideoInfo backupVideoInfo, int cacheType, int flag) {
        this.cacheDir = cacheDir;
        this.videoInfo = videoInfo;
        this.backupVideoInfo = backupVideoInfo;
        this.cacheType = cacheType;
        this.flag = flag;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoInfo getBackupVideoInfo() {
        return backupVideoInfo;
    }

    /** The file the video is cached in. */
    public String getFileName() {
        return videoInfo == null ? null : videoInfo.getFileName();
    }

    /** The address the video is fetched from. */
    public String getUrl() {
        return videoInfo == null ? null : videoInfo.getUrl();
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getFlag() {
        return flag;
    }
}
