/*
 * Runs one rule check for a single ad. load stores the ad and callback, then dispatchRequest reads
 * values from the ad's config JSON and either finishes at once or sends a signed stage request (1,
 * 2 or 3) through SdkContext.fetchRuleConfig. The reply reaches handleCallback, which looks up the
 * ad's entry in the parsed RuleConfig and finishes with a result code. A main-thread timeout
 * finishes with 100003 when no reply has been handled; the timeout returns if started is set, and
 * handleCallback returns if finished is set. Every finish writes status and code into the ad,
 * calls one callback method, reports timings unless status is 0, then clears the callback and
 * pending timeout.
 */
package com.bytedance.sdk.openadsdk.core.rules;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.protector.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.preload.rules.LoadCallback;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.builder.BuilderStringDecryptor.TextBuilder;

public class AdLoadTask {
    private AdInfo4 ad;
    private LoadCallback callback;
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Stays -1 until dispatchRequest picks a branch; the values 0 to 7 record which branch was
     * taken.
     */
    private int status = -1;
    /**
     * Result code of the finish, such as 100000 for a passed check or the response code passed
     * through by finishWith; -1 until a finish sets it.
     */
    private long resultCode = -1;
    private long startTime = -1;
    private long endTime = -1;
    private long loadedTime = -1;
    private int adType;
    /**
     * Set only when the response entry denies the ad (code 100007) and sent along in the report.
     */
    private String ruleKey;
    // Finishes the task when no response has been handled before the delay ran out
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (AdLoadTask.this.started.get()) {
                return;
            }
            AdLoadTask.this.finished.set(true);
            AdLoadTask.this.finishWithCode(100003L);
        }
    };

    public AdLoadTask(int i) {
        this.adType = i;
    }

    /**
     * Builds the single per-ad entry of the request. Extra params become a JSON string only when
     * at least one entry exists, otherwise the empty string is signed and sent. Any exception is
     * swallowed, so a partly filled object can be returned.
     */
    private JSONObject buildAdParams(AdInfo4 adInfo4, int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            String uniqueKey = adInfo4.getUniqueKey();
            String adId = adInfo4.getAdId();
            Map<String, Object> extraParams = adInfo4.getExtraParams();
            String str = "";
            if (extraParams != null) {
                JSONObject jSONObject2 = new JSONObject();
                Set<Map.Entry<String, Object>> entrySet = extraParams.entrySet();
                if (!entrySet.isEmpty()) {
                    for (Map.Entry<String, Object> entry : entrySet) {
                        jSONObject2.put(entry.getKey(), entry.getValue());
                    }
                }
                if (jSONObject2.length() > 0) {
                    str = jSONObject2.toString();
                }
            }
            fillReportData(uniqueKey, adId, str, adInfo4.getBrandName(), i, jSONObject);
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * Computes the timestamp once, in whole seconds cast to int, so the signed value and the sent
     * value are the same. Key, timestamp, ad id, extras and brand are concatenated with decoded
     * separator pieces, hashed with CodecUtils.hash and upper-cased; the same five values and the
     * signature are then put into the JSON.
     */
    private void fillReportData(String str, String str2, String str3, String str4, int i, JSONObject jSONObject) throws JSONException {
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendDecoded(new byte[0], 46, builder, str);
        TextBuilder.appendDecodedInt(new byte[0], 202, builder, currentTimeMillis);
        TextBuilder.appendDecoded(new byte[0], 132, builder, str2);
        TextBuilder.appendDecoded(new byte[0], 66, builder, str3);
        String upperCase = CodecUtils.hash(builder.append(StringDecoder.decode(new byte[0], 181)).append(str4).toString()).toUpperCase();
        jSONObject.put(StringDecoder.decode(new byte[0], 223), str);
        jSONObject.put(StringDecoder.decode(new byte[0], 219), currentTimeMillis);
        jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 167), str2);
        jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 79), str3);
        jSONObject.put(StringDecoder.decode(new byte[0], 161), str4);
        jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 173), upperCase);
    }

    /**
     * Removing the pending timeout stops timeoutTask from running after the task has already
     * finished through another path.
     */
    public void clearCallback() {
        this.callback = null;
        MainThreadHandler.getHandler().removeCallbacks(this.timeoutTask);
    }

    public static void finishByCode(AdLoadTask adLoadTask, long j) {
        adLoadTask.finishWithCode(j);
    }

    /**
     * Finish path for a handled reply: onCheckResult gets the pass flag and code. resultCode is
     * set before applyStatusToAd so the ad receives the final code, and the callback is read
     * before clearCallback nulls it.
     */
    private void finishWith(boolean z, long j) {
        this.resultCode = j;
        applyStatusToAd();
        AdInfo4 adInfo4 = this.ad;
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onCheckResult(z, j);
        }
        report(adInfo4);
        clearCallback();
    }

    public static AtomicBoolean getFinished(AdLoadTask adLoadTask) {
        return adLoadTask.finished;
    }

    public static AtomicBoolean getStarted(AdLoadTask adLoadTask) {
        return adLoadTask.started;
    }

    public static void onCallbackResult(AdLoadTask adLoadTask, int i, AdInfo4 adInfo4, RuleConfig ruleConfig, long j) throws JSONException {
        adLoadTask.handleCallback(i, adInfo4, ruleConfig, j);
    }

    /**
     * Stamps loadedTime at finish and skips reporting when status is 0. Example: start 1000, end
     * 1200, loaded 1500 give durations 200, 300 and 500.
     */
    private void report(AdInfo4 adInfo4) {
        setLoadedTime(System.currentTimeMillis());
        if (this.status == 0) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            String typeName = AdUtils.getTypeName(this.adType);
            // Durations are reported as -1 when the timestamps are out of order
            long end = this.endTime;
            long start = this.startTime;
            long loadDuration = end - start < 0 ? -1L : end - start;
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 169), loadDuration);
            long loaded = this.loadedTime;
            long endAfterLoad = this.endTime;
            long showDuration = loaded - endAfterLoad < 0 ? -1L : loaded - endAfterLoad;
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 116), showDuration);
            long loadedTotal = this.loadedTime;
            long startTotal = this.startTime;
            long totalDuration = loadedTotal - startTotal < 0 ? -1L : loadedTotal - startTotal;
            jSONObject.put(StringDecoder.decode(new byte[0], 31), totalDuration);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 217), this.status);
            jSONObject.put(StringDecoder.decode(new byte[0], 66), this.resultCode);
            jSONObject.put(StringDecoder.decode(new byte[0], 229), this.ruleKey);
            // Sends -1 when the ad has no config JSON and 0 when the config lacks the key.
            if (adInfo4 != null) {
                jSONObject.put(StringDecoder.decode(new byte[0], 156), adInfo4.getAdConfigJson() == null ? -1L : adInfo4.getAdConfigJson().optLong(StringDecoder.decode(new byte[0], 142), 0L));
            }
            EventReporter.reportJsonValue(adInfo4, typeName, jSONObject);
        } catch (Exception unused) {
        }
    }

    private void setLoadedTime(long j) {
        this.loadedTime = j;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }

    /**
     * The returned status shows the branch chosen, not the final outcome, because stage requests
     * finish later through handleCallback.
     */
    public long load(AdInfo4 adInfo4, LoadCallback loadCallback) {
        this.callback = loadCallback;
        this.ad = adInfo4;
        dispatchRequest(adInfo4, loadCallback);
        return this.status;
    }

    /**
     * The config's first value being 0 skips with status 0, non-empty flag text skips with status
     * 1. Otherwise a second value of 0 goes to stage 1 (status 3) or finishes with 100002 (status
     * 2), depending on whether the third value equals 1. Else the window decides: within it, stage
     * 1 (6) or 100002 (4); outside it, stage 3 (7) or stage 2 (5).
     */
    private void dispatchRequest(AdInfo4 adInfo4, LoadCallback loadCallback) {
        JSONObject adConfigJson = adInfo4.getAdConfigJson();
        int i = 1;
        if (adConfigJson == null) {
            // A missing config still ends with onSkip, and since status is -1 rather than 0 a
            // report is sent.
            setStatus(-1);
            finishAndNotify();
            return;
        }
        int optInt = adConfigJson.optInt(StringDecoder.decode(new byte[0], 44), 0);
        int optInt2 = adConfigJson.optInt(StringDecoder.decode(new byte[0], 62), 0);
        if (adConfigJson.optInt(StringDecoder.decode(new byte[0], 112), 0) != 1) {
            i = 0;
        }
        if (optInt == 0) {
            setStatus(0);
            finishAndNotify();
        } else if (!TextUtils.isEmpty(adInfo4.getAdFlagText())) {
            setStatus(1);
            finishAndNotify();
        } else if (optInt2 == 0) {
            if (i != 0) {
                setStatus(3);
                handleStage1(adInfo4, loadCallback);
                return;
            }
            setStatus(2);
            finishWithCode(100002L);
        } else {
            long optLong = adConfigJson.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[0], 38), 0L);
            // The window holds only for a positive limit. Example: limit 60, now 1000 and score
            // 970 differ by 30, so the ad is within it.
            boolean z = optLong > 0 && Math.abs(System.currentTimeMillis() / 1000 - AdUtils.getScore(adInfo4)) <= optLong;
            if (z) {
                if (i == 0) {
                    setStatus(4);
                    finishWithCode(100002L);
                    return;
                }
                setStatus(6);
                handleStage1(adInfo4, loadCallback);
            } else if (i == 0) {
                setStatus(5);
                handleStage2(adInfo4, loadCallback);
            } else {
                setStatus(7);
                handleStage3(adInfo4, loadCallback);
            }
        }
    }

    private void handleStage1(AdInfo4 adInfo4, LoadCallback loadCallback) {
        requestStage(1, adInfo4, loadCallback);
    }

    private void handleStage2(AdInfo4 adInfo4, LoadCallback loadCallback) {
        requestStage(2, adInfo4, loadCallback);
    }

    private void handleStage3(AdInfo4 adInfo4, LoadCallback loadCallback) {
        requestStage(3, adInfo4, loadCallback);
    }

    private void setStatus(int i) {
        this.status = i;
    }

    /**
     * The timeout delay in milliseconds comes from the config; with 0 or no config no timeout is
     * posted, and the task ends only when the reply arrives.
     */
    private void requestStage(final int i, final AdInfo4 adInfo4, LoadCallback loadCallback) {
        final JSONObject adConfigJson = adInfo4.getAdConfigJson();
        long optLong = adConfigJson == null ? 0L : adConfigJson.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[0], 223), 0L);
        if (optLong > 0) {
            MainThreadHandler.getHandler().postDelayed(this.timeoutTask, optLong);
        }
        SdkContext.getInstance().fetchRuleConfig(buildRequestJson(i, adInfo4), new ResultCallback<RuleConfig>() {
            @Override
            public void onResult(RuleConfig ruleConfig, long j, long j2) {
                try {
                    // The reply's second value is used as the response code; the third is not
                    // used.
                    AdLoadTask.onCallbackResult(AdLoadTask.this, i, adInfo4, ruleConfig, j);
                } catch (Exception e) {
                    LogUtils.logThrowable(e);
                    e.getMessage();
                }
            }
        });
    }

    /**
     * The request holds a one-element array with the signed ad entry, plus the stage number.
     */
    private JSONObject buildRequestJson(int i, AdInfo4 adInfo4) {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            jSONArray.put(buildAdParams(adInfo4, i));
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 14), jSONArray);
            jSONObject.put(StringDecoder.decode(new byte[0], 190), i);
        } catch (JSONException e) {
            e.getMessage();
        }
        return jSONObject;
    }

    /**
     * Outcomes: a null config, or a version that isVersionValid accepts, fails with the response
     * code. Any code other than 20000 gives 100001, and no entry for the ad's key gives 100004. An
     * entry without the checked field gives 100005. A false flag gives 100007 and stores ruleKey;
     * a true flag passes with 100000, except that stages 2 and 3 need two non-empty strings or end
     * with 100006.
     */
    private void handleCallback(int i, AdInfo4 adInfo4, RuleConfig ruleConfig, long j) throws JSONException {
        if (this.finished.get()) {
            return;
        }
        // Set before any finish so that a timeout running later returns early.
        this.started.set(true);
        if (ruleConfig == null || ruleConfig.isVersionValid()) {
            finishWith(false, j);
            return;
        }
        if (j == 20000) {
            String key = RuleConfig.buildKey(adInfo4.getUniqueKey(), adInfo4.getBrandName());
            Map<String, JSONObject> items = ruleConfig.items;
            JSONObject jSONObject = TextUtils.isEmpty(key) ? null : items.get(key);
            if (jSONObject == null) {
                finishWithCode(100004L);
                return;
            }
            if (jSONObject.has(StringDecoder.decode(new byte[0], 118))) {
                if (jSONObject.optBoolean(StringDecoder.decode(new byte[0], 154))) {
                    // Stages 2 and 3 replace the ad id and merge extra parameters from the response
                    if (i == 2 || i == 3) {
                        String optString = jSONObject.optString(StringDecoder.decode(new byte[0], 205));
                        String optString2 = jSONObject.optString(StringDecoder.decode(new byte[0], 60));
                        if (TextUtils.isEmpty(optString) || TextUtils.isEmpty(optString2)) {
                            finishWithCode(100006L);
                            return;
                        }
                        adInfo4.setAdId(optString);
                        // A JSONException from parsing the second string leaves handleCallback and
                        // is logged by the result callback in requestStage. The merge writes into
                        // the ad's existing extras map when one exists.
                        adInfo4.setExtraParams(mergeJsonMap(new JSONObject(optString2), adInfo4.getExtraParams()));
                    }
                    finishWith(true, 100000L);
                    return;
                }
                this.ruleKey = jSONObject.optString(StringDecoder.decode(new byte[0], 87));
                finishWith(false, 100007L);
                return;
            }
            finishWithCode(100005L);
            return;
        }
        finishWithCode(100001L);
    }

    /**
     * Returns the given map unchanged, which may be null, when the JSON is null. Otherwise JSON
     * values are put into the given map in place, or into a new HashMap; empty keys are skipped
     * and existing keys are overwritten. Example: {a:1} merged with {a:2,b:3} gives {a:2,b:3}.
     */
    public static Map<String, Object> mergeJsonMap(JSONObject jSONObject, Map<String, Object> map) {
        if (jSONObject == null) {
            return map;
        }
        Map<String, Object> hashMap = map == null ? new HashMap<>() : map;
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (!TextUtils.isEmpty(next)) {
                hashMap.put(next, jSONObject.opt(next));
            }
        }
        return hashMap;
    }

    /**
     * Skip path: calls onSkip and leaves resultCode as it was, which is -1 for a fresh task.
     */
    private void finishAndNotify() {
        applyStatusToAd();
        AdInfo4 adInfo4 = this.ad;
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onSkip();
        }
        report(adInfo4);
        clearCallback();
    }

    /**
     * Stores status and result code in the ad through setServerTime and setExpireTime; does
     * nothing when no ad has been set.
     */
    private void applyStatusToAd() {
        AdInfo4 adInfo4 = this.ad;
        if (adInfo4 != null) {
            adInfo4.setServerTime(this.status);
            adInfo4.setExpireTime(this.resultCode);
        }
    }

    /**
     * Finish path for timeouts, skipped checks and failed replies, reported to the callback
     * through onComplete.
     */
    private void finishWithCode(long j) {
        this.resultCode = j;
        applyStatusToAd();
        AdInfo4 adInfo4 = this.ad;
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onComplete();
        }
        report(adInfo4);
        clearCallback();
    }
}
