/*
 * Static helpers for interactive components. One hit-tests an InteractInfo point against a view's
 * on-screen bounds, and another reads one string from an InteractInfo's JSON. Two reporters add a
 * click flag, a type and a tag to extra data and pass the result to
 * EventReporter.reportObjectValue under different event names. reportEvent converts a map into a
 * new object and encodes not-clicked as 0. reportEventWithJson writes into the caller's JSONObject
 * and encodes not-clicked as 2.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.codec.Base64DecoderKt;

import android.view.View;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.ExpressInfo;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.InteractInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractUtils {

    // 判断 InteractInfo 中的坐标点是否落在 view 的屏幕区域内
    public static boolean isViewInRange(View view, ExpressInfo info) {
        // A null view is never in range.
        if (view == null) return false;
        int[] viewPos = new int[2];
        // The bounds are screen coordinates, so the InteractInfo point is compared in that same
        // space.
        view.getLocationOnScreen(viewPos);
        int x = viewPos[0];
        int y = viewPos[1];
        int width = view.getWidth();
        int height = view.getHeight();

        // Any other ExpressInfo, including null, fails the instanceof check and yields false.
        if (info instanceof InteractInfo) {
            return isPointInRect(x, y, width, height, ((InteractInfo) info).x, ((InteractInfo) info).y);
        }
        return false;
    }

    /**
     * Returns null when info is not an InteractInfo or has no JSON; optString yields an empty
     * string when the key is absent.
     */
    public static String getInteractInfo(ExpressInfo info) {
        if (info instanceof InteractInfo) {
            JSONObject jsonObject = ((InteractInfo) info).getInfoJson();
            if (jsonObject != null) {
                return jsonObject.optString(StringDecoder.decode(new byte[]{}, 143));
            }
        }
        return null;
    }

    public static void reportEvent(AdInfo4 adInfo, boolean isClicked, String tag, int type, Map<String, Object> extra) {
        // extra 转换为 JSONObject 并写入点击状态、类型与标签
        JSONObject extraJson = AdUtils.mapToJson(extra);
        // Falls back to an empty object so the event is still reported with just the three added
        // fields.
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        // If any put throws, the later puts are skipped silently and the partially filled object
        // is still reported.
        try {
            extraJson.put(StringDecoder.decode(new byte[]{}, 170), isClicked ? 1 : 0);
            extraJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228), type);
            extraJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), tag);
        } catch (JSONException ignored) {
        }

        EventReporter.reportObjectValue(adInfo, StringDecoder.decode(new byte[]{}, 56), extraJson);
    }

    /**
     * Unlike reportEvent, this mutates and reports the caller's object, so the added keys remain
     * visible to the caller afterwards.
     */
    public static void reportEventWithJson(AdInfo4 adInfo, boolean isClicked, String tag, int type, JSONObject extra) {
        if (extra == null) {
            extra = new JSONObject();
        }
        try {
            // Clicked maps to 1 and not clicked to 2.
            extra.put(StringDecoder.decode(new byte[]{}, 239), isClicked ? 1 : 2);
            extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), type);
            extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), tag);
        } catch (JSONException e) {
            // A failure is logged, the remaining puts are skipped and the event is still sent.
            LogUtils.logException(e);
        }

        EventReporter.reportObjectValue(adInfo, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), extra);
    }

    /**
     * Both edges are inclusive. With left 100 and width 50, any x from 100 through 150 counts as
     * inside, so a point exactly on the right or bottom edge is accepted.
     */
    private static boolean isPointInRect(int left, int top, int width, int height, float x, float y) {
        return x >= left && x <= (left + width) && y >= top && y <= (top + height);
    }
}
