/*
 * Loads an offline component either from the host's own class loader or through a plugin fetched
 * by SolderApi, then creates the component class by name and hands the instance to the subclass.
 * init is the entry point: when the loader is disabled it only prefetches; otherwise it records
 * startTime and calls startLoad. startLoad either instantiates the component directly or builds a
 * PluginConfig and registers a listener whose callbacks report each stage. Those reports carry the
 * time since startTime and the shared lastError field, and the success callback creates the
 * component through the plugin class loader.
 */
package com.kwad.components.core.offline.loader;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.CoreConfig;
import com.kwad.components.core.commercial.ActionReporter;
import com.kwad.components.core.commercial.DetailReporter;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.SolderApi;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.library.solder.lib.config.PluginConfig;
import com.kwad.library.solder.lib.ext.Callback2;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.task.PluginTask;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.service.ServiceProvider;

/**
 * Subclasses supply the plugin identity, the reporting scene and tag, and the component class
 * name, and they receive the built component in onComponentLoaded.
 */
public abstract class AbstractOfflineComponentLoader<T extends IOfflineCompo<?>> {
    /**
     * Assigned only on the enabled path of init, so before that getDuration returns the whole time
     * since boot.
     */
    private long startTime;
    /**
     * Shared by every stage report; the listener rewrites it in onPrepared and onLoaded, and
     * onLoadSuccess compares it to decide the isPluginLoaded flag.
     */
    private String lastError = "";

