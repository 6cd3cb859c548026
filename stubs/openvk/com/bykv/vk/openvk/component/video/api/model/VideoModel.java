// Stand-in for the video SDK's video model under its plain name: one video to play or preload (address, hash, file,
// cache folder and slot, size, preload size, start, report values and extras); the obfuscated model api.m.m, the
// request api.m.qv and the plain VideoMeta and VideoRequest are kinds of it
package com.bykv.vk.openvk.component.video.api.model;

import java.util.HashMap;
import java.util.Map;

public class VideoModel {
    public static final int DEFAULT_PRELOAD_SIZE = 307200;
    protected String resolution;
    protected String videoUrl;
    protected String fileHash;
    protected String fileName;
    protected String cacheDir;
    protected String videoId;
    protected int width;
    protected int height;
    protected int preloadSize;
    protected long initialSize;
    protected int loadType;
    protected int source;
    protected int reportType;
    protected int cacheKey;
    protected long startPosition;
    protected boolean fullscreen;
    protected boolean directPlay;
    protected VideoInfo videoInfo;
    protected VideoInfo backupVideoInfo;
    protected VideoMeta videoMeta;
    protected String uniqueKey;
    protected String adId;
    protected boolean muted;
    protected boolean preload;
    protected int cacheStatus;
    private final Map<String, Map<String, Object>> extras = new HashMap<>();
    private final Map<String, Object> extraValues = new HashMap<>();

    public String getResolution() {
        return resolution;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUrl() {
        return videoUrl;
    }

    public String getFileHash() {
        return fileHash;
    }

    /** The video's key: its file hash. */
    public String getKey() {
        return fileHash;
    }

    /** The cache file's name: the one set, else the file hash. */
    public String getFileName() {
        return fileName != null ? fileName : fileHash;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getPreloadSize() {
        return preloadSize;
    }

    public void setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
    }

    public boolean hasPreloadSize() {
        return preloadSize > 0;
    }

    public long getDefaultPreloadSize() {
        return DEFAULT_PRELOAD_SIZE;
    }

    /** Bytes already cached when the play started. */
    public long getInitialSize() {
        return initialSize;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getReportType() {
        return reportType;
    }

    /** The cache the video goes to (1: the primary one). */
    public int getCacheKey() {
        return cacheKey;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isDirectPlay() {
        return directPlay;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoInfo getBackupVideoInfo() {
        return backupVideoInfo;
    }

    public boolean hasBackupVideo() {
        return backupVideoInfo != null;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public void putExtras(String name, Map<String, Object> values) {
        if (name != null) {
            extras.put(name, values);
        }
    }

    public Map<String, Object> getExtra(String name) {
        return extras.get(name);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void putExtra(String name, Object value) {
        if (name != null) {
            extraValues.put(name, value);
        }
    }

    public Object getExtraValue(String name) {
        return extraValues.get(name);
    }
}
