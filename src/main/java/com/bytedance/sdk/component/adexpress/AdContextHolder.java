package com.bytedance.sdk.component.adexpress;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;

import com.bytedance.sdk.component.adexpress.template.model.CacheRef;
import com.bytedance.sdk.component.net.request2.QueryRequest;

/**
 * The host's context as the express render reaches it: the host sets a context provider at start.
 */
public class AdContextHolder {

    public interface ContextProvider {
        Context getContext();
    }

    private static final AdContextHolder INSTANCE = new AdContextHolder();
    private static volatile boolean debug;
    private static volatile boolean enabled;
    private static volatile boolean ready;
    private static volatile boolean featureEnabled;
    private static volatile boolean newRenderMode;
    private static volatile int styleVersion;

    /** The host's database as the template cache uses it (table, values and where-clauses as SQLite's). */
    public interface Database {
        Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                     String having, String orderBy);

        long insert(String table, ContentValues values);

        int update(String table, ContentValues values, String whereClause, String[] whereArgs);

        int delete(String table, String whereClause, String[] whereArgs);
    }

    /** Keeps the references of cached entries, by group. */
    public interface RefStore {
        void delete(String table, String key);

        void update(String group, CacheRef ref);
    }

    /** The template cache's settings from the host: the default template version, the request that fetches a
     * template's JSON, and how many templates the cache keeps. */
    public interface Config {
        String getDefaultVersion();

        QueryRequest newRequest();

        int getMaxCacheSize();
    }

    private volatile ContextProvider contextProvider;
    private volatile Config config;
    private volatile Database database;
    private volatile RefStore refStore;

    /** The host's database the template cache is kept in (nothing in the tree sets one). */
    public Database getDatabase() {
        return database;
    }

    public RefStore getRefStore() {
        return refStore;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /** The host as the template cache checks for it: its context provider. */
    public ContextProvider getHost() {
        return contextProvider;
    }

    public static AdContextHolder getInstance() {
        return INSTANCE;
    }

    public ContextProvider getContextProvider() {
        return contextProvider;
    }

    public void setContextProvider(ContextProvider provider) {
        this.contextProvider = provider;
    }

    public static Context getContext() {
        ContextProvider provider = INSTANCE.contextProvider;
        return provider == null ? null : provider.getContext();
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Whether template values resolve through the template's own path scheme (nothing in the tree turns it on). */
    public static boolean isEnabled() {
        return enabled;
    }

    /** Whether web views are made over the application context (set by the host once it is ready). */
    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean on) {
        ready = on;
    }

    /** Whether the dynamic render measures values the newer way (nothing in the tree turns it on). */
    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /** Whether widgets take their style from the primary style only (nothing in the tree turns it on). */
    public static boolean isNewRenderMode() {
        return newRenderMode;
    }

    /** Which style a widget reads: 1 for the alternate style, otherwise the primary one (nothing in the tree sets it: 0). */
    public static int getStyleVersion() {
        return styleVersion;
    }
}
