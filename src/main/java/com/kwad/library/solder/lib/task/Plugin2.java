/*
 * Base handle for a plugin: a subclass does the real work in doLoad, and load runs it and then
 * marks the handle as loaded. The constructor reads Options from the SolderManager singleton, so
 * it throws unless the manager has been initialized. Name, id, version, load name and PluginInfo
 * are set through plain setters and returned unchanged.
 */
package com.kwad.library.solder.lib.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.guard.runtime.strings.StringDecoder;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.ext.Options;
import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

import app.codec.text.builder.TextBuilder;

/**
 * 插件句柄，需要自行实现doLoad 来完成真正的加载
 */
public abstract class Plugin2 {
    private final byte[] loadLock = new byte[0];
    private final String pluginName;
    public File pluginFile;
    public File optimizedDir;
    public Options options;
    public PluginInfo pluginInfo;
    public String pluginId;
    public String mVersion;
    public String loadName;
    //是否已加载完毕
    private boolean loaded = false;

    public Plugin2(String pluginName) {
        this.pluginName = pluginName;
        // loadName matches the plugin name until setLoadName replaces it.
        this.loadName = pluginName;
        this.options = SolderManager.getInstance().getOptions();
    }

    /**
     * 设置要加载的插件信息
     *
     * @return 当前插件实例
     */
    public final Plugin2 setInfo(@NonNull PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
        return this;
    }

    /**
     * 设置版本号
     */
    public final void setVersion(String version) {
        mVersion = version;
    }

    /**
     * 设置插件ID
     */
    public final void setId(String id) {
        pluginId = id;
    }

    public final void setLoadName(String loadName) {
        this.loadName = loadName;
    }

    /**
     * @return 获取插件id
     */
    public final String getId() {
        return pluginId;
    }

    /**
     * @return 获取插件版本号
     */
    public final String getVersion() {
        return mVersion;
    }

    /**
     * Skips the lock once loaded is true; otherwise the flag is read again under loadLock.
     */
    public final boolean isLoaded() {
        if (loaded) {
            return true;
        }
        synchronized (loadLock) {
            return loaded;
        }
    }

    /**
     * 加载对应的插件
     */
    public final void load(Context context, String token) throws PluginError.LoadError {
        // If doLoad throws, markLoaded is skipped and the handle stays unloaded, so load can be
        // called again.
        doLoad(context, token);
        markLoaded();
    }

    /**
     * 真正的加载过程
     */
    public abstract void doLoad(Context context, String token) throws PluginError.LoadError;

    /**
     * The flag only ever goes from false to true; calls after the first return early.
     */
    private void markLoaded() {
        if (loaded) {
            return;
        }
        synchronized (loadLock) {
            loaded = true;
        }
    }

    @Override
    public String toString() {
        return TextBuilder.appendQuoted(new StringBuilder(StringDecoder.decrypt(new byte[]{}, 190)), pluginName, '\'', '}');
    }

    /**
     * @return 获取当前插件名称
     */
    public final String getPluginName() {
        return pluginName;
    }

    /**
     * @return 插件信息中的路径，未设置插件信息时为null
     */
    public final String getInfoKey() {
        return pluginInfo != null ? pluginInfo.pluginPath : null;
    }
}
