package com.bytedance.sdk.component.event.api;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.component.event.api.net.HttpClient;

import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * What the host gives an event-log session: its executors, switches, network info, the client for tracking URLs
 * and the codec its stored events are written with.
 */
public interface ReportConfig {
    Executor getExecutor();

    Executor getBackgroundExecutor();

    boolean isNetworkAvailable(Context context);

    String getIdentifier();

    String getUserAgent();

    String encode(String str);

    String decode(String str);

    NetworkInfo2 getNetworkInfo();

    HttpClient getHttpClient();

    /** A statistics event made from the pipeline's counters. */
    CacheItem createEvent(JSONObject extra);

    /** The result of one tracking-URL request. */
    void reportJson(JSONObject data, JSONObject params);

    boolean isVerbose();

    boolean isEnabled();

    Looper getLooper();

    /** Used when no executor is given. */
    default Executor getDefaultExecutor() {
        return getBackgroundExecutor();
    }

    /** 1: the host tells whether events go out now ({@link #isNetworkRequired}); otherwise connectivity decides. */
    default int getMode() {
        return 0;
    }

    default boolean isEnabled(Context context) {
        return isEnabled();
    }

    default boolean isNetworkRequired() {
        return true;
    }

    /** Batch size and flush delay of the upload queue; null keeps the defaults. */
    default BatchConfig getBatchConfig() {
        return null;
    }

    default boolean isStatsEnabled() {
        return false;
    }

    default boolean isUploadable() {
        return false;
    }

    default boolean isLoggable() {
        return false;
    }

    default String getLogTag() {
        return "";
    }

    default String getToken() {
        return "";
    }

    default void onBatchFinished() {
    }

    default String describeNetwork(Context context) {
        return String.valueOf(isNetworkAvailable(context));
    }

    /** 0: placeholders in tracking URLs are filled before sending. */
    default int getUrlReplaceMode() {
        return 0;
    }

    interface BatchConfig {
        int getBatchSize();

        long getFlushDelay();
    }
}