    private void startLoad(final Context context) {
        // The local path skips the plugin system entirely, so the component class must already be
        // present in this class's own loader, and the component is told no plugin was loaded.
        if (CoreConfig.useLocalComponent) {
            Logger2.d(getTag(), StringDecoder.decode(new byte[]{}, 234));
            instantiateComponent(context, false, getClass().getClassLoader());
            return;
        }
        final PluginConfig config = buildPluginConfig();
        Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 201) + config);
        // Each callback first calls the base Listener method, then logs and reports with the
        // elapsed time since init.
        SolderApi.loadPlugin(context, config, new Callback2.Listener() {
            // Set in onLoaded and read in onFinished; if onLoaded never ran it stays 0, so
            // costTime equals the raw elapsedRealtime.
            public long loadStart;

            @Override
            public final void onStart(PluginTask task) {
                super.onStart(task);
                Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 251));
                ActionReporter.reportPluginLoadStart(getScene(), AbstractOfflineComponentLoader.this.getDuration(), AbstractOfflineComponentLoader.this.lastError);
            }

            @Override
            public final void onReady(PluginTask task) {
                super.onReady(task);
                Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 106));
                ActionReporter.reportPluginReady(getScene(), AbstractOfflineComponentLoader.this.getDuration(), AbstractOfflineComponentLoader.this.lastError);
            }

            @Override
            public final void onPrepared(PluginTask task) {
                super.onPrepared(task);
                Logger2.d(getTag(), StringDecoder.decode(new byte[]{}, 110));
                // Overwriting lastError here means every later report from this load carries this
                // value instead of the earlier one.
                lastError = Base64DecoderKt.decode(new byte[]{}, 183);
                ActionReporter.reportPluginPrepared(getScene(), AbstractOfflineComponentLoader.this.getDuration(), task.getStorage().getOptions().getCode());
            }

            @Override
            public final void onLoaded(PluginTask task) {
                super.onLoaded(task);
                loadStart = SystemClock.elapsedRealtime();
                // The value chosen depends on task.isDebug(), and onLoadSuccess later compares
                // lastError against a fixed string.
                lastError = task.isDebug() ? StringDecoder.decode(new byte[]{}, 133) : StringDecoder.decode(new byte[]{}, 158);
                Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 179));
                DetailReporter.reportPluginInstalled(getScene(), AbstractOfflineComponentLoader.this.getDuration(), lastError);
            }

            @Override
            public final void onLoadSuccess(PluginTask task, PluginLoader loader) {
                super.onLoadSuccess(task, loader);
                Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 104));
                ActionReporter.reportPluginLoaded(getScene(), AbstractOfflineComponentLoader.this.getDuration(), AbstractOfflineComponentLoader.this.lastError);
                // isPluginLoaded is false only when lastError equals that fixed string; the
                // component class is resolved through the plugin's class loader.
                instantiateComponent(context,
                        !Base64DecoderKt.decode(new byte[]{}, 64).equals(AbstractOfflineComponentLoader.this.lastError), loader.getPluginClassLoader());
            }

            @Override
            public final void onFinished(PluginTask task) {
                super.onFinished(task);
                Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 120));
                // Measures from onLoaded to onFinished, separate from getDuration, which counts
                // from init.
                long costTime = SystemClock.elapsedRealtime() - loadStart;
                DetailReporter.reportPluginFinished(getScene(), AbstractOfflineComponentLoader.this.getDuration(), costTime, AbstractOfflineComponentLoader.this.lastError);
            }

            @Override
            public final void onFailed(PluginTask task, PluginError error) {
                super.onFailed(task, error);
                // The detailed failure report is sent only when the task state is 1, while the
                // error report below is sent for every failure.
                if (task.getState() == 1) {
                    DetailReporter.reportPluginFailed(getScene(), AbstractOfflineComponentLoader.this.getDuration(), error.getCode(), AbstractOfflineComponentLoader.this.lastError, error.getMessage());
                }
                ActionReporter.reportError(getScene(), AbstractOfflineComponentLoader.this.getDuration(), error.getCode(), Base64DecoderKt.decode(new byte[]{}, 140) + error.getMessage(), AbstractOfflineComponentLoader.this.lastError);
                Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 11) + error);
            }
        });
    }

    /**
     * Example: startTime 1000 ms and current elapsedRealtime 1450 ms give 450.
     */
    private long getDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    private PluginConfig buildPluginConfig() {
        PluginConfig config = new PluginConfig();
        config.pluginId = getPluginId();
        config.enable = true;
        config.forceLoad = false;
        // IDC
        config.domain = IdcManager.getInstance().resolve(getDomain());
        config.version = getVersion();
        config.pluginName = getPluginName();
        // In debug-verify mode the plugin URL is placed in the checksum field and the debug flag
        // is set.
        if (CoreConfig.enableDebugVerify) {
            config.checksum = getPluginUrl();
            config.debug = true;
        }
        // An empty name, id, version or domain only triggers error 6001; the config is still
        // returned and loading goes on.
        if (TextUtils.isEmpty(getPluginName()) ||
                TextUtils.isEmpty(getPluginId()) ||
                TextUtils.isEmpty(getVersion()) ||
                TextUtils.isEmpty(getDomain())) {
            ActionReporter.reportError(getScene(), getDuration(), 6001, Base64DecoderKt.decode(new byte[]{}, 63), lastError);
        }
        return config;
    }

    private void reportLoadStart() {
        Logger2.d(getTag(), StringDecoder.decode(new byte[]{}, 235) + getDuration());
        ActionReporter.reportComponentCreateStart(getScene(), getDuration());
    }

    public final void reportErrorCode(int errorCode) {
        Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 41) + getDuration());
        // Reported under code 5001, with the caller's errorCode appended to the message text.
        ActionReporter.reportError(getScene(), getDuration(), 5001, Base64DecoderKt.decode(new byte[]{}, 7) + errorCode, lastError);
    }

    public abstract boolean isEnabled();

    public abstract String getScene();

    public abstract String getPluginId();

    public abstract String getVersion();

    public abstract String getDomain();

    public abstract String getPluginName();

    public abstract String getPluginUrl();

    /**
     * Every Throwable raised during startup is passed to ServiceProvider, so init itself never
     * throws.
     */
    public final void init(Context context) {
        try {
            // A disabled loader only prefetches the plugin, ignores any failure, and leaves
            // startTime unset.
            if (!isEnabled()) {
                try {
                    Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 104));
                    SolderApi.prefetchPlugin(context, getPluginId());
                } catch (Throwable ignore) {
                    // prefetch failures are ignored
                }
                return;
            }
            // startTime is set before reportInitStart, so the init-start report carries a duration
            // near zero.
            startTime = SystemClock.elapsedRealtime();
            ActionReporter.reportInitStart(getScene(), getDuration());
            Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 134));
            startLoad(context);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public final void reportLoadSuccess() {
        Logger2.d(getTag(), StringDecoder.decode(new byte[]{}, 235) + getDuration());
        // The code comes from SolderManager's global options, not from a particular PluginTask.
        int errorCode = SolderManager.getInstance().getOptions().getCode();
        ActionReporter.reportComponentLoaded(getScene(), getDuration(), errorCode);
    }

    public abstract String getTag();

    public abstract String getComponentClassName();

    public abstract void onComponentLoaded(Context context, boolean isLoadPlugin, T component);

    /**
     * Called from both the local path and onLoadSuccess, and it reports component-create start
     * before loading the class.
     */
    private void instantiateComponent(Context context, boolean isPluginLoaded, ClassLoader clsLoader) {
        reportLoadStart();
        String componentClassName = getComponentClassName();
        try {
            // Class.newInstance needs an accessible no-argument constructor; the unchecked cast
            // checks only against the erased IOfflineCompo type.
            T component = (T) clsLoader.loadClass(componentClassName).newInstance();
            Logger2.d(getTag(), Base64DecoderKt.decode(new byte[]{}, 250) + component.getClass().getName() + Base64DecoderKt.decode(new byte[]{}, 243) + isPluginLoaded + Base64DecoderKt.decode(new byte[]{}, 24) + clsLoader);
            onComponentLoaded(context, isPluginLoaded, component);
        } catch (Throwable e) {
            // Errors from the class lookup, the cast, the constructor and onComponentLoaded all
            // end up here as error 4005, together with the current lastError.
            ActionReporter.reportError(getScene(), getDuration(), 4005, Base64DecoderKt.decode(new byte[]{}, 171), lastError);
            Logger2.e(getTag(), Base64DecoderKt.decode(new byte[]{}, 224) + componentClassName, e);
        }
    }
}
