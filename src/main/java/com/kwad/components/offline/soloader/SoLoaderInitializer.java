/*
 * Starts a one-time, callback-driven load of a native-library plugin through SolderManager and
 * reports the outcome to a caller's SoLoadListener. initialize picks a region, plugin name, plugin
 * key and config values according to whether the device is arm64. It fills a PluginConfig with
 * these, a class loader from a host plugin loader and a host resolved through IdcHelper, then
 * passes the config to SolderManager.loadPlugin. The anonymous callback forwards failure or
 * success to the listener. The static initStarted flag is the only state shared between calls.
 */
package com.kwad.components.offline.soloader;

import app.codec.Base64Decoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.strings.decode.util.StringDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.manager.SolderManager;
import com.kwad.library.solder.lib.config.PluginConfig;
import com.kwad.library.solder.lib.ext.AbstractPlugin2;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Plugin2;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.idc.IdcHelper;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.StringFormatter;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds only static members, so callers use initialize directly without creating an instance.
 */
public final class SoLoaderInitializer {
    /**
     * Set to true on the first initialize call and never reset here, so a failed load is not
     * retried by calling initialize again in the same process.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Each of the sixteen configKey constants is built once, when the class is initialized, by
     * formatting one decoded value with another. Both ABI branches put values under the same
     * sixteen keys, so the plugin sees the same key set on every device and only the values
     * differ.
     */
    private static final String configKey1 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 73), Base64Decoder.decodeAndDecrypt(new byte[]{}, 111));
    private static final String configKey2 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 196), Base64Decoder.decodeAndDecrypt(new byte[]{}, 73));
    private static final String configKey3 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), Base64Decoder.decodeAndDecrypt(new byte[]{}, 74));
    private static final String configKey4 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 165), Base64Decoder.decodeAndDecrypt(new byte[]{}, 93));
    private static final String configKey5 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 163), Base64Decoder.decodeAndDecrypt(new byte[]{}, 204));
    private static final String configKey6 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 40), Base64Decoder.decodeAndDecrypt(new byte[]{}, 131));
    private static final String configKey7 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 155), Base64Decoder.decodeAndDecrypt(new byte[]{}, 161));
    private static final String configKey8 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 76), Base64Decoder.decodeAndDecrypt(new byte[]{}, 156));
    private static final String configKey9 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 254), Base64Decoder.decodeAndDecrypt(new byte[]{}, 201));
    private static final String configKey10 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 61), Base64Decoder.decodeAndDecrypt(new byte[]{}, 119));
    private static final String configKey11 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 98), Base64Decoder.decodeAndDecrypt(new byte[]{}, 205));
    private static final String configKey12 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 51), StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
    private static final String configKey13 = StringFormatter.format(Base64Decoder.decodeAndDecrypt(new byte[]{}, 107), Base64Decoder.decodeAndDecrypt(new byte[]{}, 18));
    private static final String configKey14 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 240), StringDecoder.decodeAndDecrypt(new byte[]{}, 142));
    private static final String configKey15 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 134), Base64Decoder.decodeAndDecrypt(new byte[]{}, 249));
    private static final String configKey16 = StringFormatter.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 147), StringDecoder.decodeAndDecrypt(new byte[]{}, 2));

    /**
     * Does nothing after the first call. Otherwise it builds the config and returns once
     * loadPlugin has been called; the result reaches listener only through the callback.
     */
    public static void initialize(Context context, @NonNull final SoLoadListener listener) {
        // Only the first call starts loading; later calls return at once.
        AtomicBoolean atomicBoolean = initStarted;
        if (atomicBoolean.get()) {
            return;
        }
        atomicBoolean.set(true);
        // Built fresh on each run that gets past the guard and handed to pluginConfig.configs. If
        // two configKey values formatted to equal strings, the later put would replace the earlier
        // value.
        HashMap<String, String> hashMap = new HashMap<>();
        String region;
        String pluginName;
        String pluginKey;
        // The ABI check alone decides every per-device value below. For example, an arm64 device
        // takes the first branch and any other ABI takes the second.
        if (AbiUtil.isArm64(context)) {
            region = Base64Decoder.decodeAndDecrypt(new byte[]{}, 33);
            pluginName = Base64Decoder.decodeAndDecrypt(new byte[]{}, 165);
            // Insertion order has no effect on a HashMap, so these puts may be reordered as long
            // as each key keeps its value.
            hashMap.put(configKey2, StringDecoder.decodeAndDecrypt(new byte[]{}, 229));
            hashMap.put(configKey3, StringDecoder.decodeAndDecrypt(new byte[]{}, 66));
            hashMap.put(configKey4, StringDecoder.decodeAndDecrypt(new byte[]{}, 6));
            hashMap.put(configKey1, Base64Decoder.decodeAndDecrypt(new byte[]{}, 230));
            hashMap.put(configKey5, StringDecoder.decodeAndDecrypt(new byte[]{}, 145));
            hashMap.put(configKey6, Base64Decoder.decodeAndDecrypt(new byte[]{}, 160));
            hashMap.put(configKey7, Base64Decoder.decodeAndDecrypt(new byte[]{}, 105));
            hashMap.put(configKey8, StringDecoder.decodeAndDecrypt(new byte[]{}, 212));
            hashMap.put(configKey9, StringDecoder.decodeAndDecrypt(new byte[]{}, 208));
            hashMap.put(configKey10, StringDecoder.decodeAndDecrypt(new byte[]{}, 97));
            hashMap.put(configKey11, StringDecoder.decodeAndDecrypt(new byte[]{}, 130));
            hashMap.put(configKey12, StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
            hashMap.put(configKey13, Base64Decoder.decodeAndDecrypt(new byte[]{}, 43));
            hashMap.put(configKey14, StringDecoder.decodeAndDecrypt(new byte[]{}, 20));
            hashMap.put(configKey15, Base64Decoder.decodeAndDecrypt(new byte[]{}, 200));
            hashMap.put(configKey16, Base64Decoder.decodeAndDecrypt(new byte[]{}, 113));
            // Every branch assigns region, pluginName and pluginKey, which Java requires before
            // they are read when filling pluginConfig.
            pluginKey = Base64Decoder.decodeAndDecrypt(new byte[]{}, 37);
        } else {
            // The non-arm64 values use the same keys as the arm64 branch, so a key added to one
            // branch should normally be added to the other.
            region = StringDecoder.decodeAndDecrypt(new byte[]{}, 127);
            pluginName = Base64Decoder.decodeAndDecrypt(new byte[]{}, 143);
            hashMap.put(configKey2, Base64Decoder.decodeAndDecrypt(new byte[]{}, 39));
            hashMap.put(configKey3, Base64Decoder.decodeAndDecrypt(new byte[]{}, 24));
            hashMap.put(configKey4, Base64Decoder.decodeAndDecrypt(new byte[]{}, 96));
            hashMap.put(configKey1, Base64Decoder.decodeAndDecrypt(new byte[]{}, 129));
            hashMap.put(configKey5, StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
            hashMap.put(configKey6, StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
            hashMap.put(configKey7, StringDecoder.decodeAndDecrypt(new byte[]{}, 109));
            hashMap.put(configKey8, Base64Decoder.decodeAndDecrypt(new byte[]{}, 216));
            hashMap.put(configKey9, StringDecoder.decodeAndDecrypt(new byte[]{}, 85));
            hashMap.put(configKey10, Base64Decoder.decodeAndDecrypt(new byte[]{}, 98));
            hashMap.put(configKey11, StringDecoder.decodeAndDecrypt(new byte[]{}, 153));
            hashMap.put(configKey12, StringDecoder.decodeAndDecrypt(new byte[]{}, 83));
            hashMap.put(configKey13, Base64Decoder.decodeAndDecrypt(new byte[]{}, 78));
            hashMap.put(configKey14, Base64Decoder.decodeAndDecrypt(new byte[]{}, 81));
            hashMap.put(configKey15, Base64Decoder.decodeAndDecrypt(new byte[]{}, 86));
            hashMap.put(configKey16, StringDecoder.decodeAndDecrypt(new byte[]{}, 80));
            pluginKey = Base64Decoder.decodeAndDecrypt(new byte[]{}, 164);
        }
        PluginConfig pluginConfig = new PluginConfig();
        // Looks up a host plugin loader by a fixed decoded name; its class loader, when present,
        // becomes the parent context for the loaded plugin.
        PluginLoader loader = SolderManager.getPluginLoader(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
        // Debug log of the loader found, which may be null.
        Logger2.d(Base64Decoder.decodeAndDecrypt(new byte[]{}, 171), StringDecoder.decodeAndDecrypt(new byte[]{}, 39) + loader);
        // instanceof is false for null, so when no loader is found pluginConfig.classLoader is
        // simply left unset.
        if ((loader instanceof PluginLoader)) {
            pluginConfig.classLoader = loader.getPluginClassLoader();
        }
        // Turns the ABI-specific region value into a server host through the shared IdcHelper
        // instance.
        pluginConfig.idcServer = IdcHelper.getInstance().getHost(region);
        // enable and autoLoad are both set true, so SolderManager is asked to load the plugin as
        // part of this request.
        pluginConfig.enable = true;
        pluginConfig.pluginName = pluginName;
        // The version is the same for both ABIs; only name, key, region and configs vary by
        // device.
        pluginConfig.version = Base64Decoder.decodeAndDecrypt(new byte[]{}, 191);
        pluginConfig.configs = hashMap;
        pluginConfig.pluginKey = pluginKey;
        pluginConfig.autoLoad = true;
        // listener is captured by the anonymous callback, which is why it is declared final; it
        // must be non-null because both paths call it without a check.
        SolderManager.loadPlugin(context, pluginConfig, new AbstractPlugin2.LoadCallback() {
            @Override
            public final void onFailed(LoadTask loadTask, PluginError pluginError) {
                // Failure is passed on with its numeric code and the full PluginError object, so
                // listeners can inspect either.
                notifyFailed(pluginError);
            }

            @Override
            public final void onLoaded(LoadTask loadTask, Plugin2 plugin) {
                // The loaded Plugin2 and LoadTask are not passed on; the listener learns only that
                // loading succeeded.
                notifyLoaded();
            }

            // These helpers keep the listener calls in one place for each outcome, so changing
            // what is reported touches only these two methods.
            private void notifyFailed(PluginError pluginError) {
                listener.onFailed(pluginError.getCode(), pluginError);
            }

            private void notifyLoaded() {
                listener.onLoaded();
            }
        });
    }
}
