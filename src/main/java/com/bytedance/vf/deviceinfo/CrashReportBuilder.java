/*
 * Collects crash and diagnostic data into one JSONObject through chained calls: each put method
 * adds an entry and returns the same builder, so a report can be assembled in a single expression.
 * Every write goes through put or directly into params, and errors are caught and logged instead
 * of thrown. The static create method fills in the fields for a caught throwable, then lets
 * SystemStats write system details straight into the same params object returned by getParams,
 * before adding thread information.
 */
package com.bytedance.vf.deviceinfo;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OOO.oo.O;
import com.bytedance.vf.s.cy.activity.ActivityTracker;
import com.bytedance.device.info.DebugLog;
import com.bytedance.device.info.StackTraceFormatter;
import com.bytedance.device.info.SystemStats;
import com.bytedance.sdk.component.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReportBuilder {

    /**
     * The object that every put method writes into; callers reading it get the live report, not a
     * snapshot.
     */
    public JSONObject params;

    public CrashReportBuilder() {
        params = new JSONObject();
    }

    /**
     * Adopts the given object as is, so later puts modify the caller's JSONObject.
     */
    public CrashReportBuilder(JSONObject params) {
        this.params = params;
    }

    public CrashReportBuilder putInfo(DeviceInfoCollector load) {
        put(O.ooO0OOoO(new byte[]{}, 92), load.getParams());
        return this;
    }

    public JSONObject getParams() {
        return params;
    }

    public CrashReportBuilder putTime(long now) {
        try {
            put(ooO0OOoO.ooO0OOoO(new byte[]{}, 7), now);
            // Formatting uses the device's default locale, so the text form can differ between
            // devices while the raw millisecond value stored above does not.
            SimpleDateFormat dt = new SimpleDateFormat(O.ooO0OOoO(new byte[]{}, 233), Locale.getDefault());
            String time = dt.format(new Date(now));
            put(O.ooO0OOoO(new byte[]{}, 247), time);
        } catch (Exception ignore) {
            LogUtils.logException(ignore);
        }
        return this;
    }

    public CrashReportBuilder putMessage(@NonNull String msg) {
        // TextUtils.isEmpty is also true for null, so neither a null nor an empty message adds an
        // entry.
        if (!TextUtils.isEmpty(msg)) {
            put(O.ooO0OOoO(new byte[]{}, 79), msg);
        }
        return this;
    }

    public CrashReportBuilder putActivityInfo(ActivityTracker tracker) {
        put(ooO0OOoO.ooO0OOoO(new byte[]{}, 191), tracker.toJson());
        put(ooO0OOoO.ooO0OOoO(new byte[]{}, 251), tracker.getRunningTasksJson());
        return this;
    }

    public CrashReportBuilder putCounts(Map<String, Integer> counts) {
        JSONArray list = new JSONArray();
        try {
            // A null map still records an empty array, so the report always carries an entry from
            // this call.
            if (counts == null) {
                params.put(O.ooO0OOoO(new byte[]{}, 140), list);
                return this;
            }
            // Each map entry becomes its own small object holding the key and its count, e.g.
            // {"a": 2} becomes a one-element array of one object.
            for (String key : counts.keySet()) {
                JSONObject obj = new JSONObject();
                obj.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 236), key);
                obj.put(O.ooO0OOoO(new byte[]{}, 167), counts.get(key));
                list.put(obj);
            }
            params.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 126), list);
        } catch (Exception e) {
        }
        return this;
    }

    public CrashReportBuilder putCodeMessage(int code, String message) {
        try {
            params.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 42), code);
            params.put(O.ooO0OOoO(new byte[]{}, 108), message);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return this;
    }

    public CrashReportBuilder putList(List<String> list) {
        JSONArray array = new JSONArray();
        // Null and empty lists both produce an empty array rather than leaving the entry out.
        if (list == null || list.isEmpty()) {
            put(ooO0OOoO.ooO0OOoO(new byte[]{}, 116), array);
            return this;
        }
        for (String key : list) {
            array.put(key);
        }
        put(ooO0OOoO.ooO0OOoO(new byte[]{}, 97), array);
        return this;
    }

    public CrashReportBuilder putStringMap(Map<? extends String, ? extends String> map) {
        if (map != null) {
            JSONObject obj = new JSONObject();
            // Each entry is written in its own try, so one failing entry is logged and skipped
            // while the rest are kept.
            for (String key : map.keySet()) {
                try {
                    obj.put(key, map.get(key));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            }
            put(O.ooO0OOoO(new byte[]{}, 57), obj);
        }
        return this;
    }

    public CrashReportBuilder putIntMap(Map<Integer, String> map) {
        // A null or empty map adds nothing to the report.
        if (map != null && map.size() > 0) {
            JSONObject obj = new JSONObject();
            for (Integer key : map.keySet()) {
                try {
                    // Integer keys become JSON names through String.valueOf, e.g. key 3 is stored
                    // under "3".
                    obj.put(String.valueOf(key), map.get(key));
                } catch (JSONException e) {
                    DebugLog.logError(e);
                }
            }
            try {
                params.put(O.ooO0OOoO(new byte[]{}, 134), obj);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        return this;
    }

    public CrashReportBuilder putStringList(List<String> list) {
        JSONArray array = new JSONArray();
        for (String string : list) {
            array.put(string);
        }
        put(O.ooO0OOoO(new byte[]{}, 80), array);
        return this;
    }

    public CrashReportBuilder putJson(JSONObject data) {
        put(O.ooO0OOoO(new byte[]{}, 170), data);
        return this;
    }

    public void put(@NonNull String key, @Nullable Object value) {
        try {
            // With org.json a null value removes any existing mapping for the key instead of
            // storing null, and values such as NaN throw JSONException, which is logged here.
            params.put(key, value);
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    public static CrashReportBuilder create(long timestamp, Context context, @Nullable Thread thread, @NonNull Throwable e) {
        // A timestamp of 0 means the caller has none, so the current wall-clock time is used
        // instead.
        long now = timestamp == 0 ? System.currentTimeMillis() : timestamp;
        CrashReportBuilder builder = new CrashReportBuilder();
        builder.put(O.ooO0OOoO(new byte[]{}, 86), 1);
        builder.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 187), ooO0OOoO.ooO0OOoO(new byte[]{}, 123));
        builder.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 50), System.currentTimeMillis());
        builder.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 148), StackTraceFormatter.throwableToString(e));
        builder.put(O.ooO0OOoO(new byte[]{}, 20), StackTraceFormatter.causedByOutOfMemory(e));
        builder.put(O.ooO0OOoO(new byte[]{}, 54), now);
        builder.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 99), SystemStats.getProcessName(context));
        // This flag is only added for processes other than the main one; in the main process the
        // entry is absent.
        if (!SystemStats.isMainProcess(context)) {
            builder.put(O.ooO0OOoO(new byte[]{}, 105), 1);
        }
        // Passing the live params object lets SystemStats add its entries directly to this report.
        SystemStats.collectSystemInfo(context, builder.getParams());
        // A null thread leaves threadName null, so no thread-name entry is written and the stack
        // dump below receives null.
        String threadName = thread == null ? null : thread.getName();
        if (threadName != null) {
            builder.put(O.ooO0OOoO(new byte[]{}, 80), threadName);
        }
        builder.put(O.ooO0OOoO(new byte[]{}, 51), StackTraceFormatter.getAllThreadStacks(threadName));
        return builder;
    }
}
