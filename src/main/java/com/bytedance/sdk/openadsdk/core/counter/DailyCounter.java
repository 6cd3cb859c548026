/*
 * Keeps a per-key daily count in a disk key-value store and reports whether today's count has
 * reached the configured limit. countImpression goes through increment, which reads the stored
 * JSON, adds one to today's entry and writes it back. isOverLimit reads the same JSON and compares
 * today's entry against SdkContext's count limit. Both paths swallow every exception.
 */
package com.bytedance.sdk.openadsdk.core.counter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class DailyCounter {

    // Stored value is a JSON object mapping the formatted current date to a count;
    // only the current date's entry is written back.
    private static void increment(String key) {
        // A null or empty key is ignored and nothing is written.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DiskCache store = SdkRequestFactory.buildRequest(StringDecoder.decode(new byte[]{}, 0));
        // Malformed stored JSON makes the JSONObject constructor throw, which is swallowed, so the
        // stored count stays unchanged.
        try {
            String stored = store.getString(key, "");
            JSONObject counts = TextUtils.isEmpty(stored) ? new JSONObject() : new JSONObject(stored);
            String dateKey = currentDateKey();
            // A new day has no entry yet, so optInt falls back to 0 and counting restarts at 1.
            int optInt = counts.optInt(dateKey, 0);
            JSONObject updated = new JSONObject();
            // Earlier dates are dropped here: a stored {"d1":4} read on day d2 is written back as
            // {"d2":1}.
            updated.put(dateKey, optInt + 1);
            store.putString(key, updated.toString());
        } catch (Exception unused) {
        }
    }

    public static void countImpression(String key) {
        increment(key);
    }

    public static boolean isOverLimit(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            String stored = SdkRequestFactory.buildRequest(StringDecoder.decode(new byte[]{}, 21)).getString(key, "");
            if (TextUtils.isEmpty(stored)) {
                return false;
            }
            int limit = SdkContext.getInstance().getCountLimit();
            // A limit of zero or below turns the check off.
            if (limit <= 0) {
                return false;
            }
            // Equal counts already count as over: with a limit of 3, a stored count of 3 for today
            // returns true.
            if (new JSONObject(stored).optInt(currentDateKey(), 0) >= limit) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    private static String currentDateKey() {
        try {
            // The date pattern is decoded at run time, and any failure here yields null as the
            // key.
            return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 152)).format(new Date(System.currentTimeMillis()));
        } catch (Exception unused) {
            return null;
        }
    }
}
