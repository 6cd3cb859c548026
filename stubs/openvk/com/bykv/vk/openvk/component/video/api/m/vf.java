// Stand-in for the video SDK's extra video info (obfuscated name vf): address, hash, size, length and replay count
package com.bykv.vk.openvk.component.video.api.m;

import org.json.JSONException;
import org.json.JSONObject;

public class vf {
    private String url;
    private String hash;
    private String cover;
    private int type;
    private long size;
    private long time;
    private double duration;
    private double ratio = -1;
    private int replay;

    public void s(String url) { this.url = url; }
    public String cy() { return url; }
    public void vf(String hash) { this.hash = hash; }
    public String s() { return hash; }
    public String qv() { return cover; }
    public void qv(String cover) { this.cover = cover; }
    public void vf(int type) { this.type = type; }
    public void s(long size) { this.size = size; }
    public long m() { return size; }
    public void vf(long time) { this.time = time; }
    public void s(double duration) { this.duration = duration; }
    public double x() { return duration; }
    public void vf(double ratio) { this.ratio = ratio; }
    public void s(int replay) { this.replay = replay; }
    public int uv() { return replay; }

    public JSONObject vf() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("hash", hash).put("cover", cover).put("type", type).put("size", size)
                    .put("time", time).put("duration", duration).put("ratio", ratio).put("replay", replay);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
