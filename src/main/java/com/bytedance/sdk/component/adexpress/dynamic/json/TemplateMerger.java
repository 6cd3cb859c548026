/*
 * Finds the frame whose index equals the requested id and builds a merged JSON object from its
 * data. mergeJson copies the entries of one nested object into another and copies the top-level
 * keys into a new result, skipping one key and putting the merged object under another. It then
 * adds a fixed entry and applies entries from the supplied override object onto one nested object
 * of the result.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.adexpress.dynamic.data.TemplateInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责从模板帧列表中找出对应的帧，并合并其模板数据。
 */
public class TemplateMerger {
    /**
     * Returns null when the list is null or empty, when no frame matches, or when the match has no
     * data; the first matching frame wins and null frames are skipped.
     */
    public JSONObject mergeTemplate(List<TemplateInfo.Frame> frames, int id, JSONObject typeOverride) {

        if (frames != null && frames.size() > 0) {
            TemplateInfo.Frame myFrame = null;
            Iterator<TemplateInfo.Frame> iterator = frames.iterator();
            while (iterator.hasNext()) {
                TemplateInfo.Frame frame = iterator.next();
                if (frame != null) {
                    if (frame.index == id) {
                        myFrame = frame;
                        break;
                    }
                }
            }
            if (myFrame == null) return null;

            JSONObject myFrameData = myFrame.data;
            if (myFrameData == null) return null;
            return mergeJson(myFrameData, typeOverride);
        }

        return null;
    }

    /**
     * mergeJson
     * 将模板中的声明信息合并到根节点，并写入外部传入的覆盖数据
     *
     * @param templateJsonObjet 模板的dom树
     * @param pairs 外部传入的覆盖数据
     * @return 合并后的输出结构
     */
    private static JSONObject mergeJson(JSONObject templateJsonObjet, JSONObject pairs) {
        // The result is a new object, but nested objects such as root are changed in place inside
        // the source data.
        JSONObject result = new JSONObject();

        // A JSONException ends the merge early and returns whatever was already put into result.
        try {
            JSONObject root = templateJsonObjet.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{},251));
            JSONObject typeInfo = templateJsonObjet.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{},5));
            Iterator keys = typeInfo.keys();

            String key;
            while(keys.hasNext()) {
                key = (String)keys.next();
                // Entries of the second nested object overwrite same-named entries in root.
                root.put(key, typeInfo.opt(key));
            }

            keys = templateJsonObjet.keys();

            while(keys.hasNext()) {
                key = (String)keys.next();
                if (!TextUtils.equals(key, O.ooO0OOoO(new byte[]{},141))) {
                    if (TextUtils.equals(key, ooO0OOoO.ooO0OOoO(new byte[]{},119))) {
                        result.put(key, root);
                    } else {
                        result.put(key, templateJsonObjet.opt(key));
                    }
                }
            }

            result.put(ooO0OOoO.ooO0OOoO(new byte[]{},252), O.ooO0OOoO(new byte[]{},106));
            JSONObject override = pairs.optJSONObject(O.ooO0OOoO(new byte[]{},86));
            JSONObject target = result.optJSONObject(O.ooO0OOoO(new byte[]{},107));
            // Overrides apply only when both the override object and the target object exist.
            if (override != null && target != null) {
                Iterator overrideKeys = override.keys();

                while(overrideKeys.hasNext()) {
                    String overrideKey = (String)overrideKeys.next();
                    // One override key is left out; every other entry replaces or adds a value in
                    // the target.
                    if (!O.ooO0OOoO(new byte[]{},92).equals(overrideKey)) {
                        target.put(overrideKey, override.opt(overrideKey));
                    }
                }
            }
        } catch (JSONException e) {
        }

        return result;
    }
}
