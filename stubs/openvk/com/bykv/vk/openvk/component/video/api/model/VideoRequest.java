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

    // Values the caller hangs on the request by key (the ad it is for, its type), read back by the loader
    private final java.util.Map<String, Object> tags = new java.util.HashMap<>();
    // 1 once the video was found in the cache
    private int cacheState;

    public void put(String key, Object value) {
        tags.put(key, value);
    }

    public Object getTag(String key) {
        return tags.get(key);
    }

    public void setCacheStatus(int cacheState) {
        this.cacheState = cacheState;
    }

    public int getCacheState() {
        return cacheState;
    }

    // How the request is loaded: the player kind that preloads it (1 the media player's preloader, else the cache's),
    // the scene it is for, whether the whole file is wanted, the network timeouts, and the report values it gathers
    private int playerType;
    private int sceneType;
    private boolean fullPreload;
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    private final org.json.JSONObject extraJson = new org.json.JSONObject();

    public int getPlayerType() {
        return playerType;
    }

    public int getSceneType() {
        return sceneType;
    }

    public boolean isFullPreload() {
        return fullPreload;
    }

    public long getFileSize() {
        return videoInfo == null ? 0 : videoInfo.getSize();
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public org.json.JSONObject getExtraJson() {
        return extraJson;
    }
}
