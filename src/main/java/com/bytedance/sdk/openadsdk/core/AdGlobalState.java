package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.sdk.component.utils.MainThreadHandler;

import app.core.cache.AppExecutors;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Process-wide state of the SDK: start times, init and cold-start flags, the result of the last config fetch
public class AdGlobalState {
    public static long appStartTime = SystemClock.elapsedRealtime();
    public static long initElapsedTime;
    public static volatile boolean debugEnabled;
    public static volatile boolean nativeLibAvailable = true;
    public static final AtomicBoolean initDone = new AtomicBoolean(false);
    public static final AtomicBoolean coldStartFlag = new AtomicBoolean(false);
    public static final AtomicBoolean sessionFlag = new AtomicBoolean(false);
    // 0: not fetched yet, 1: the last config fetch was applied, -1: it failed
    public static final AtomicInteger configState = new AtomicInteger(0);

    public static Handler getMainHandler() {
        return AppExecutors.mainHandler;
    }

    public static Handler getHandler() {
        return Looper.myLooper() == Looper.getMainLooper() ? getMainHandler() : MainThreadHandler.getWorkerHandler();
    }

    public static void onConfigApplied() {
        configState.set(1);
    }

    public static void onConfigFailed() {
        configState.set(-1);
    }
}
