/*
 * Records crashes whose stack trace mentions the SDK's package and, when they repeat too quickly,
 * tears down SDK caches and settings. getInstance builds a new object whose constructor resolves a
 * cache directory. handleCrash passes the crash to CrashReporter and, for SDK crashes only, calls
 * recordCrash. recordCrash keeps a properties file in that directory and calls releaseComponents
 * once its threshold is reached. Instances share no state apart from that counter file on disk.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.shield.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.logging2.CrashReporter;
import com.bytedance.sdk.openadsdk.state.PlaybackState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.function.Function;

public class CrashGuard {
    /**
     * Directory holding the counter file. It stays null when no context exists or directory setup
     * throws, and recordCrash then retries initCacheDir.
     */
    private String cacheDir;

    private CrashGuard() {
        initCacheDir();
    }

    /**
     * Each teardown step sits in its own try block so a failure in one does not skip the rest.
     * Within a block, a throw from the first call does skip the calls after it.
     */
    private void releaseComponents() {
        try {
            com.bytedance.sdk.openadsdk.core.component.splash.preload.SplashLoader.create().release();
        } catch (Throwable unused) {
        }
        try {
            com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager.getInstance().clearCache();
        } catch (Throwable unused2) {
        }
        try {
            com.bytedance.sdk.openadsdk.core.settings2.DeviceReportTask.clearStores();
        } catch (Throwable unused3) {
        }
        try {
            com.bytedance.sdk.component.adexpress.cache.ResourceCache.clearCacheDir();
            com.bytedance.sdk.openadsdk.core.ugeno.resource.ResourceCache.getInstance().deleteCacheDirectory();
        } catch (Throwable unused4) {
        }
        try {
            // Notifies the host-supplied callback, if one is set, with a call of type 7 that
            // expects no return value.
            Function<SparseArray<Object>, Object> callback = AdSdkManager.getInstance().getCallback();
            if (callback != null) {
                callback.apply(com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder.create().setType(7).setReturnType(Void.class).build());
            }
        } catch (Throwable unused5) {
        }
        try {
            com.bytedance.sdk.openadsdk.core.cache3.SettingsManager.getInstance().resetSettings();
            com.bytedance.sdk.openadsdk.core.cache3.SettingsCache.getInstance().clearAll();
            com.bytedance.sdk.openadsdk.core.cache3.SdkConfig.getInstance().clearPrefs();
        } catch (Throwable unused6) {
        }
    }

    /**
     * Prefers a plugin directory when the playback state matches a decoded value. Otherwise it
     * falls back to a subdirectory of the plugin base directory. Any exception leaves cacheDir as
     * it was.
     */
    private void initCacheDir() {
        Context context = SdkContext.getContext();
        if (context == null) {
            return;
        }
        try {
            if (StringDecoder.decode(new byte[0], 175).equals(PlaybackState.getState())) {
                File dir = PluginDirs.getDir(context, StringDecoder.decode(new byte[0], 160));
                if (dir != null) {
                    dir.mkdirs();
                    this.cacheDir = dir.getPath();
                }
            }
            // Also reached when the plugin directory lookup returned null, so a path is still set
            // in that case.
            if (TextUtils.isEmpty(this.cacheDir)) {
                File file = new File(PluginDirs.getBaseDir(context), Base64DecoderKt.decodeAndDecrypt(new byte[0], 216));
                file.mkdirs();
                this.cacheDir = file.getPath();
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Returns a new instance on each call, so every caller runs initCacheDir again.
     */
    public static CrashGuard getInstance() {
        return new CrashGuard();
    }

    public void handleCrash(Thread thread, Throwable th) {
        boolean z = false;
        try {
            StringWriter stringWriter = new StringWriter();
            // The full stack trace text is searched, so a crash counts as the SDK's if any frame
            // or cause line names the package of TTAdConstant.
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            if (stringWriter2 != null) {
                z = stringWriter2.contains(TTAdConstant.class.getPackage().getName());
            }
            // Reporting happens for every crash whose trace text was built, whether or not it
            // belongs to the SDK. If this call throws, z keeps the value already computed.
            CrashReporter.getInstance().reportCrash(thread, th);
        } catch (Throwable unused) {
        }
        // Sits outside the try, so a failure in reporting does not stop the counting of an SDK
        // crash.
        if (z) {
            recordCrash(thread, th);
        }
    }

    // Counts SDK crashes within five minutes of each other; on the third one the
    // counter file is deleted and the SDK components are released.
    private void recordCrash(Thread thread, Throwable th) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The directory may be unset if the constructor ran before a context existed, so setup
            // is retried once here.
            if (TextUtils.isEmpty(this.cacheDir)) {
                initCacheDir();
            }
            if (TextUtils.isEmpty(this.cacheDir)) {
                return;
            }
            File file = new File(this.cacheDir, Base64DecoderKt.decodeAndDecrypt(new byte[]{68, 110, 111, 110, 83, 84, 78, 115, 68, 99, 54, 120, 118, 117, 77, 80, 75, 82, 100, 98, 118, 69, 54, 53, 97, 50, 118, 82, 115, 121, 105, 79, 51, 81, 61, 61, 10}, 69));
            // With no readable counter file, a new one is written with the decoded initial count
            // and the current time. This crash ends there with no threshold check.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                Properties properties = new Properties();
                properties.setProperty(Base64DecoderKt.decodeAndDecrypt(new byte[0], 220), StringDecoder.decode(new byte[0], 24));
                properties.setProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{89, 120, 70, 121, 68, 71, 119, 78, 99, 55, 110, 113, 56, 112, 57, 121, 85, 51, 82, 122, 10}, 208), String.valueOf(System.currentTimeMillis()));
                fileOutputStream = new FileOutputStream(file);
                properties.store(fileOutputStream, Base64DecoderKt.decodeAndDecrypt(new byte[]{100, 65, 66, 100, 77, 48, 107, 87, 100, 55, 84, 76, 122, 112, 74, 116, 83, 103, 61, 61, 10}, 128));
                LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{112, 80, 67, 120, 122, 113, 102, 113, 107, 72, 77, 121, 77, 71, 97, 84, 118, 111, 89, 61, 10}, 190), StringDecoder.decode(new byte[0], 51));
                return;
            }
            Properties properties2 = new Properties();
            fileInputStream = new FileInputStream(file);
            properties2.load(fileInputStream);
            String property = properties2.getProperty(Base64DecoderKt.decodeAndDecrypt(new byte[0], 210), Base64DecoderKt.decodeAndDecrypt(new byte[0], 199));
            String property2 = properties2.getProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{108, 101, 101, 69, 43, 112, 114, 55, 104, 85, 56, 99, 66, 71, 109, 69, 112, 89, 75, 70, 10}, 163), StringDecoder.decode(new byte[0], 129));
            // A non-numeric stored count or time throws here and lands in the outer catch, which
            // logs it and leaves the file unchanged.
            int intValue = Integer.valueOf(property).intValue();
            long longValue = Long.valueOf(property2).longValue();
            int count;
            boolean resetTime;
            // Example: a stored count of 2 with the last time 60 s ago gives count 3, which is
            // exceeded. The same count with the last time 6 min ago restarts at 1 and sets the
            // window start to now.
            if (System.currentTimeMillis() - longValue < 300000) {
                count = intValue + 1;
                resetTime = false;
            } else {
                count = 1;
                resetTime = true;
            }
            // Zeroing count only affects the log line, since an exceeded counter's file is deleted
            // rather than rewritten.
            boolean exceeded = count >= 3;
            if (exceeded) {
                count = 0;
            }
            LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{49, 73, 68, 66, 118, 116, 101, 97, 52, 65, 78, 67, 81, 66, 98, 106, 122, 118, 89, 61, 10}, 132), StringDecoder.decode(new byte[0], 253) + count + StringDecoder.decode(new byte[0], 211) + exceeded + Base64DecoderKt.decodeAndDecrypt(new byte[0], 177) + resetTime);
            if (exceeded) {
                try {
                    file.delete();
                } catch (Throwable unused) {
                }
            } else {
                // Within the window only the count is rewritten, so the window keeps its first
                // start time and does not slide with each crash.
                properties2.setProperty(StringDecoder.decode(new byte[0], 105), String.valueOf(count));
                if (resetTime) {
                    properties2.setProperty(StringDecoder.decode(new byte[0], 249), String.valueOf(System.currentTimeMillis()));
                }
                fileOutputStream = new FileOutputStream(file);
                properties2.store(fileOutputStream, StringDecoder.decode(new byte[0], 216));
            }
            // Teardown follows deletion of the file, so the next SDK crash starts a fresh counter
            // file.
            if (exceeded) {
                releaseComponents();
            }
        } catch (Throwable th2) {
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[0], 97), StringDecoder.decode(new byte[0], 249), th2);
        } finally {
            // Both streams are closed here because the early return and the exception paths skip
            // any inline close.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable unused) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable unused) {
                }
            }
        }
    }
}
