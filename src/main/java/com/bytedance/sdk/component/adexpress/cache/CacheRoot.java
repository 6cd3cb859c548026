package com.bytedance.sdk.component.adexpress.cache;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.AdContextHolder;

import java.io.File;

/**
 * The folder the express render's caches live under: the host's cache folder.
 */
public class CacheRoot {

    public static File getRootDir() {
        Context context = AdContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getCacheDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
