package com.bytedance.sdk.openadsdk.core.download;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The download state of each ad's app, by the ad's unique key, as its download listener last told it (1 idle,
// 2 downloading, 3 paused, 4 failed, 5 finished, 6 installed) with the percent done; the page reads it back
public final class DownloadProgressReporter {
    private static final Map<String, int[]> PROGRESS = new ConcurrentHashMap<>();

    private DownloadProgressReporter() {
    }

    public static void updateProgress(String uniqueKey, int state, int percent) {
        if (uniqueKey != null) {
            PROGRESS.put(uniqueKey, new int[]{state, percent});
        }
    }

    public static JSONObject getProgress(String uniqueKey) {
        int[] progress = uniqueKey == null ? null : PROGRESS.get(uniqueKey);
        JSONObject result = new JSONObject();
        try {
            result.put("state", progress == null ? 0 : progress[0]);
            result.put("percent", progress == null ? 0 : progress[1]);
        } catch (JSONException ignored) {
        }
        return result;
    }
}
