/*
 * Builds a plugin configuration for a native plugin and hands it to PluginManager.loadPlugin,
 * routing progress and failure to a SoLoadListener and to TkLoggerReporter. The useTkLite()
 * choice, computed once and cached, picks between a lite and a full variant. The ABI check picks
 * between two sets of URL, name, tag and extras values. The first load call sets a shared flag, so
 * later calls return at once. downloadStartTime carries the pre-download timestamp over to the
 * completion report, which turns it into a duration.
 */
package com.kwad.components.offline.loader;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.codec.text.util.StringDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.lib.config.PluginConfig;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.core.Plugin;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.callback.SimpleLoadCallback;
import com.kwad.library.solder.lib.task.PluginTask;
import com.kwad.library.solder.manager.PluginManager;
import com.kwad.sdk.core.config.SdkConfigHolder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.TextFormatter;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 加载TK so插件（只加载一次），按ABI和配置选择lite或完整版本。
 */
public final class TkPluginLoader {
    /**
     * Written by the pre-download callback and read by the completion callback. It holds 0 until
     * the first pre-download event.
     */
    private static long downloadStartTime;
    /**
     * Set to true by the first load call and never cleared in this class, so every later call to
     * load returns without work.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Extras key used only when the full variant is requested; each key is built by formatting two
     * decoded parts.
     */
    private static final String keyNormalPrimary = TextFormatter.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18));

    private static final String keyNormalSecondary = TextFormatter.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253));


    /**
     * Extras key used only when the lite variant is requested.
     */
    private static final String keyLitePrimary = TextFormatter.format(StringDecoder.decode(new byte[]{}, 11), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));

    private static final String keyLiteSecondary = TextFormatter.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 79));


    // 公共的三个key
    private static final String keyCommonFirst = TextFormatter.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 231));

    /**
     * The common keys are written in both ABI branches and for both variants, with values that
     * differ by ABI.
     */
    private static final String keyCommonSecond = TextFormatter.format(StringDecoder.decode(new byte[]{}, 82), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));

    private static final String keyCommonThird = TextFormatter.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 247));

    /**
     * Returns its argument unchanged, so callers can stamp and use the value in one expression.
     */
    public static long setDownloadStartTime(long startTime) {
        downloadStartTime = startTime;
        return startTime;
    }

    /**
     * Null means the config has not been read yet; useTkLite fills it on first use and reuses it
     * after that.
     */
    private static Boolean tkLiteFlag = null;

    /**
     * Resolves the variant and ABI-specific values, then starts the load; the listener gets
     * onPreUpdate, onLoaded or onFailed from the callback below.
     */
    public static void load(Context context, @NonNull final SoLoadListener soLoadListener) {
        // The check and the set are two separate steps, so the guard depends on callers not racing
        // on the first call.
        if (loading.get()) {
            return;
        }
        loading.set(true);

        String pluginDownloadUrl;
        String url;
        String name;
        HashMap<String, String> tkMiniInfo = new HashMap<>();

        // Read once, so the URL, name, tag, extras and version below all agree on the same
        // variant.
        boolean pluginRequestLite = useTkLite();
        // 64-bit ARM devices take their URL from getUrlB and their own set of values; every other
        // ABI uses getUrlA.
        if (AbiUtil.isArm64(context)) {
            // 应该从Config中读取
            url = SdkConfigManager.getUrlB();
            // A configured URL wins; the built-in address is used only when the config returns
            // null or an empty string.
            if (TextUtils.isEmpty(url)) {
                if (pluginRequestLite) {
                    url = StringDecoder.decode(new byte[]{}, 175);
                } else {
                    url = StringDecoder.decode(new byte[]{}, 130);
                }
            }
            if (pluginRequestLite) {
                name = StringDecoder.decode(new byte[]{}, 96);
            } else {
                name = StringDecoder.decode(new byte[]{}, 252);
            }
            // The tag address is always the built-in one, even when the URL came from config.
            if (pluginRequestLite) {
                pluginDownloadUrl = StringDecoder.decode(new byte[]{}, 195);
            } else {
                pluginDownloadUrl = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37);
            }

            if (pluginRequestLite) {
                tkMiniInfo.put(keyLitePrimary, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
                tkMiniInfo.put(keyLiteSecondary, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151));
            } else {
                tkMiniInfo.put(keyNormalPrimary, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
                tkMiniInfo.put(keyNormalSecondary, StringDecoder.decode(new byte[]{}, 163));
            }

            // Common entries are added after the variant entries, so a matching key would take the
            // common value.
            tkMiniInfo.put(keyCommonFirst, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
            tkMiniInfo.put(keyCommonSecond, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179));
            tkMiniInfo.put(keyCommonThird, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119));
        } else {
            // 应该从Config中读取
            url = SdkConfigManager.getUrlA();
            if (TextUtils.isEmpty(url)) {
                if (pluginRequestLite) {
                    url = StringDecoder.decode(new byte[]{}, 133);
                } else {
                    url = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179);
                }
            }
            if (pluginRequestLite) {
                name = StringDecoder.decode(new byte[]{}, 68);
            } else {
                name = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63);
            }

            if (pluginRequestLite) {
                pluginDownloadUrl = StringDecoder.decode(new byte[]{}, 95);
            } else {
                pluginDownloadUrl = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147);
            }

            if (pluginRequestLite) {
                tkMiniInfo.put(keyLitePrimary, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69));
                tkMiniInfo.put(keyLiteSecondary, StringDecoder.decode(new byte[]{}, 52));
            } else {
                tkMiniInfo.put(keyNormalPrimary, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183));
                tkMiniInfo.put(keyNormalSecondary, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151));
            }

            tkMiniInfo.put(keyCommonFirst, StringDecoder.decode(new byte[]{}, 106));
            tkMiniInfo.put(keyCommonSecond, StringDecoder.decode(new byte[]{}, 69));
            tkMiniInfo.put(keyCommonThird, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131));
        }

        PluginConfig pluginInfo = new PluginConfig();
        // Only the url passes through resolveUrl; the tag keeps the unresolved address.
        pluginInfo.url = IdcManager.getInstance().resolveUrl(url);
        pluginInfo.enable = true;
        pluginInfo.name = name;
        pluginInfo.version = pluginRequestLite ? StringDecoder.decode(new byte[]{}, 29)
                : StringDecoder.decode(new byte[]{}, 100);
        // With forceUpdate false, PluginManager decides whether a new download is needed.
        pluginInfo.forceUpdate = false;
        pluginInfo.tag = pluginDownloadUrl;
        pluginInfo.extras = tkMiniInfo;

        // Lookup of any existing plugin loader, done before the load so its class loader can be
        // reused.
        PluginLoader plugin = PluginManager.getPlugin(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246));

        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123) + plugin);
        // instanceof is false for null, so when no loader is found the classLoader field stays
        // unset.
        if (plugin instanceof PluginLoader) {
            pluginInfo.classLoader = plugin.getPluginClassLoader();
        }

        // Each override casts the LoadTask to PluginTask, so the manager must pass PluginTask
        // instances or the cast throws ClassCastException.
        PluginManager.loadPlugin(context, pluginInfo, new SimpleLoadCallback() {

            // 待下载
            private void reportPreDownload(final PluginTask cVar) {
                // These helpers replace the overrides' bodies, so they call the base methods
                // themselves to keep the default behavior.
                super.onPreUpdate(cVar);
                soLoadListener.onPreUpdate();

                // Stamped before the report so the completion report can compute a duration. For
                // example, a stamp at 10000 ms and completion at 12500 ms gives a download time of
                // 2500.
                setDownloadStartTime(SystemClock.elapsedRealtime());
                // Download state 0 is sent from the pre-download step, 1 from the completion step
                // and 2 from the error step.
                TkLoggerReporter.get().reportTKSODownload(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), new TKDownloadMsg()
                        .setDownloadState(0)
                        .setRetryCount(cVar.getRetryCount())
                        .setThreadPoolCoreSize(cVar.getStorage().getConfig().getThreadPoolCoreSize())
                        .toJson());
            }

            // 下载完成
            private void reportDownloadDone(final PluginTask cVar) {
                super.onPostUpdate(cVar);
                // Only a task in state 4 produces a completion report; any other state after an
                // update sends nothing.
                if (cVar.getState() == 4) {
                    TkLoggerReporter.get().reportTKSODownload(StringDecoder.decode(new byte[]{}, 255), new TKDownloadMsg()
                            .setRetryCount(cVar.getRetryCount())
                            .setDownloadTime(SystemClock.elapsedRealtime() - getDownloadStartTime())
                            .setDownloadState(1)
                            .setThreadPoolCoreSize(cVar.getStorage().getConfig().getThreadPoolCoreSize())
                            .toJson());
                }
            }

            // 回调应该加载了
            private void notifyLoaded() {
                soLoadListener.onLoaded();
            }

            @Override
            public final void onLoadSuccess(LoadTask task, Plugin data) {
                notifyLoaded();
            }

            @Override
            public final void onPostUpdate(LoadTask task) {
                reportDownloadDone((PluginTask) task);
            }

            @Override
            public final void onPreUpdate(LoadTask task) {
                reportPreDownload((PluginTask) task);
            }

            @Override
            public final void onStart(LoadTask task) {
                handleDownloadStart((PluginTask) task);
            }

            @Override
            public final void onLoadFailed(LoadTask task, PluginError error) {
                reportDownloadError((PluginTask) task, error);
            }

            // 错误上报
            private void reportDownloadError(final PluginTask task, PluginError error) {
                // The listener hears of every failure, while the error report is sent only when
                // the task state is 1.
                soLoadListener.onFailed(error.getCode(), error);

                // The error code is sent as a string in the report, while the listener receives
                // the numeric code and the error object.
                if (task.getState() == 1) {
                    TkLoggerReporter.get().reportTKSODownload(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), new TKDownloadMsg()
                            .setRetryCount(task.getRetryCount())
                            .setErrorReason(String.valueOf(error.getCode()))
                            .setDownloadState(2)
                            .toJson());
                }
            }

            // Adds nothing beyond the base onStart, so start events reach neither the listener nor
            // the reporter.
            private void handleDownloadStart(final PluginTask cVar) {
                super.onStart(cVar);
            }
        });
    }

    /**
     * Returns true unless the tkLiteDisabled config is true. For example, a config value of false
     * gives lite. Because of the cache, a config change after the first call has no effect until
     * the process restarts.
     */
    public static boolean useTkLite() {
        if (tkLiteFlag == null) {
            tkLiteFlag = !SdkConfigManager.getBooleanConfig(SdkConfigHolder.tkLiteDisabled);
        }
        return tkLiteFlag;
    }

    /**
     * Returns 0 if no pre-download event has happened. In that case the completion report's
     * download time is the full elapsedRealtime value.
     */
    public static long getDownloadStartTime() {
        return downloadStartTime;
    }
}
