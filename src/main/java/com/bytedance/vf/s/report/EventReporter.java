/*
 * Sends JSON payloads to an endpoint built from the app config domain, through a lazily created
 * singleton that holds the SDK's app context. report first saves the payload to a cache file, adds
 * one extra field, posts the payload, and deletes the file only when the post succeeds. A failed
 * upload therefore leaves its file in place. encode only writes the file and returns its path.
 */
package com.bytedance.vf.s.report;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.device.info.CacheDirs;
import com.bytedance.device.info.FileUtils;
import com.bytedance.monitor.core.SdkHolder;

import org.json.JSONObject;

import java.io.File;

public class EventReporter {

    @SuppressLint("StaticFieldLeak")
    private static volatile EventReporter instance;
    private volatile Context context;


    private EventReporter(@NonNull Context context) {
        this.context = context;
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            // The reporter is built on the first call, from the context SdkHolder supplies, and
            // later calls reuse it.
            instance = new EventReporter(SdkHolder.getAppContext());
        }
        return instance;
    }

    public void report(JSONObject data) {
        if (data == null || data.length() <= 0) {
            return;
        }
        try {
            String key = HttpClient.buildUrl(SdkHolder.getAppConfig().getDomain());
            File parent = CacheDirs.getDataFile(this.context);
            String id = CacheDirs.generateTimestampId();
            // Persist first; the saved copy is deleted once the upload succeeds
            String filePath = FileUtils.saveJsonFile(parent, id, key, data, HttpClient.getReportOptions());
            // The extra field is put only after saveJsonFile returns. The whole object is then
            // serialized for the post.
            data.put(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 106), Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 228));

            // Any failure in building the URL, saving or posting is caught by the Throwable
            // handler, so callers get no signal.
            if (HttpClient.post(key, data.toString()).isSuccess()) {
                FileUtils.deleteFile(filePath);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Returns the saved file's path, or null for null or empty data or any throwable. Unlike
     * report, it names the file with a unique id, uses the encode options and posts nothing.
     */
    @Nullable
    public String encode(JSONObject data) {
        if (data == null || data.length() <= 0) {
            return null;
        }
        try {
            String key = HttpClient.buildUrl(SdkHolder.getAppConfig().getDomain());
            File parent = CacheDirs.getDataFile(this.context);
            String fileName = CacheDirs.generateUniqueId();
            return FileUtils.saveJsonFile(parent, fileName, key, data, HttpClient.getEncodeOptions());
        } catch (Throwable e) {
            return null;
        }
    }
}
