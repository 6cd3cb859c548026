/*
 * Collects per-page timing data and sends load reports through ReportManager. pageStats is shared
 * static state that maps a page key to a JSONObject of values. The record methods and
 * handleJsBridgeMessage add to it through getOrCreateStats, and reportWebViewLoadState sends the
 * collected object and then removes the entry. The hybrid methods report offline package download
 * results and time them from the start timestamp stored in ApkPackage fileSize.
 */
package com.kwad.sdk.core.webview.offline;

import app.codec.builder.decrypt.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.codec.decode.StringDecoder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.preload.H5PreloadManager;
import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class WebViewStatsReporter {

    /**
     * Entries are created on first write and removed after a web view load report, so a page that
     * never gets a report keeps its entry.
     */
    public static final Map<String, JSONObject> pageStats = new HashMap();
    public static final class ReportHolder { public String msg; }
    /**
     * The first recordPageLoad call clears this, and nothing in this class sets it back to true.
     */
    public static boolean firstLoad = true;

    public static void reportHybridLoadState(ApkPackage apkPackage, int state) {
        // getFileSize holds the start time set by startDownload, so a stamp of 1000 and a current
        // time of 1500 give an interval of 500.
        long costTime = System.currentTimeMillis() - apkPackage.getFileSize();
        ReportManager.report(StringDecoder.decode(new byte[]{}, 148), new HybridLoadMsg()
                .setSceneId(apkPackage.appId).setH5Version(apkPackage.version).setLoadType(apkPackage.loadType)
                .setState(state).setPackageUrl(apkPackage.packageUrl).setInterval(String.valueOf(costTime)));
    }

    public static void recordTimestamp(String pageKey, String key) {
        JSONObject stats = getOrCreateStats(pageKey);
        JsonUtils.putValue(stats, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149)).append(key).toString(), System.currentTimeMillis());
    }

    /**
     * The second argument is the pageStats key whose object is sent, not a JSON string.
     */
    private static void reportLoadSuccess(String key, String stats) {
        reportWebViewLoadState(key, stats, 1, "");
    }

    /**
     * Passes an empty page key, so stats are found only if some were stored under the empty
     * string; otherwise the interval is -3 and the cost time is empty.
     */
    public static void reportLoadFailure(String key, String reason) {
        reportWebViewLoadState(key, "", 2, reason);
    }

    /**
     * If the second marker is absent, lastIndexOf gives -1 and substring(0) keeps the whole value.
     */
    public static void recordResourceStart(String key, String resource, String value) {
        String url = value;
        if (value.contains(StringDecoder.decode(new byte[]{}, 20))) {
            url = value.substring(value.lastIndexOf(StringDecoder.decode(new byte[]{}, 191)) + 1);
        }
        JsonUtils.putValue(getOrCreateStats(key), BuilderStringDecryptor.decryptAppend(new byte[]{(byte) 45}, 41, new StringBuilder(StringDecoder.decode(new byte[]{}, 155)).append(resource), url), System.currentTimeMillis());
    }

    public static void recordResourceEnd(String key, String resource, String value) {
        String url = value;
        if (value.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66))) {
            url = value.substring(value.lastIndexOf(StringDecoder.decode(new byte[]{}, 226)) + 1);
        }
        JsonUtils.putValue(getOrCreateStats(key), BuilderStringDecryptor.decryptAppendKey(new byte[]{}, 213, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56)).append(resource), url), System.currentTimeMillis());
    }

    private static JSONObject getOrCreateStats(String key) {
        JSONObject stats = (JSONObject) WebViewStatsReporter.pageStats.get(key);
        if (stats == null) {
            JSONObject stats2 = new JSONObject();
            WebViewStatsReporter.pageStats.put(key, stats2);
            return stats2;
        }
        return stats;
    }

    private static void removeStats(String key) {
        WebViewStatsReporter.pageStats.remove(key);
    }

    /**
     * The interval is the time since the last preload, or -1 when that time is not positive.
     */
    public static void recordPageLoad(String key) {
        JSONObject stats = getOrCreateStats(key);
        long last = H5PreloadManager.getInstance().getLastPreloadTime();
        long interval = last <= 0 ? -1 : System.currentTimeMillis() - last;

        JsonUtils.putValue(stats, StringDecoder.decode(new byte[]{}, 109), System.currentTimeMillis());
        JsonUtils.putValue(stats, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), interval);
        // the first page load is marked 1, every later one 2
        JsonUtils.putValue(stats, StringDecoder.decode(new byte[]{}, 126), firstLoad ? 1 : 2);
        firstLoad = false;
    }

    public static void reportHybridLoadFailure(ApkPackage apkPackage, int state, int sub, String reason) {
        long costTime = System.currentTimeMillis() - apkPackage.getFileSize();
        ReportManager.report(StringDecoder.decode(new byte[]{}, 169), new HybridLoadMsg().setSceneId(apkPackage.appId).setH5Version(apkPackage.version).setLoadType(apkPackage.loadType).setState(0).setPackageUrl(apkPackage.packageUrl).setFailState(sub).setInterval(String.valueOf(costTime)).setFailReason(reason));
    }

    /**
     * Sends at once through reportImmediately. count becomes the interval only from 0 to 60000, so
     * 75000 or -5 goes out as -1.
     */
    public static void reportLoadResult(String name, String key, int state, String stats, long count) {
        long interval = -1;
        String evt = StringDecoder.decode(new byte[]{}, 169);
        if (state == 2) {
            evt = StringDecoder.decode(new byte[]{}, 221);
        }
        // intervals outside 0..60000 ms are reported as -1
        if (count <= 60000 && count >= 0) {
            interval = count;
        }
        ReportManager.reportImmediately(evt, new HybridLoadMsg()
                .setSceneId(key).setUrl(name).setState(state).setInterval(String.valueOf(interval)).setFailReason(stats));
    }

    /**
     * Stamps the time of every action for page. For one particular action with a non-empty msg, it
     * parses msg, copies each key of its data object into the page stats (overwriting equal keys)
     * and reports only if text is non-empty.
     */
    public static void handleJsBridgeMessage(String text, String page, String action, String msg) {
        JSONObject stats = getOrCreateStats(page);
        JsonUtils.putValue(stats, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128)).append(action).toString(), System.currentTimeMillis());
        if (action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215)) && !TextUtils.isEmpty(msg)) {
            try {
                JSONObject msgObject = new JSONObject(msg);
                int state = msgObject.optInt(StringDecoder.decode(new byte[]{}, 100));
                String reason = msgObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), "");
                String datas = msgObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), "");
                if (!TextUtils.isEmpty(datas)) {
                    JSONObject dataObject = new JSONObject(datas);
                    Iterator<String> it = dataObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        stats.put(key, dataObject.opt(key));
                    }
                }
                if (!TextUtils.isEmpty(text)) {
                    // Success sends the page's stats. Failure goes through reportLoadFailure,
                    // which looks up the empty key instead of page, so the page's collected data
                    // is not sent.
                    if (state == 1) {
                        reportLoadSuccess(text, page);
                    } else {
                        reportLoadFailure(text, reason);
                    }
                }
            } catch (Exception e) {
                // A msg or data string that is not valid JSON lands here before any report is
                // sent.
                Logger2.printStackTrace(e);
            } finally {
                // The page entry is dropped whether or not the message parsed, so the next message
                // for page starts a new stats object.
                removeStats(page);
            }
        }
    }

    private static void reportWebViewLoadState(String url, String key, int state, String reason) {
        long interval;
        String evt;
        JSONObject stats2 = (JSONObject) WebViewStatsReporter.pageStats.get(key);
        // -3: no stats for the page, -2: no start time, -1: interval out of range
        if (stats2 == null) {
            interval = -3;
        } else {
            // optLong gives 0 when the start key is missing, which leads to -2. A start of 1000
            // and a current time of 1800 give 800, while anything above 100000 or below 0 becomes
            // -1.
            long start = stats2.optLong(StringDecoder.decode(new byte[]{}, 10));
            if (start <= 0) {
                interval = -2;
            } else {
                interval = System.currentTimeMillis() - start;
                if (interval > 100000 || interval < 0) {
                    interval = -1;
                }
            }
        }
        String evt2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175);
        if (state == 2) {
            evt = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18);
        } else {
            evt = evt2;
        }
        // The whole stats object goes out as JSON text in the cost time field, or an empty string
        // when the page had none.
        ReportManager.report(evt, new WebViewLoadMsg().setUrl(url).setState(state).setCostTime(stats2 != null ? stats2.toString() : "").setInterval(String.valueOf(interval)).setFailReason(reason));
        // Stats collected so far are sent once; later records for the key start a new object.
        WebViewStatsReporter.removeStats(key);
    }
}
