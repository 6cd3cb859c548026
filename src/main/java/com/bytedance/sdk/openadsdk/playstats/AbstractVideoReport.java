/*
 * Base for reports that carry a VideoInfo and add its shared fields to a JSON payload; subclasses
 * call putVideoInfo from their own fillJson after writing their own keys.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;

import org.json.JSONObject;

public abstract class AbstractVideoReport implements JsonReport {

    /**
     * Null until setVideoInfo is called; while it is null, putVideoInfo writes nothing.
     */
    private VideoInfo videoInfo;

    public void setVideoInfo(VideoInfo vi) {
        this.videoInfo = vi;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    // 把 videoInfo 的公共字段写入 jsonObject，出错时忽略
    public void putVideoInfo(JSONObject jsonObject) {
        try {
            VideoInfo vi = videoInfo;
            if (vi != null && jsonObject != null) {
                // Id, URL and hash come from VideoInfo getters and the last two values from its
                // JSON. optInt gives 0 for a missing key, and a missing object leaves its key
                // absent.
                JSONObject json = vi.getJson();
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 126), videoInfo.getVideoId());
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 183), videoInfo.getVideoUrl());
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 220), videoInfo.getFileHash());
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 21), json.optInt(O.ooO0OOoO(new byte[]{}, 169)));
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 224), json.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 111)));
            }
        } catch (Exception ignored) {
        }
    }
}
