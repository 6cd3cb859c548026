/*
 * Describes one plugin update request. The constructor copies name, version, path, checksum, size
 * and download URL from a PluginInfo, and the task then moves through numbered states. Each
 * setState and each setError with a non-empty message adds an entry to stateLog, so the log
 * records the history of the attempt. retry() resets the state and the cached version list for a
 * new attempt. getPluginList scans the task's storage for a verified copy of the wanted version
 * and deletes the others, so storage must be set before it runs with a name and version.
 */
package com.kwad.library.solder.lib.task;

import app.codec.Base64DecoderKt;
import app.codec.text.builder.TextBuilder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.model.PluginVersion;
import com.kwad.library.solder.lib.ext.Callback2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 插件更新任务，用于描述要更新哪一个插件
 */
public abstract class LoadTask<P extends Plugin2> {
    /**
     * Guards mState writes in setState and cancel and the read in getState.
     */
    private final byte[] stateLock = new byte[0];
    public Storage storage;
    public String mVersion;
    public String checksum;
    public long size;
    public String pluginName;
    public int mState = -1;
    public int retryCount = 0;
    public int maxRetry;
    public Throwable error;
    /**
     * Initialized after mState, so the log begins as "-1", and each later state is appended after
     * a fixed prefix string.
     */
    public StringBuffer stateLog = new StringBuffer(String.valueOf(mState));
    public Callback2 listener;
    public String pluginPath;
    public String errorMessage;
    public String fallbackMessage;
    public boolean debug;
    public String mDownloadUrl;
    public PluginInfo config;
    public List<PluginVersion> pluginList;
    public boolean finished;
    public P plugin;

    public LoadTask(PluginInfo info) {
        config = info;
        pluginName = config.pluginName;
        mVersion = config.version;
        pluginPath = config.pluginPath;
        debug = config.debug;
        checksum = config.checksum;
        size = config.size;
        mDownloadUrl = config.downloadUrl;
    }

    public abstract P createPlugin(String name);

    @Nullable
    public final String getDownloadUrl() {
        return mDownloadUrl;
    }

    public final Storage getStorage() {
        return storage;
    }

    public final LoadTask setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public final String getVersion() {
        return mVersion;
    }

    public final void setVersion(String version) {
        mVersion = version;
    }

    public final String getStateLog() {
        return stateLog.toString();
    }

    /**
     * Null or empty strings are skipped, so setError with an exception whose localized message is
     * null adds no log entry.
     */
    public final LoadTask appendState(String state) {
        if (!TextUtils.isEmpty(state)) {
            stateLog.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199)).append(state);
        }
        return this;
    }

    @Nullable
    public final Throwable getError() {
        return error;
    }

    public final LoadTask setError(@NonNull Throwable e) {
        error = e;
        return appendState(e.getLocalizedMessage());
    }

    @Nullable
    public final String getPluginName() {
        return pluginName;
    }

    public final void setErrorMessage(String message) {
        errorMessage = message;
    }

    public final void setFallbackMessage(String message) {
        fallbackMessage = message;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final int getState() {
        synchronized (stateLock) {
            return mState;
        }
    }

    public final LoadTask setState(int state) {
        synchronized (stateLock) {
            mState = state;
        }
        return appendState(String.valueOf(state));
    }

    /**
     * Reads mState without stateLock; 0 is the value that cancel writes.
     */
    public final boolean isCanceled() {
        return mState == 0;
    }

    /**
     * 重置状态并增加重试次数，未超过最大重试次数时返回true
     */
    public final boolean retry() {
        // maxRetry stays 0 unless setMaxRetry got a positive value, and in that case the first
        // call makes retryCount 1 and returns false. Clearing pluginList makes getPluginList
        // rescan storage on the next attempt.
        setState(-1);
        pluginList = null;
        retryCount++;
        return retryCount <= maxRetry;
    }

    /**
     * 已重试次数
     */
    public final int getRetryCount() {
        return retryCount;
    }

    public final void setMaxRetry(int max) {
        if (max > 0) {
            maxRetry = max;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return TextBuilder.appendQuoted(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110)), pluginName, '\'', '}');
    }

    @Nullable
    public final String getErrorMessage() {
        // A null or empty errorMessage falls back to fallbackMessage, which may itself be null.
        return TextUtils.isEmpty(errorMessage) ? fallbackMessage : errorMessage;
    }

    @Nullable
    public final Callback2 getListener() {
        return listener;
    }

    public final void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final String getChecksum() {
        return checksum;
    }

    public final String getPluginPath() {
        return pluginPath;
    }

    public final PluginInfo getConfig() {
        return this.config;
    }

    /**
     * Keeps only the child directory named exactly after version, and only if storage verifies it
     * against md5. Every other child is deleted, and so is a failing match. Since directory
     * entries are unique, the result holds at most one entry, and a missing or empty directory
     * gives an empty list.
     */
    private List<PluginVersion> scanPlugins(String pluginName, String version, String md5) {
        ArrayList<PluginVersion> plugins = new ArrayList<>();
        if (!TextUtils.isEmpty(pluginName) && !TextUtils.isEmpty(version)) {
            String filePath = storage.getStorage().resolvePath(pluginName);
            File file = new File(filePath);
            if (!file.exists()) {
                return plugins;
            } else {
                String[] list = file.list();
                if (null == list || list.length == 0) {
                    return plugins;
                }
                for (String child : list) {
                    // version is non-empty at this point, so any child other than the exact
                    // version name is deleted.
                    if (TextUtils.isEmpty(child) || !TextUtils.isEmpty(version) && !version.equals(child)) {
                        storage.getStorage().deletePluginVersion(pluginName, child);
                    } else {
                        if (storage.getStorage().verifyPluginFile(pluginName, child, md5)) {
                            PluginVersion plugin = new PluginVersion();
                            plugin.pluginName = pluginName;
                            plugin.version = child;
                            plugin.valid = true;
                            plugins.add(plugin);
                        } else {
                            // 强制删除此版本
                            storage.getStorage().deletePluginVersion(pluginName, child);
                        }
                    }
                }
                // Relies on the natural ordering of PluginVersion.
                Collections.sort(plugins);
                return plugins;
            }
        }
        return plugins;
    }

    /**
     * 获取与当前版本匹配且校验通过的本地插件列表
     *
     * @return 插件名为空时返回null
     */
    public final List<PluginVersion> getPluginList() {
        final String pluginName = getPluginName();
        // The scan runs once and its result is kept until retry clears it. With an empty plugin
        // name nothing is scanned, and the stored value, null until a scan has run, is returned.
        if (!TextUtils.isEmpty(pluginName) && (pluginList == null)) {
            pluginList = scanPlugins(pluginName, getVersion(), getPluginPath());
        }
        return pluginList;
    }

    public final void setPlugin(P plugin) {
        this.plugin = plugin;
    }

    /**
     * 取消更新
     */
    public final void cancel() {
        // setState takes the same lock again, which Java's reentrant monitors allow.
        synchronized (stateLock) {
            setState(0);
        }
    }
}
