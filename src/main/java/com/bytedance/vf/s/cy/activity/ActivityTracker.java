/*
 * Records Android activity lifecycle events for one application and turns them into JSON
 * snapshots. The constructor registers an anonymous callbacks object only when the given context
 * is an Application. Each callback resolves a name for the activity, using the static resolver
 * when set and otherwise the class name, and stamps the current wall-clock time. Created
 * activities enter two parallel live lists and move to two parallel destroyed lists when
 * destroyed, while resume and pause events drive a counter and the foreground flag. toJson gathers
 * the latest event of each kind plus both lists, and getRunningTasksJson separately asks the
 * system for up to five running tasks.
 */
package com.bytedance.vf.s.cy.activity;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.secure.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.monitor.core.ActivityNameResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker {
    /**
     * Wall-clock milliseconds of the latest event of each kind, 0 until that event first arrives;
     * each pairs with the name field of the same kind below.
     */
    private long startedTime;
    private long resumedTime;
    private long pausedTime;
    private long stoppedTime;
    private long createdTime;

    /**
     * Null until the matching event arrives; buildRecord then puts a null name, which org.json
     * treats as removing the key, so that record carries only its time.
     */
    private String startedActivityName;
    private String resumedActivityName;
    private String pausedActivityName;
    private String stoppedActivityName;
    private String createdActivityName;

    // Activities created but not yet destroyed, with their creation times (same index)
    private List<String> liveActivityNames = new ArrayList<>();
    private List<Long> liveActivityTimes = new ArrayList<>();
    /**
     * The destroyed lists only grow: nothing in this class clears them, so every destroy adds one
     * name and one time for the tracker's lifetime.
     */
    private List<String> destroyedActivityNames = new ArrayList<>();
    private List<Long> destroyedActivityTimes = new ArrayList<>();

    /**
     * Raised on each resume and lowered on each pause; for example two resumes and one pause leave
     * 1, so foreground stays true.
     */
    private int activeCount = 0;
    private boolean foreground = false;

    /**
     * Static, so shared by every tracker; this class never assigns it, so while it is null every
     * callback uses the fully qualified class name.
     */
    private static ActivityNameResolver nameResolver;

    private Context context;
    private Application application;

    /**
     * Every callback except onActivitySaveInstanceState overwrites the last-event fields, so only
     * the most recent activity of each kind is kept.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTracker.this.createdActivityName = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            ActivityTracker.this.createdTime = System.currentTimeMillis();
            // Name and time are appended together so that index i in both live lists always
            // describes the same activity.
            ActivityTracker.this.liveActivityNames.add(ActivityTracker.this.createdActivityName);
            ActivityTracker.this.liveActivityTimes.add(ActivityTracker.this.createdTime);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String name = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            // indexOf finds the first match, so with two live instances of one class the older
            // entry goes: live [A at 100, A at 200] becomes [A at 200] whichever instance was
            // destroyed.
            int index = ActivityTracker.this.liveActivityNames.indexOf(name);
            // indexOf gives -1 for a name that was never recorded, such as an activity created
            // before registration; the live lists then stay as they are, but the destroy is still
            // logged below.
            if (index >= 0 && index < ActivityTracker.this.liveActivityNames.size()) {
                ActivityTracker.this.liveActivityNames.remove(index);
                // index is an int, so this calls List.remove(int) and removes by position rather
                // than looking for an equal Long.
                ActivityTracker.this.liveActivityTimes.remove(index);
            }
            ActivityTracker.this.destroyedActivityNames.add(name);
            ActivityTracker.this.destroyedActivityTimes.add(System.currentTimeMillis());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityTracker.this.pausedActivityName = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            ActivityTracker.this.pausedTime = System.currentTimeMillis();
            // A pause for an activity resumed before registration can push the count below zero;
            // the <= 0 test still reads that as background.
            ActivityTracker.this.activeCount--;
            // No resumed activity left: the app is in the background
            if (ActivityTracker.this.activeCount <= 0) {
                ActivityTracker.this.foreground = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.this.resumedActivityName = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            ActivityTracker.this.resumedTime = System.currentTimeMillis();
            // Set on any resume without checking the count, so one resume always brings the app to
            // the foreground.
            ActivityTracker.this.foreground = true;
            ActivityTracker.this.activeCount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityTracker.this.startedActivityName = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            ActivityTracker.this.startedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityTracker.this.stoppedActivityName = nameResolver == null
                    ? activity.getClass().getName() : nameResolver.resolve(activity);
            ActivityTracker.this.stoppedTime = System.currentTimeMillis();
        }
    };

    /**
     * With a non-Application context, application stays null and no callbacks are registered:
     * toJson then reports zero times and empty lists, while getRunningTasksJson still works
     * through the context.
     */
    public ActivityTracker(@NonNull Context context) {
        this.context = context;
        if (context instanceof Application) {
            this.application = (Application) context;
        }
        registerCallbacks();
    }

    private void registerCallbacks() {
        if (this.application != null) {
            this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public boolean isForeground() {
        return this.foreground;
    }

    /**
     * Looks up a system service by a decoded name and asks it for at most five tasks, skipping
     * null tasks and tasks without a base activity. A JSONException drops only the current task.
     * Any other exception ends the loop, and the tasks gathered so far are returned. The result is
     * never null, only possibly empty.
     */
    public JSONArray getRunningTasksJson() {
        JSONArray arr = new JSONArray();
        try {
            ActivityManager am = (ActivityManager) this.context.getSystemService(
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216));
            if (am == null) return arr;
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(5);
            if (tasks == null) return arr;
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task == null || task.baseActivity == null) continue;
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(new byte[]{}, 172), task.id);
                    obj.put(
                            StringDecoder.decode(new byte[]{30, 127, 30, 120, 17, 72, 63, -53, -123, -120, -41, 43}, 167),
                            task.baseActivity.getPackageName());
                    obj.put(
                            StringDecoder.decode(new byte[]{116, 17, 96, 14, 116, 35, 65, -98, -41, -44, -120}, 66),
                            task.description);
                    obj.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{83, 68, 49, 83, 80, 86, 65, 99, 85, 90, 88, 84, 52, 76, 78, 74, 100, 86, 90, 67, 118, 69, 105, 53, 102, 109, 103, 61, 10}, 43),
                            task.numActivities);
                    obj.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{110, 117, 117, 69, 54, 52, 98, 75, 104, 48, 77, 70, 78, 110, 97, 97, 118, 74, 105, 84, 97, 111, 49, 75, 105, 89, 56, 122, 84, 77, 104, 105, 78, 116, 118, 115, 55, 103, 61, 61, 10}, 158),
                            task.numRunning);
                    obj.put(StringDecoder.decode(new byte[]{-42, -71, -53, -121, -20, -90, -35, 0, 73, 81, 26}, 113),
                            task.topActivity.toString());
                    obj.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{99, 104, 78, 105, 67, 107, 77, 101, 101, 76, 114, 115, 54, 97, 57, 80, 10}, 130),
                            task.baseActivity.toString());
                    arr.put(obj);
                } catch (JSONException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return arr;
    }

    /**
     * Builds a two-key object of name and time; if put fails, the error is logged and the partly
     * filled object is still returned.
     */
    private JSONObject buildRecord(String name, long time) {
        JSONObject record = new JSONObject();
        try {
            record.put(StringDecoder.decode(new byte[]{}, 171), name);
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), time);
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return record;
    }

    /**
     * Pairs names with times by index. Any Throwable, such as a times list shorter than the names
     * list, ends the loop and keeps the earlier records.
     */
    private JSONArray getLiveRecordsJson() {
        JSONArray arr = new JSONArray();
        if (this.liveActivityNames == null || this.liveActivityNames.isEmpty()) return arr;
        for (int i = 0; i < this.liveActivityNames.size(); i++) {
            try {
                arr.put(buildRecord(this.liveActivityNames.get(i), this.liveActivityTimes.get(i)));
            } catch (Throwable ignored) {
                break;
            }
        }
        return arr;
    }

    /**
     * Same pairing as the live list, read from the destroyed lists.
     */
    private JSONArray getDestroyedRecordsJson() {
        JSONArray arr = new JSONArray();
        if (this.destroyedActivityNames == null || this.destroyedActivityNames.isEmpty()) return arr;
        for (int i = 0; i < this.destroyedActivityNames.size(); i++) {
            try {
                arr.put(buildRecord(this.destroyedActivityNames.get(i), this.destroyedActivityTimes.get(i)));
            } catch (Throwable ignored) {
                break;
            }
        }
        return arr;
    }

    /**
     * Puts five last-event records, then the live and destroyed arrays. A JSONException skips
     * every key after the failing one, so the caller may get a partial object rather than an
     * error.
     */
    public JSONObject toJson() {
        JSONObject record = new JSONObject();
        try {
            record.put(StringDecoder.decode(new byte[]{}, 95), buildRecord(this.createdActivityName, this.createdTime));
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207), buildRecord(this.startedActivityName, this.startedTime));
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21), buildRecord(this.resumedActivityName, this.resumedTime));
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), buildRecord(this.pausedActivityName, this.pausedTime));
            record.put(StringDecoder.decode(new byte[]{}, 222), buildRecord(this.stoppedActivityName, this.stoppedTime));
            record.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), getLiveRecordsJson());
            record.put(StringDecoder.decode(new byte[]{}, 72), getDestroyedRecordsJson());
        } catch (JSONException ignored) {
        }
        return record;
    }

    public static ActivityNameResolver getNameResolver() {
        return ActivityTracker.nameResolver;
    }
}
