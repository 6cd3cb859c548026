/*
 * Resolves one storage directory path for a context and builds files and identifiers on top of it.
 * getConfigFile and getDataFile each call getCacheDirPath again, so both point into the same
 * directory as long as the plugin directory lookups answer the same way. When the lookups fail,
 * both fall back to a constant path. The two generators format System.nanoTime() into a constant
 * pattern.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;

import java.io.File;

public class CacheDirs {

    @SuppressLint("SdCardPath")
    private static String getCacheDirPath(@NonNull Context context) {
        try {
            String cacheDirPath = null;
            if (PluginDirs.getFilesDir(context) != null) {
                cacheDirPath = PluginDirs.getFilesDir(context).getPath();
            } else {
                File file = PluginDirs.getDir(context, Base64DecoderKt.decode(new byte[]{}, 67) + context.getPackageName() + Base64DecoderKt.decode(new byte[]{}, 236), Context.MODE_PRIVATE);
                if (file != null) {
                    cacheDirPath = file.getPath();
                }
            }
            if (cacheDirPath != null) {
                return cacheDirPath;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return Base64DecoderKt.decode(new byte[]{}, 125);
    }

    public static File getConfigFile(@NonNull Context context) {
        // The child name is a constant, so every call names the same file. The file is not created
        // here.
        return new File(getCacheDirPath(context), Base64DecoderKt.decode(new byte[]{}, 19));
    }

    public static File getDataFile(@NonNull Context context) {
        return new File(getCacheDirPath(context), StringDecoder.decode(new byte[]{}, 37));
    }

    public static String generateTimestampId() {
        // nanoTime is a relative counter, not wall-clock time, so the id carries no date and is
        // only comparable within one process run.
        return String.format(Base64DecoderKt.decode(new byte[]{}, 105), String.valueOf(System.nanoTime()));
    }

    public static String generateUniqueId() {
        return String.format(StringDecoder.decode(new byte[]{}, 220), String.valueOf(System.nanoTime()));
    }

}
