/*
 * Parses a JSON object into a template made of a list of frames plus three strings. The frames
 * field holds a JSON array as text, and each frame's data field holds JSON object text that is
 * parsed again.
 */
package com.bytedance.sdk.component.adexpress.dynamic.data;

import app.strings.codec.runtime.decode.StringTable;

import com.codec.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateInfo {

    public List<Frame> frames;
    public String html;
    public String css;
    public String script;

    /**
     * Returns null only for a null argument; any other input yields an object with frames never
     * null.
     */
    public static TemplateInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TemplateInfo info = new TemplateInfo();
        String arr = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 50));
        ArrayList<Frame> frames = new ArrayList<Frame>();
        try {
            // Missing or invalid frame text throws here and leaves frames empty; a frame whose
            // data text fails to parse stops the loop but keeps frames already added.
            JSONArray array = new JSONArray(arr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    Frame frame = new Frame();
                    frame.index = obj.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 139));
                    frame.data = new JSONObject(obj.optString(StringTable.decodeAndDecrypt(new byte[]{}, 23)));
                    frames.add(frame);
                }
            }
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        info.frames = frames;
        // optString turns any missing field into an empty string, so these three fields are never
        // null.
        info.html = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 194));
        info.css = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 3));
        info.script = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
        return info;
    }

    public static class Frame {
        public int index;
        public JSONObject data;
    }
}
