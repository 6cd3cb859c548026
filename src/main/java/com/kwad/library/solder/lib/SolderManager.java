/*
 * Builds one plugin-management core per process and sends load, lookup and cleanup requests to it.
 * The first call that supplies a Context runs init, which merges the optional static SolderConfig
 * with defaults into Options and creates the worker pool. It then wires a loader, file storage and
 * downloader into a PluginManager2. loadPlugin submits a task and wraps its callback so that each
 * failure cancels the task and, while retries remain, resubmits it from the UI thread. setConfig
 * must run before the first init to take effect, and getOptions throws until init has run.
 */
package com.kwad.library.solder.lib;

import app.codec.Base64DecoderKt;
import app.util.log.Logger2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.runtime.strings.StringDecoder;
import com.kwad.library.solder.lib.ext.Callback2;
import com.kwad.library.solder.lib.ext.DefaultHooks;
import com.kwad.library.solder.lib.ext.Options;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.task.Downloader;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Plugin2;
import com.kwad.sdk.utils.ExceptionFormatter;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 插件管理器
 */
public final class SolderManager {

    /**
     * Written by the worker thread factory and read by hasLoadedPlugin; as a ConcurrentHashMap it
     * rejects null keys.
     */
    private static Map<String, Integer> sLoadedPlugins = new ConcurrentHashMap<>(8);
    private static volatile SolderManager sInstance;

    @Nullable
    private static SolderConfig sConfig;

    private PluginManager2 mCore;

    /**
     * Volatile so the unlocked checks in prefetchPlugin, getPlugin and getOptions see the value
     * written at the end of init, together with mCore.
     */
    private volatile boolean mHasInit = false;

    private SolderManager() {
    }

