/*
 * Each reader accepts a null ad: it gives 0 for the display style and the slot type, and an empty
 * string for the tag keys.
 */
package com.bytedance.sdk.openadsdk.core.util;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.Iterator;

import org.json.JSONObject;

// Reads an ad's material meta: its display style (image mode), its slot type and the tag keys its extra carries
public class MaterialMetaHelper {
    public static int getDisplayStyle(AdInfo4 info) {
        return info == null ? 0 : info.getImageMode();
    }

    public static int getAdType(AdInfo4 info) {
        return info == null ? 0 : info.getSlotType();
    }

    /**
     * Returns only the top-level keys of the extra JSON. For example, {"a":1,"b":{"c":2}} gives
     * "a,b"; the nested key c is not listed.
     */
    public static String getTagKeys(AdInfo4 info) {
        if (info == null || TextUtils.isEmpty(info.getExtra())) {
            return "";
        }
        try {
            StringBuilder keys = new StringBuilder();
            for (Iterator<String> it = new JSONObject(info.getExtra()).keys(); it.hasNext(); ) {
                // A comma goes in only before the second and later keys, so the result never
                // starts or ends with one.
                if (keys.length() > 0) {
                    keys.append(',');
                }
                keys.append(it.next());
            }
            return keys.toString();
        } catch (Exception e) {
            // An extra that isn't a JSON object, such as plain text, gives an empty string instead
            // of throwing.
            return "";
        }
    }
}
