/*
 * Downloads, verifies and installs plugin packages described by a JSON config array, and does the
 * work on background tasks rather than the caller's thread. installFromConfig parses each entry
 * into a PluginInfo and hands the list to installAllPlugins. That method takes an exclusive file
 * lock, runs installPlugin for each entry on its own pooled task, waits for every task, then
 * closes the lock stream and empties the lock directory. installPlugin checks network policy
 * through canLoad, runs installFromFile to reuse a cached file or download and verify a new one,
 * and reports the resulting status code with a download duration. It also passes the outcome to
 * the registered callback, whose answer decides whether the file is recorded in loadedPluginFiles.
 * The static timing fields and that map are shared by all concurrent install tasks.
 */
package com.bytedance.sdk.openadsdk.core.config;

import guard.text.builder.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import app.proto.api.value.builder.sparse.CallOptions;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.shield.strings.decode.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request2.ResourceDownloader;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.bridge.EventValueBuilder;
import com.bytedance.sdk.openadsdk.bridge.compat.VersionCompat;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.abi.AbiDetector;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton: the constructor is private and getInstance returns the single static INSTANCE.
 */
public class PluginLoader {
    /**
     * Subdirectory names under the plugin base directory: pluginDirName is used by
     * getPluginCacheDir, tempDirName by getLockDir and lockDirName by getInstallDir.
     */
    private static final String pluginDirName = BuilderStringDecryptor.decryptWithInt(new byte[]{}, 116, new StringBuilder().append(File.separator));
    private static final String tempDirName = BuilderStringDecryptor.decryptWithInt(new byte[]{}, 235, BuilderStringDecryptor.startBuilder(File.separator));
    private static final String lockDirName = BuilderStringDecryptor.decryptWithInt(new byte[]{}, 61, BuilderStringDecryptor.startBuilder(File.separator));
    private static final PluginLoader INSTANCE = new PluginLoader();
    /**
     * Maps a package name to the file name of a plugin the callback accepted in notifyCallback;
     * installFromFile returns 21 when a cached candidate has that same name.
     */
    private static final HashMap<String, String> loadedPluginFiles = new HashMap<>();
    /**
     * Static, so every install task shares it; startTime is set just before a download and endTime
     * only after a successful response, and both start at 0 until the first download.
     */
    private static long startTime;
    private static long endTime;
    /**
     * Open stream whose channel holds the file lock taken in acquireLock; the lock lasts until
     * cleanupFiles closes this stream.
     */
    private FileOutputStream lockStream;
    /**
     * Receives SparseArray requests from notifyCallback and reportStatus; while it is null, both
     * of those methods do nothing.
     */
    private Function<SparseArray<Object>, Object> callback;

    /**
     * One config entry: parsePluginInfos fills the first eight fields, and installFromFile later
     * sets checksum, localPath and needsUpdate, and for the host entry also overwrites minVersion
     * and maxVersion.
     */
    public static final class PluginInfo {
        public String packageName;
        public int version;
        public String configValue;
        public String downloadUrl;
        public String md5;
        public int maxVersion;
        public int minVersion;
        public int priority;
        public String localPath;
        public String checksum;
        public boolean needsUpdate;

        private PluginInfo() {
        }

