/*
 * Reports the start of a playback. The source and timestamp are fixed at construction, and one
 * long read from the video JSON and the shared video fields are added.
 */
package com.bytedance.sdk.openadsdk.playstats;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class PlayStartReport extends AbstractVideoReport {

    private String source;
    private long timestamp;

    public PlayStartReport(String source, long timestamp) {
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public void fillJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 195), source);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 150), timestamp);
            // 从 videoInfo 的 JSON 中取出单独一项
            VideoInfo vi = getVideoInfo();
            // optLong gives 0 when the key is absent. If this step throws, putVideoInfo is skipped
            // and the error is logged.
            if (vi != null) {
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 102), vi.getJson().optLong(O.ooO0OOoO(new byte[]{}, 158)));
            }
            putVideoInfo(jsonObject);
        } catch (Throwable t) {
            LogUtils.error(t);
        }
    }
}
