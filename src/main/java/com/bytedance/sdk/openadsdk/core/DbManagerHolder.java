/*
 * Lazily creates the one DbManager with double-checked locking. Only the first call's context is
 * used; later contexts are ignored.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

// Holds the one DbManager of the process
public final class DbManagerHolder {
    private static volatile DbManager manager;

    private DbManagerHolder() {
    }

    public static DbManager get(Context context) {
        if (manager == null) {
            synchronized (DbManagerHolder.class) {
                if (manager == null) {
                    manager = new DbManager(context);
                }
            }
        }
        return manager;
    }
}
