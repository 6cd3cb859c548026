/*
 * Lazily creates one binder pool for the process, whose queryBinder maps a code to a service
 * binder. Only code 3 gets one, the callback registry's shared instance; every other code gets
 * null.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl;

import android.content.Context;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast.CallbackRegistry;

// The SDK's binder pool: hands out its service binders by code (3: the download callback registry)
public class AidlManager {

    private static volatile AidlManager instance;

    public static AidlManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AidlManager.class) {
                if (instance == null) {
                    instance = new AidlManager();
                }
            }
        }
        return instance;
    }

    public IBinder queryBinder(int code) {
        if (code == 3) {
            return CallbackRegistry.getInstance();
        }
        return null;
    }
}