        @Override
        public String toString() {
            // The JSON leaves out configValue, downloadUrl and priority; the string serves both as
            // the callback's config payload and as the content writePluginInfo stores, so a
            // JSONException yields an empty payload or an empty file.
            try {
                return new JSONObject()
                        .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), this.packageName)
                        .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), this.version)
                        .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251), this.md5)
                        .put(StringDecoder.decode(new byte[]{}, 92), this.maxVersion)
                        .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), this.minVersion)
                        .put(StringDecoder.decode(new byte[]{}, 232), this.needsUpdate)
                        .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95), this.checksum)
                        .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), this.localPath).toString();
            } catch (JSONException ignored) {
                return "";
            }
        }

        public boolean isHost() {
            // TextUtils.equals returns false for a null packageName instead of throwing.
            return TextUtils.equals(this.packageName, StringDecoder.decode(new byte[]{}, 0));
        }
    }

    /**
     * Carries a status code that installPlugin reports in place of a returned code, together with
     * the message as extra detail.
     */
    public static final class PluginException extends Exception {
        private int errorCode;

        public PluginException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }

    private PluginLoader() {
    }

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public void installFromConfig(final JSONArray config) {
        // A null or empty array starts no task at all.
        if (config == null || config.length() == 0) {
            return;
        }
        // The application context is captured on the calling thread before the task is queued, so
        // the task does not keep the caller's context.
        final Context context = SdkContext.getContext().getApplicationContext();
        TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16)) {
            @Override
            public void run() {
                // Any Throwable from parsing or installing is swallowed, so a failure here leaves
                // no trace beyond what the install steps themselves report.
                try {
                    List<PluginInfo> infos = PluginLoader.parsePluginInfos(config);
                    PluginLoader.this.installAllPlugins(context, infos);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private static List<PluginInfo> parsePluginInfos(JSONArray json) {
        ArrayList<PluginInfo> infos = new ArrayList<>();
        if (json == null) {
            return infos;
        }
        // Entries that are not JSON objects are skipped; missing keys become "" or 0 through the
        // opt calls, and the package name goes through normalizeHost so alias names collapse into
        // one.
        for (int i = 0; i < json.length(); i++) {
            JSONObject obj = json.optJSONObject(i);
            if (obj != null) {
                PluginInfo info = new PluginInfo();
                info.packageName = normalizeHost(obj.optString(StringDecoder.decode(new byte[]{}, 219)));
                info.version = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
                info.configValue = obj.optString(StringDecoder.decode(new byte[]{}, 251));
                info.downloadUrl = obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
                info.md5 = obj.optString(StringDecoder.decode(new byte[]{}, 86));
                info.minVersion = parseVersion(obj.optString(StringDecoder.decode(new byte[]{}, 98)));
                info.maxVersion = parseVersion(obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218)));
                // The default of -2 matches no explicit case in canLoad and therefore falls into
                // its default branch.
                info.priority = obj.optInt(StringDecoder.decode(new byte[]{}, 39), -2);
                infos.add(info);
            }
        }
        return infos;
    }

    private void installAllPlugins(Context context, List<PluginInfo> infos) {
        synchronized (StringDecoder.decode(new byte[]{}, 188)) {
            try {
                // If the lock cannot be taken, the whole batch is skipped; the finally block still
                // runs cleanupFiles on this early return.
                if (!acquireLock(context)) {
                    return;
                }
                // Each plugin installs on its own task; wait until all of them are done.
                CountDownLatch latch = new CountDownLatch(infos.size());
                // The latch count equals the number of entries; for an empty list it starts at 0
                // and await returns at once.
                Iterator<PluginInfo> iterator = infos.iterator();

                while (iterator.hasNext()) {
                    final PluginInfo info = iterator.next();
                    TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50)) {
                        @Override
                        public void run() {
                            PluginLoader.this.installPlugin(context, info);
                            // Each task counts down once, after its installPlugin call returns.
                            latch.countDown();
                        }
                    });
                }

                // Blocks this background thread until every install task has counted down; an
                // interruption lands in the catch below.
                latch.await();
            } catch (Exception e) {
                // Any exception here, including an interrupted wait, is reported with status 14
                // and the exception message.
                AdEventReporter.getInstance().reportDetailed("", 7010, 0, "", 14, e.getMessage(), 0L);
                LogUtils.i(StringDecoder.decode(new byte[]{}, 174), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120)).append(e).toString());
                return;
            } finally {
                // Runs after normal completion, an early return or an exception alike, so the lock
                // is released and the lock directory is emptied each time.
                this.cleanupFiles(context);
            }

        }
    }

    /**
     * Takes a non-blocking exclusive lock on a file in the lock directory and returns true only
     * when the lock is valid. Another holder makes tryLock return null; a second overlapping lock
     * in the same JVM throws OverlappingFileLockException, which the Throwable handler turns into
     * false.
     */
    private boolean acquireLock(Context context) {
        try {
            File lockDir = getLockDir(context);
            if (!lockDir.exists()) {
                lockDir.mkdirs();
            }

            File lockFile = new File(lockDir, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42));
            if (!lockFile.exists()) {
                lockFile.createNewFile();
            }

            // createNewFile can fail without throwing, so existence is checked again before the
            // stream is opened.
            if (!lockFile.exists()) {
                LogUtils.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 1));
                return false;
            } else {
                this.lockStream = new FileOutputStream(lockFile);
                FileLock lock = this.lockStream.getChannel().tryLock();
                if (lock != null && lock.isValid()) {
                    return true;
                } else {
                    LogUtils.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 247));
                    this.lockStream.close();
                    return false;
                }
            }
        } catch (Throwable e) {
            // Closes a stream opened before the failure, so no handle is left open without a lock.
            if (this.lockStream != null) {
                try {
                    this.lockStream.close();
                } catch (IOException ignored) {
                }
            }

            LogUtils.i(StringDecoder.decode(new byte[]{}, 138), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117)).append(e).toString());
            return false;
        }
    }

    private void cleanupFiles(Context context) {
        // Closing the stream releases the file lock taken in acquireLock.
        if (this.lockStream != null) {
            try {
                this.lockStream.close();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        // installPlugin passes this same directory to installFromFile as the download target, so
        // this loop removes leftover downloads; only a file whose name equals one fixed string is
        // kept.
        File lockDir = getLockDir(context);
        if (lockDir.exists()) {
            File[] files = lockDir.listFiles();
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File file = files[i];

                try {
                    if (!StringDecoder.decode(new byte[]{}, 183).equals(file.getName())) {
                        file.delete();
                    }
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Picks a download mode and checks it with canDownload. In global network mode the per-key
     * setting always wins; otherwise the priority decides: -1 uses the per-key setting, 1 to 3 are
     * used as the mode itself, 4 and 5 refuse, and any other value uses the per-key setting with 3
     * remapped to 1. Example: priority -2 with setting 3 becomes canDownload(1), which passes when
     * the network is available, while canDownload(3) would always refuse.
     */
    private boolean canLoad(Context context, int priority, String pluginKey) {
        int networkMode = AdSdkManager.getInstance().getDownloadSettings().getNetworkMode(pluginKey);
        if (AdSdkManager.getInstance().isGlobalNetworkMode()) {
            return canDownload(networkMode);
        } else {
            int mode;
            switch (priority) {
                case -1:
                    return canDownload(networkMode);
                case 1:
                case 2:
                case 3:
                    return canDownload(priority);
                case 4:
                case 5:
                    return false;
                default:
                    mode = networkMode == 3 ? 1 : networkMode;
                    return canDownload(mode);
            }
        }
    }

    private boolean shouldCallback(PluginInfo info, int status) {
        boolean isHost = isHostPlugin(info);
        // Suppresses the callback for 18, which installFromFile returns when the offered version
        // equals the current one, and for 21, which it returns when the file is already present or
        // already accepted.
        return status != 21 && status != 18;
    }

    /**
     * The current version is SdkVersion.VERSION_CODE for the host entry and otherwise is parsed
     * from the package's saved config, falling back to 0. The check is inclusive at both ends, so
     * a missing maxVersion (parsed as 0) rejects any current version above 0.
     */
    private static boolean isVersionInRange(PluginInfo info) {
        int currentVersion = 0;
        boolean isHost = isHostPlugin(info);
        if (isHost) {
            currentVersion = SdkVersion.VERSION_CODE;
        } else if (AdSdkManager.getInstance().getPluginConfigs().has(info.packageName)) {
            JSONObject obj = AdSdkManager.getInstance().getPluginConfigs().optJSONObject(info.packageName);
            if (obj != null) {
                currentVersion = parseVersion(obj.optString(StringDecoder.decode(new byte[]{}, 240)));
            }
        }

        return currentVersion >= info.minVersion && currentVersion <= info.maxVersion;
    }

    /**
     * Mode 1 requires an available network, modes 3, 4 and 5 always refuse, and every other value,
     * including 0 and 2, allows the download.
     */
    private boolean canDownload(int mode) {
        switch (mode) {
            case 1:
                if (!DeviceUtils.isNetworkAvailable(SdkContext.getContext())) {
                    return false;
                }
                break;
            case 3:
            case 4:
            case 5:
                return false;
        }

        return true;
    }

    private void installPlugin(Context context, PluginInfo info) {
        String extra = "";
        int statusCode;
        try {
            // When policy forbids loading, the status is 20 and the callback is not notified; the
            // extra text joins the download settings and the priority.
            if (!canLoad(context, info.priority, info.packageName)) {
                statusCode = 20;
                extra = AdSdkManager.getInstance().getDownloadSettings() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42) + info.priority;
            } else {
                statusCode = installFromFile(context, getLockDir(context), info);
                this.notifyCallback(info, statusCode);
            }
        } catch (PluginException e) {
            // A thrown code replaces the return code and is also pushed to the callback through
            // reportStatus with code 1004.
            statusCode = e.getErrorCode();
            extra = e.getMessage();
            this.reportStatus(info.packageName, 1004);
        }

        int pluginId = isHostPlugin(info) ? 7010 : 0;
        // Every outcome is reported here with the shared endTime - startTime, so a plugin that did
        // not download reports whatever pair was last written, or 0 before any download.
        AdEventReporter.getInstance().reportDetailed(info.packageName, pluginId, info.version, info.downloadUrl, statusCode, extra, endTime - startTime);
    }

    private void notifyCallback(PluginInfo info, int status) {
        // Statuses 6, 10 and 16 count as success with code 0; all others are sent with code 1004.
        // The request carries the config JSON under key 2 and the package name under key 3.
        if (this.callback != null && this.shouldCallback(info, status)) {
            String config = info.toString();
            SparseArray<Object> params = CallParamsBuilder.getInstance().put(2, config).put(3, info.packageName).build();
            boolean isSuccess = status == 6 || status == 10 || status == 16;
            params = EventValueBuilder.getInstance().setSuccess(isSuccess).setCode(isSuccess ? 0 : 1004).setExtra(params).build();

            try {
                SparseArray<Object> type;
                // When VersionCompat supports the current SDK, the parameters become the base of
                // the request itself; otherwise they are nested under key -99999979.
                if (VersionCompat.isSupported(SdkVersion.VERSION)) {
                    type = CallParamsBuilder.from(params).setAction(1).setReturnType(SparseArray.class).build();
                } else {
                    type = CallParamsBuilder.getInstance().setAction(1).setReturnType(SparseArray.class).put(-99999979, params).build();
                }

                Object value = this.callback.apply(type);
                PluginValueSet valueSet = null;
                // A SparseArray answer is converted through CallOptions, while a PluginValueSet
                // answer is only accepted on supported versions; any other answer leaves valueSet
                // null and records nothing.
                if (value instanceof SparseArray) {
                    valueSet = (new CallOptions((SparseArray) value)).toValueSet();
                } else if (VersionCompat.isSupported(SdkVersion.VERSION) && value instanceof PluginValueSet) {
                    valueSet = (PluginValueSet) value;
                }

                // Only an answer with boolean key 4 set records the file and saves the config;
                // status 10 never sets localPath, so an accepted host-only result is not recorded.
                if (valueSet != null && valueSet.booleanValue(4) && info.localPath != null) {
                    loadedPluginFiles.put(info.packageName, (new File(info.localPath)).getName());
                    putConfig(info.packageName, info.configValue);
                    loadedPluginFiles.values();
                }
            } catch (Exception e) {
                LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140)).append(e.getMessage()).toString());
            }
        }
    }

    private static void putConfig(String packageName, String configValue) {
        // A null package name is ignored and nothing is saved.
        if (packageName != null) {
            AdSdkManager.getInstance().savePluginConfig(packageName, configValue);
        }
    }

    // Returns a status code for the install attempt; download failures are thrown as PluginException.
    private static int installFromFile(Context context, File targetDir, PluginInfo info) throws PluginException {
        // The checks run in this order and the first one that matches returns: no info or empty
        // URL gives 2, empty package gives 12, a non-host package missing from the saved configs
        // gives 17, an equal version gives 18, an existing versioned plugin file gives 21, and an
        // out-of-range version gives 19.
        try {
            if (info != null && !TextUtils.isEmpty(info.downloadUrl)) {
                if (TextUtils.isEmpty(info.packageName)) {
                    return 12;
                } else if (!isHostPlugin(info) && !AdSdkManager.getInstance().getPluginConfigs().has(info.packageName)) {
                    return 17;
                } else if (isUpToDate(info)) {
                    return 18;
                } else if (hasPluginFile(info.version)) {
                    return 21;
                } else if (!isVersionInRange(info)) {
                    return 19;
                } else {
                    File writeDir = getInstallDir(context);
                    if (!writeDir.exists()) {
                        writeDir.mkdirs();
                    }

                    String packageHash;
                    // The host entry whose offer is not newer than the running SDK needs no
                    // download: its range is pinned to the current version, needsUpdate is set, an
                    // info file is written and 10 is returned.
                    if (isHostPlugin(info) && SdkVersion.VERSION_CODE >= info.version) {
                        packageHash = CodecUtils.md5(info.packageName);
                        String configName = new StringBuilder(StringDecoder.decode(new byte[]{}, 26))
                                .append(packageHash).append(StringDecoder.decode(new byte[]{}, 7))
                                .append(SdkVersion.VERSION_CODE).append(StringDecoder.decode(new byte[]{}, 135))
                                .append(SdkVersion.VERSION_CODE).toString();
                        info.maxVersion = info.minVersion = SdkVersion.VERSION_CODE;
                        info.needsUpdate = true;
                        File configFile = new File(writeDir, configName + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
                        writePluginInfo(configFile, info);
                        return 10;
                    } else if (TextUtils.isEmpty(info.md5)) {
                        return 1;
                    } else {
                        packageHash = CodecUtils.md5(info.packageName);
                        // The file name combines a hash of the expected md5, a hash of the package
                        // name and the min and max versions, so any change to these values gives a
                        // new name and a cache hit only reuses an identical entry.
                        StringBuilder nameBuilder = new StringBuilder();
                        String md5Part = CodecUtils.md5(info.md5);
                        if (!TextUtils.isEmpty(md5Part)) {
                            nameBuilder.append(md5Part).append(StringDecoder.decode(new byte[]{}, 86));
                        }

                        nameBuilder.append(packageHash).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131)).append(info.minVersion).append(StringDecoder.decode(new byte[]{}, 179)).append(info.maxVersion);
                        String fileName = nameBuilder.toString();
                        File cacheDir = getPluginCacheDir(context);
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }

                        String hostTag;
                        if (info.isHost()) {
                            hostTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{97, 65, 120, 114, 72, 106, 104, 56, 66, 57, 119, 61, 10}, 219);
                        } else {
                            hostTag = StringDecoder.decode(new byte[]{}, 199);
                        }

                        File cachedPlugin = new File(cacheDir, fileName + hostTag);
                        // Cache hit: the checksum is computed from the existing file and 16 is
                        // returned without downloading.
                        if (cachedPlugin.exists()) {
                            info.checksum = CodecUtils.fileMd5(cachedPlugin);
                            info.localPath = cachedPlugin.getAbsolutePath();
                            return 16;
                        } else if (cachedPlugin.getName().equals(loadedPluginFiles.get(info.packageName))) {
                            return 21;
                        } else {
                            int reportId = isHostPlugin(info) ? 7010 : 0;
                            // Status 7 is reported before the download starts, separately from the
                            // final report made by installPlugin.
                            AdEventReporter.getInstance().reportDetailed(info.packageName, reportId, info.version, info.downloadUrl, 7, "", 0L);
                            File tempFile = new File(targetDir, fileName);
                            ResourceDownloader downloader = NetworkClient.getInstance().getClient().newHandler();
                            downloader.setUrl(info.downloadUrl);
                            // The file is written into targetDir, the lock directory, under
                            // fileName, matching tempFile above.
                            downloader.setFilePaths(targetDir.getAbsolutePath(), fileName);
                            startTime = System.currentTimeMillis();
                            CacheResponse response = downloader.execute();
                            if (response != null && response.isSuccess()) {
                                endTime = System.currentTimeMillis();
                                // After a successful response a missing file gives 13, and an md5
                                // that differs from the file's hash, ignoring case, deletes the
                                // file and throws 14.
                                if (!tempFile.exists()) {
                                    return 13;
                                } else if (!TextUtils.isEmpty(info.md5) && !info.md5.equalsIgnoreCase(CodecUtils.fileMd5(tempFile))) {
                                    tempFile.delete();
                                    throw new PluginException(14, "md5 mismatch");
                                } else {
                                    // Removes earlier files of this package, matched by package
                                    // hash, from the cache and install directories before the
                                    // rename, so only the new version remains; tempFile sits in
                                    // the lock directory and is not touched.
                                    deleteMatchingFiles(cacheDir, packageHash);
                                    deleteMatchingFiles(writeDir, packageHash);
                                    // A failed rename into the cache gives 5; on success the info
                                    // file is written to the install directory, giving 6 if that
                                    // write succeeds and 15 if it fails.
                                    if (tempFile.renameTo(cachedPlugin)) {
                                        File renamedFile = new File(writeDir, tempFile.getName() + StringDecoder.decode(new byte[]{}, 200));
                                        info.checksum = CodecUtils.fileMd5(cachedPlugin);
                                        info.localPath = cachedPlugin.getAbsolutePath();
                                        // Set when the offered version is below the installed one;
                                        // for the host entry the installed version is 7010, so an
                                        // offer of 7100 gives false.
                                        info.needsUpdate = info.version < getInstalledVersion(info);
                                        return writePluginInfo(renamedFile, info) ? 6 : 15;
                                    } else {
                                        return 5;
                                    }
                                }
                            } else {
                                // A failed or null response throws 9, with the response message
                                // and code joined, or a fixed message when there was no response.
                                int errorCode = 9;
                                String errorMsg;
                                if (response != null) {
                                    errorMsg = response.getMessage() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180) + response.getCode();
                                } else {
                                    errorMsg = StringDecoder.decode(new byte[]{}, 68);
                                }

                                throw new PluginException(errorCode, errorMsg);
                            }
                        }
                    }
                }
            } else {
                return 2;
            }
        } catch (Exception e) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, 221), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216)).append(e).toString());
            // PluginException passes through unchanged and any other exception is wrapped with
            // code 14, so callers only ever see PluginException.
            if (e instanceof PluginException) {
                throw (PluginException) e;
            } else {
                throw new PluginException(14, e.getMessage());
            }
        }
    }

    /**
     * Writes the JSON from PluginInfo.toString and returns false on IOException, which
     * installFromFile turns into status 15.
     */
    private static boolean writePluginInfo(File file, PluginInfo info) {
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(info.toString());
            writer.close();
            return true;
        } catch (IOException e) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 46));
            return false;
        }
    }

    // Deletes every file in the directory whose name contains the given part.
    private static void deleteMatchingFiles(File dir, final String pkg) {
        // The deletion happens inside the filter as a side effect; the filter always returns
        // false, so the array from listFiles is empty and goes unused.
        dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name != null && name.contains(pkg)) {
                    File file = new File(dir, name);
                    file.delete();
                    LogUtils.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 212) + name);
                }

                return false;
            }
        });
    }

    private static File getPluginCacheDir(Context context) {
        return new File(getPluginBaseDir(context), pluginDirName);
    }

    /**
     * The cache, install and lock directories are all subdirectories of this base directory.
     */
    private static File getPluginBaseDir(Context context) {
        return PluginDirs.getDir(context, StringDecoder.decode(new byte[]{}, 133), 0);
    }

    private static File getInstallDir(Context context) {
        return new File(getPluginBaseDir(context), lockDirName);
    }

    private static File getLockDir(Context context) {
        return new File(getPluginBaseDir(context), tempDirName);
    }

    /**
     * Builds a path from the parent directory of PluginDirs.getPluginFile, a fixed segment and the
     * version, then checks whether it exists; a null plugin file gives false.
     */
    private static boolean hasPluginFile(int version) {
        File baseDir = PluginDirs.getPluginFile(SdkContext.getContext());
        if (baseDir == null) {
            return false;
        } else {
            StringBuilder pathBuilder = new StringBuilder().append(baseDir.getParent());
            String fileName = BuilderStringDecryptor.decryptAppendInt(new byte[]{}, 23, pathBuilder, version);
            return BuilderStringDecryptor.fileExists(fileName);
        }
    }

    /**
     * Appends a suffix chosen by matching the detected ABI against three fixed values; any other
     * ABI gets no suffix, so only the fixed prefix is returned.
     */
    public static String getProcessTag() {
        String abi = AbiDetector.getAbi();
        String abiSuffix = "";
        if (StringDecoder.decode(new byte[]{}, 235).equals(abi)) {
            abiSuffix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189);
        } else if (StringDecoder.decode(new byte[]{}, 39).equals(abi)) {
            abiSuffix = StringDecoder.decode(new byte[]{}, 15);
        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39).equals(abi)) {
            abiSuffix = StringDecoder.decode(new byte[]{}, 61);
        }

        return new StringBuilder(StringDecoder.decode(new byte[]{}, 43)).append(abiSuffix).toString();
    }

    /**
     * Removes a fixed substring and parses the rest as an int; null or unparseable text gives 0,
     * which then acts as a real bound in isVersionInRange.
     */
    private static int parseVersion(String version) {
        if (version != null) {
            try {
                return Integer.parseInt(version.replace(StringDecoder.decode(new byte[]{}, 165), ""));
            } catch (Exception ignored) {
            }
        }

        return 0;
    }

    private static boolean isUpToDate(PluginInfo info) {
        // For the host entry the offer is compared with the constant 7010; for other packages a
        // missing config or version parses to 0, so an offered version of 0 also counts as up to
        // date.
        if (isHostPlugin(info)) {
            return 7010 == info.version;
        } else {
            JSONObject obj = AdSdkManager.getInstance().getPluginConfigs().optJSONObject(info.packageName);
            int version = obj != null ? parseVersion(obj.optString(StringDecoder.decode(new byte[]{}, 117))) : 0;
            return version == info.version;
        }
    }

    /**
     * Used only for needsUpdate: 7010 for the host entry, the saved config version for other
     * packages, and 0 when no config exists.
     */
    private static int getInstalledVersion(PluginInfo info) {
        boolean isHost = isHostPlugin(info);
        if (isHost) {
            return 7010;
        } else if (AdSdkManager.getInstance().getPluginConfigs().has(info.packageName)) {
            JSONObject obj = AdSdkManager.getInstance().getPluginConfigs().optJSONObject(info.packageName);
            return obj != null ? parseVersion(obj.optString(StringDecoder.decode(new byte[]{}, 50))) : 0;
        } else {
            return 0;
        }
    }

    private static boolean isHostPlugin(PluginInfo info) {
        // Calling equals on the fixed string keeps this false for a null packageName instead of
        // throwing.
        return StringDecoder.decode(new byte[]{}, 57).equals(info.packageName);
    }

    public static String normalizeHost(String host) {
        // Three alias values are mapped to one fixed name; every other value, including null, is
        // returned unchanged.
        return !Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126).equals(host) && !StringDecoder.decode(new byte[]{}, 204).equals(host) && !Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253).equals(host) ? host : StringDecoder.decode(new byte[]{}, 88);
    }

    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }

    public void reportStatus(String packageName, int statusCode) {
        // Without a callback the status is dropped; the request is always a failure carrying only
        // the package name under key 3.
        if (this.callback == null) {
            return;
        }

        SparseArray<Object> params = EventValueBuilder.getInstance().setSuccess(false).setCode(statusCode).setExtra(CallParamsBuilder.getInstance().put(3, packageName).build()).build();
        SparseArray<Object> type;
        // Unlike notifyCallback, the request shape here depends on SdkVersion.VERSION_CODE: from
        // 6800 to 6999 the parameters are the base of the request, and otherwise they are nested
        // under key -99999979; the result is ignored.
        if (SdkVersion.VERSION_CODE < 7000 && SdkVersion.VERSION_CODE >= 6800) {
            type = CallParamsBuilder.from(params).setAction(1).setReturnType(Void.class).build();
        } else {
            type = CallParamsBuilder.getInstance().setAction(1).setReturnType(Void.class).put(-99999979, params).build();
        }

        this.callback.apply(type);
    }
}
