/*
 * Deletes and re-sends cached monitoring files. runCleanup first deletes a cached config file when
 * more than a day has passed since a time stored in SharedPreferences. Only when asked, it then
 * walks the data directory to re-send or delete stored log files. A file that CacheManager already
 * marks as sent is deleted at once; any other file is parsed, given an extra JSON field and posted
 * through HttpClient. A sent file that cannot be deleted is registered in CacheManager, so a later
 * pass deletes it instead of posting it again.
 */
package com.bytedance.vf.monitor;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.guard.text.codec.StringDecoder;
import com.bytedance.device.info.CacheDirs;
import com.bytedance.device.info.DebugLog;
import com.bytedance.device.info.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.vf.deviceinfo.CacheEntry;
import com.bytedance.monitor.core.AppState;
import com.bytedance.vf.s.db.CacheManager;
import com.bytedance.monitor.core.db.model.EventRecord;
import com.bytedance.vf.s.report.HttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

public final class CacheCleaner {

    private Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    /**
     * 上报并清理缓存目录中的历史文件
     */
    private void cleanOldLogs() {
        // Null when the data directory does not exist, which ends the pass; an empty array just
        // skips the loop.
        File[] arr = listMatchingFiles(CacheDirs.getDataFile(context), StringDecoder.decode(new byte[]{}, 198));
        if (arr == null) {
            return;
        }

        // Reverse natural File order sorts path names descending. With more than 50 files, the
        // ones that sort last by name are handled first, and the rest wait for a later call.
        Arrays.sort(arr, Collections.reverseOrder());
        for (int i = 0; i < arr.length; ++i) {
            if (i >= 50) { // 最多处理50个历史日志文件
                break;
            }
            File file = arr[i];
            try {
                // Files already registered as sent are only deleted, never posted again.
                if (CacheManager.getInstance().isSent(file.getAbsolutePath())) {
                    FileUtils.deleteFileObject(file);
                } else {
                    CacheEntry record = FileUtils.parseConfig(file.getAbsolutePath());
                    // Files that cannot be parsed, or that hold no JSON, stay on disk untouched
                    // and are tried again on the next pass.
                    if (record == null || record.getJson() == null) {
                        continue;
                    }
                    JSONObject json = record.getJson();
                    resolveLogType(file.getName(), json);
                    record.getJson().put(StringDecoder.decode(new byte[]{}, 95), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201));
                    if (HttpClient.send(record.getType(), json.toString(), record.getTag()).isSuccess()) { // 上报成功就删除文件
                        // If the post fails, the file stays for the next pass. If the delete fails
                        // after a successful post, the path is registered, so the isSent branch
                        // handles it next time.
                        if (!FileUtils.deleteFileObject(file)) {
                            // 有问题的文件就单独登记上
                            CacheManager.getInstance().save(EventRecord.create(file.getAbsolutePath()));
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are logged for each file on its own, so one bad file does not stop the
                // rest of the loop.
                DebugLog.logError(e);
            }
        }
    }

    /**
     * forceClean controls only the log re-send pass; the day-based check runs on every call.
     */
    public void runCleanup(boolean forceClean) {
        cleanupIfDue();

        if (forceClean) {
            cleanOldLogs();
        }
    }

    /**
     * 距上次清理超过一天时删除缓存目录
     */
    private void cleanupIfDue() {
        try {
            SharedPreferences prefs = PluginDirs.getSharedPreferences(context, StringDecoder.decode(new byte[]{}, 101), 0);
            long lastCleanupTime = prefs.getLong(StringDecoder.decode(new byte[]{}, 170), -1);
            // The first call only stores the current time and deletes nothing, so the first
            // deletion comes at least a day later.
            if (lastCleanupTime < 0) {
                prefs.edit().putLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), System.currentTimeMillis()).apply();
                return;
            }

            // Example: with stored time T, a call at T plus 25 hours is past 86,400,000 ms. It
            // deletes the config file and stores the new time; a call at T plus 23 hours does
            // nothing.
            if (System.currentTimeMillis() - lastCleanupTime >
                    (long) 24 * 60 * 60 * 1000) {
                FileUtils.deleteFileObject(CacheDirs.getConfigFile(context));

                prefs.edit().putLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), System.currentTimeMillis()).apply();
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    /**
     * Maps a file-name prefix to an AppState. For the third prefix, two integer JSON flags decide,
     * and the first flag wins when both equal 1. That prefix with neither flag set, or a name with
     * no matching prefix, gives null.
     */
    private AppState resolveLogType(String name, JSONObject json) {
        if (json == null && TextUtils.isEmpty(name)) {
            return null;
        }
        if (name.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130))) {
            return AppState.CRASH;
        } else if (name.startsWith(StringDecoder.decode(new byte[]{}, 201))) {
            return AppState.EVENT;
        } else if (name.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43))) {
            if (json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233)) == 1) {
                return AppState.BLOCK;
            } else if (json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92)) == 1) {
                return AppState.LAG;
            }
        }
        return null;
    }

    /**
     * 根据后缀列出文件
     *
     * @param suffix null - all files
     * @return file list
     */
    @Nullable
    private File[] listMatchingFiles(File root, String suffix) {
        // Returns null when root is missing; otherwise it returns the result of listFiles, which
        // is itself null when root is not a readable directory.
        if (!root.exists()) {
            return null;
        }
        // An empty suffix lists every file. Otherwise only names ending with the filter's own
        // fixed string pass, and null names are rejected.
        return TextUtils.isEmpty(suffix) ? root.listFiles() : root.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecoder.decode(new byte[]{}, 247));
            }
        });
    }

}
