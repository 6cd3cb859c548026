/*
 * Static checks of an SdkContext's AppInfo. Each is* method returns true only when the context and
 * its AppInfo exist and the matching table-name getter gives non-null. A null context, a null
 * AppInfo or a null name all turn that store off. computeLimit passes the count through unchanged.
 */
package com.bytedance.sdk.component.dispatch;

import android.content.Context;

import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.component.event.api.SdkContext;

/**
 * Which stores a session keeps (a store is kept when the session's database names its table) and how many rows
 * one read takes.
 */
public class CacheSizer {

    /**
     * Null-safe first step of every check; a context without AppInfo counts as keeping no stores.
     */
    private static AppInfo appInfo(SdkContext context) {
        return context == null ? null : context.getAppInfo();
    }

    public static boolean isSqlStoreEnabled(SdkContext context) {
        AppInfo info = appInfo(context);
        // Only null turns a store off; an empty table name still counts as enabled.
        return info != null && info.getCacheStrategyTableName() != null;
    }

    public static boolean isNetworkStoreEnabled(SdkContext context) {
        AppInfo info = appInfo(context);
        return info != null && info.getOptionalTableName() != null;
    }

    public static boolean isEventCacheStoreEnabled(SdkContext context) {
        AppInfo info = appInfo(context);
        return info != null && info.getEventCacheTableName() != null;
    }

    public static boolean isRecordStoreEnabled(SdkContext context) {
        AppInfo info = appInfo(context);
        return info != null && info.getRecordTableName() != null;
    }

    public static boolean isExtraRecordStoreEnabled(SdkContext context) {
        AppInfo info = appInfo(context);
        return info != null && info.getExtraRecordTableName() != null;
    }

    public static boolean isArchiveStoreEnabled(SdkContext context) {
        AppInfo info = appInfo(context);
        return info != null && info.getFallbackTableName() != null;
    }

    /** Rows to read for an upload: the policy's count. */
    public static long computeLimit(int count, Context context, SdkContext sdkContext) {
        // For example, a count of 50 gives a limit of 50, whatever the two contexts hold.
        return count;
    }
}
