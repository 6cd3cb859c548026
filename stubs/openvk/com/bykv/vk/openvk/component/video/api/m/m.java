// Stand-in for the video SDK's video model (obfuscated name m): one video's size, addresses, hash, length and preload values
package com.bykv.vk.openvk.component.video.api.m;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class m extends com.bykv.vk.openvk.component.video.api.model.VideoMeta {
    private long size;
    private double duration;
    private String coverUrl;
    private String fileUrl;
    private float ratio = -1;
    private int mode;
    {
        preloadSize = DEFAULT_PRELOAD_SIZE;
        videoMeta = this;
    }
    private int codec;
    private int playCount;
    private int preloadType;
    private double bitrate = -1;

    public void s(int width) { this.width = width; }
    public int s() { return width; }
    public void m(int height) { this.height = height; }
    public int m() { return height; }
    public void vf(String resolution) { this.resolution = resolution; }
    public String v() { return resolution; }
    public void vf(long size) { this.size = size; }
    public long cy() { return size; }
    public void vf(double duration) { this.duration = duration; }
    public double x() { return duration; }
    public void s(String coverUrl) { this.coverUrl = coverUrl; }
    public String fc() { return coverUrl; }
    public void m(String videoUrl) { this.videoUrl = videoUrl; }
    public String n() { return videoUrl; }
    public void qv(String fileUrl) { this.fileUrl = fileUrl; }
    public String p() { return fileUrl; }
    public void cy(String fileHash) { this.fileHash = fileHash; }
    public String d() { return fileHash; }
    public void vf(float ratio) { this.ratio = ratio; }
    public float vf() { return ratio; }
    public void vf(int mode) { this.mode = mode; }
    public int ei() { return mode; }
    public void qv(int preloadSize) { this.preloadSize = preloadSize; }
    public int q() { return preloadSize; }
    public void cy(int codec) { this.codec = codec; }
    public int kk() { return codec; }
    public void x(int playCount) { this.playCount = playCount; }
    public int xg() { return playCount; }
    public void s(double bitrate) { this.bitrate = bitrate; }
    public double uv() { return bitrate; }

    // Width and height of the video
    public int[] b() {
        return new int[] { width, height };
    }

    // Whether the video has an address to play from
    public boolean be() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public JSONObject u() {
        JSONObject json = new JSONObject();
        try {
            json.put("width", width).put("height", height).put("resolution", resolution).put("size", size)
                    .put("duration", duration).put("cover", coverUrl).put("url", videoUrl).put("file", fileUrl)
                    .put("hash", fileHash).put("ratio", ratio).put("mode", mode).put("preload_size", preloadSize)
                    .put("codec", codec).put("play_count", playCount).put("bitrate", bitrate);
        } catch (JSONException ignored) {
        }
        return json;
    }
    public int getPreloadType() { return preloadType; }
}
