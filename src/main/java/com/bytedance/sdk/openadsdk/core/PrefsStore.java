/*
 * Each accessor returns the disk cache SpManager gives for one fixed store name, so a value
 * written through any of them is read back through all the others.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.ats.SpManager;

// The SDK's own key-value store, under the names its callers open it by
public final class PrefsStore {
    /**
     * Changing this name moves every caller to another store and leaves the values already kept,
     * such as EventSender's device id, behind.
     */
    private static final String NAME = "openadsdk";

    private PrefsStore() {
    }

    public static DiskCache getInstance() {
        return SpManager.getDiskCache(NAME);
    }

    public static DiskCache get() {
        return getInstance();
    }

    public static DiskCache getCache() {
        return getInstance();
    }

    public static DiskCache getDiskCache() {
        return getInstance();
    }

    public static DiskCache getPrefs() {
        return getInstance();
    }
}
