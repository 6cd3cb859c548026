/*
 * Settings of one session, fixed at build time apart from two fields that may change while it
 * runs: the AppInfo, replaced through setAppInfo, and the enabled flag behind isPaused. The three
 * Builder policies feed the policy getters. The send policy serves the SQL store, the retry policy
 * serves both the extra-record and archive stores, and the cache policy is the default.
 */
package com.bytedance.sdk.component.event.api;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.api.processor.ResponseProcessor;
import com.bytedance.sdk.component.event.session.EventResolver;

/**
 * One event-log session: its name, context, the host's report config, the database of its stores and the size
 * policies of the stores. Made with {@link Builder}.
 */
public class SdkContext {
    private final String sessionName;
    private final Context context;
    private final ReportConfig reportConfig;
    /**
     * Volatile so a replacement made through setAppInfo is seen by readers on other threads;
     * CacheSizer decides from it which stores a session keeps.
     */
    private volatile AppInfo appInfo;
    private final CachePolicy sendPolicy;
    private final CachePolicy retryPolicy;
    private final CachePolicy cachePolicy;
    /**
     * Starts true, so a new session is not paused until setEnabled(false) is called.
     */
    private volatile boolean enabled = true;

    /**
     * Protected so subclasses can be built from a Builder and override the hook methods; values
     * are copied once, so later Builder setter calls do not reach this object.
     */
    protected SdkContext(Builder builder) {
        this.sessionName = builder.name;
        this.context = builder.context;
        this.reportConfig = builder.reportConfig;
        this.appInfo = builder.appInfo;
        this.sendPolicy = builder.sendPolicy;
        this.retryPolicy = builder.retryPolicy;
        this.cachePolicy = builder.cachePolicy;
    }

    public String getSessionName() {
        return sessionName;
    }

    public Context getContext() {
        return context;
    }

    public ReportConfig getReportConfig() {
        return reportConfig;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The inverse of the enabled flag: setEnabled(false) makes isPaused return true.
     */
    public boolean isPaused() {
        return !enabled;
    }

    /** Whether events wait for connectivity (see {@link ReportConfig#getMode}) before the dispatcher takes them. */
    public boolean isNetworkCheckEnabled() {
        return false;
    }

    /** An uploader of the host's own, used instead of the session's; none by default. */
    public ResponseProcessor<CacheItem> getCallback() {
        return null;
    }

    public String getProcessName() {
        // Application.getProcessName is only available from Android API level 28.
        return Application.getProcessName();
    }

    /** Reaches the session of the main process from another process. */
    public EventResolver getEventResolver() {
        // Each call returns a new lambda that asks the ContentResolver of the session's context
        // for the MIME type of the given uri.
        return uri -> context.getContentResolver().getType(uri);
    }

    public CachePolicy getSqlCachePolicy() {
        // The send policy as set on the Builder, null if it was never set.
        return sendPolicy;
    }

    public CachePolicy getNetworkCachePolicy() {
        return null;
    }

    public CachePolicy getDefaultCachePolicy() {
        return cachePolicy;
    }

    /**
     * The extra-record and archive stores share the same retry policy object.
     */
    public CachePolicy getExtraRecordPolicy() {
        return retryPolicy;
    }

    public CachePolicy getArchivePolicy() {
        return retryPolicy;
    }

    /**
     * Setters return the builder so calls chain; every value is optional, and unset ones stay null
     * in the built context.
     */
    public static class Builder {
        private String name;
        private Context context;
        private ReportConfig reportConfig;
        private AppInfo appInfo;
        private CachePolicy sendPolicy;
        private CachePolicy retryPolicy;
        private CachePolicy cachePolicy;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setReportConfig(ReportConfig reportConfig) {
            this.reportConfig = reportConfig;
            return this;
        }

        /**
         * Sets the AppInfo that getAppInfo returns until setAppInfo replaces it.
         */
        public Builder setDatabase(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder setSendPolicy(CachePolicy policy) {
            this.sendPolicy = policy;
            return this;
        }

        public Builder setRetryPolicy(CachePolicy policy) {
            this.retryPolicy = policy;
            return this;
        }

        public Builder setCachePolicy(CachePolicy policy) {
            this.cachePolicy = policy;
            return this;
        }

        /**
         * Each call builds a new SdkContext from the current values, so one builder can make
         * several sessions.
         */
        public SdkContext build() {
            return new SdkContext(this);
        }

        // The host's test and debug switches; the session tells its kinds apart by name, so neither changes it
        private boolean testMode;
        private boolean debugMode;

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }
    }
}