    /**
     * The unbounded queue means tasks wait rather than start extra threads, so the maximum of 3 is
     * never reached. With corePoolNum 0, as when no config is set, ThreadPoolExecutor still starts
     * one worker once a task is queued. A core size above 3 makes the constructor throw
     * IllegalArgumentException.
     */
    private static ExecutorService createExecutor(final int corePoolNum) {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger poolNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // A failure while renaming or recording is only logged, and the thread is still
                // returned.
                try {
                    String prefix = t.getName();
                    t.setName(prefix + StringDecoder.decrypt(new byte[]{}, 157));
                    getPluginMap().put(prefix, 1);
                } catch (Throwable th) {
                    SolderLog.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), Logger2.formatThrowable(th));
                }
                return t;
            }
        };
        return new ThreadPoolExecutor(corePoolNum, 3,
                60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                factory);
    }

    /**
     * Synchronized and guarded by mHasInit, so concurrent first callers build the core once.
     * Without a config, retries default to 1, async execution to false and the core pool size to
     * 0.
     */
    private synchronized void init(Context context) {
        if (mHasInit) {
            return;
        }
        Options options = new Options.OptionsBuilder()
                .setKey(Base64DecoderKt.decodeAndDecrypt(new byte[]{67, 87, 89, 65, 89, 81, 120, 65, 10}, 197))
                .setMaxRetryCount(null != sConfig ? sConfig.getMaxRetryCount() : 1)
                .setDebug(false)
                .setAsyncExecutor(null != sConfig && sConfig.isAsyncExecutor())
                .setExecutor(createExecutor(null != sConfig ? sConfig.getCorePoolSize() : 0))
                .setCorePoolSize(null != sConfig ? sConfig.getCorePoolSize() : 0)
                .build();
        final PluginLoader loader = new PluginLoader(context);
        final PluginFileStorage storage = new PluginFileStorage(context, options);
        Downloader downloader = new PluginInstaller(context);
        // Passes each downloaded file to the config, if one is set. If the config throws, the
        // error goes to onError and the download fails with an UpdateError whose code is 2010.
        downloader.setListener(new Downloader.Listener() {
            @Override
            public void onDownloaded(LoadTask task, File file) throws PluginError.UpdateError {
                if (getConfig() != null) {
                    try {
                        getConfig().onDownloaded(task.getDownloadUrl(), file);
                    } catch (Throwable th) {
                        getConfig().onError(task.getDownloadUrl(), th);
                        throw new PluginError.UpdateError(th.getMessage(), 2010);
                    }
                }
            }
        });
        mCore = new PluginManager2(loader, downloader, storage, options, new DefaultHooks());
        mHasInit = true;
    }

    public static SolderManager getInstance() {
        if (sInstance == null) {
            synchronized (SolderManager.class) {
                if (sInstance == null) {
                    sInstance = new SolderManager();
                }
            }
        }
        return sInstance;
    }

    public static Map getPluginMap() {
        return sLoadedPlugins;
    }

    /**
     * A null name makes containsKey throw; the exception is caught and the method returns false.
     */
    public static boolean hasLoadedPlugin(String pluginName) {
        try {
            return sLoadedPlugins != null && sLoadedPlugins.containsKey(pluginName);
        } catch (Throwable e) {
        }
        return false;
    }

    public static SolderManager.SolderConfig getConfig() {
        return sConfig;
    }

    /**
     * Queues a deleteByName of the plugin's stored files on the pool and swallows any failure. If
     * the manager is uninitialized and context is null, getOptions throws before anything is
     * queued.
     */
    public void prefetchPlugin(final Context context, final String pluginName) {
        if (!mHasInit && context != null) {
            init(context);
        }
        if (getOptions() != null && getOptions().getExecutor() != null) {
            getOptions().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getCore(SolderManager.this).getStorage().deleteByName(pluginName);
                    } catch (Throwable th) {
                        Logger2.formatThrowable(th);
                    }
                }
            });
        }
    }

    /**
     * Returns null while the manager is uninitialized because context was null. Otherwise it only
     * asks the loader for a plugin that is already loaded.
     */
    @Nullable
    public Plugin2 getPlugin(Context context, String pluginName) {
        if (!mHasInit && context != null) {
            init(context);
        }
        return mCore != null ? mCore.getLoader().getLoadedPlugin(pluginName) : null;
    }

    /**
     * Plugin2's constructor calls this, so plugins can only be created after init.
     */
    public Options getOptions() {
        if (!mHasInit) {
            throw new RuntimeException(StringDecoder.decrypt(new byte[]{}, 107));
        }
        return mCore.getConfig();
    }

    public static void setConfig(SolderManager.SolderConfig config) {
        sConfig = config;
    }

    public static PluginManager2 getCore(SolderManager manager) {
        return manager.mCore;
    }

    /**
     * 加载更新插件
     */
    public <P extends Plugin2, R extends LoadTask<P>> void loadPlugin(Context context, @NonNull R task, final Callback2<P, R> callback2) {
        // After the first call, init only takes the lock and returns.
        init(context);
        // setMaxRetry ignores values of 0 or less.
        task.setMaxRetry(mCore.getConfig().getRetryCount());
        task.setListener(new Wrapper2<P, R>(callback2, new Callback2.DefaultCallback<P, R>()) {
            @Override
            public void onFailed(final R task, PluginError error) {
                super.onFailed(task, error);
                SolderLog.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103) + error.getCode() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177) + error.getMessage());
                getCore(SolderManager.this).cancelTask(task);
                boolean updateError = task.getError() instanceof PluginError.UpdateError;
                ExceptionFormatter.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (task.retry()) {
                            getCore(SolderManager.this).submit(task, 16);
                        }
                    }
                }, updateError ? 1000L : 0L);
            }
        });
        mCore.submit(task, 16);
    }

    public interface SolderConfig {
        int getCorePoolSize();

        int getMaxRetryCount();

        boolean isAsyncExecutor();

        /**
         * 插件文件下载完成后的回调，抛出异常视为下载失败
         */
        void onDownloaded(String downloadUrl, File file);

        void onError(String downloadUrl, Throwable th);
    }
}
