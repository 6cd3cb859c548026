// Stand-in for the video SDK's video info model: one video's address, file, format and the JSON it was read from
package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONObject;

public class VideoInfo {
    private String videoId;
    private String url;
    private String fileName;
    private String fileHash;
    private String format;
    private String codec;
    private long size;
    private double bitrate;
    private double duration;
    private int mode;
    private JSONObject json = new JSONObject();

    public String getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getFormat() {
        return format;
    }

    public String getCodec() {
        return codec;
    }

    public long getSize() {
        return size;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public JSONObject getJson() {
        return json;
    }
}
