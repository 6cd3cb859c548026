/*
 * Decides from SDK config and remote settings whether the plugin service should start and, if so,
 * initializes it with a callback that relays plugin replies to a listener. loadPlugin asks the
 * plugin handler twice, first for an enable flag and then for an auto-load flag. It starts
 * PitayaService only when the settings allow plugins, the enable flag is true, and either
 * auto-load is set or DeviceInfo permits it.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import app.codec.Base64DecoderKt;

import android.util.SparseArray;

import com.common.text.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.bytedance.sdk.openadsdk.core.cache3.SdkConfig;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;

import java.util.function.Function;

import org.json.JSONObject;

public class PluginLoader {

    public static boolean isPluginEnabled() {
        SdkConfig config = SdkConfig.getInstance();
        // True only when the debug mode value is exactly 1.
        return config.getDebugMode() == 1;
    }

    public static boolean isLoadOnStartEnabled() {
        JSONObject remote = SdkContext.getSettings().getRemoteConfig();
        // Both remote-flag checks read an integer that defaults to 0, so a missing config or a
        // missing key yields false.
        if (remote == null) return false;
        return remote.optInt(StringDecoder.decode(new byte[]{}, 3), 0) == 1;
    }

    public static boolean isPluginReady() {
        JSONObject remote = SdkContext.getSettings().getRemoteConfig();
        if (remote == null) return false;
        return remote.optInt(StringDecoder.decode(new byte[]{}, 54), 0) == 1;
    }

    /**
     * Loads the Pitaya service when allowed and forwards every plugin callback to the listener.
     */
    public static void loadPlugin(final Function<SparseArray<Object>, Object> listener) {
        // The handler is applied below without a null check, so it must be registered whenever the
        // settings allow plugins.
        Function<SparseArray<Object>, Object> func = AdSdkManager.getInstance().getPluginHandler();

        boolean shouldLoad = SdkContext.getSettings().shouldLoadPlugins();
        if (!shouldLoad) return;

        SparseArray<Object> reqEnable = CallParamsBuilder.create().setType(6).setResultType(Boolean.class)
                .put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189))
                .build();
        Object enableObj = func.apply(reqEnable);
        // A null answer from the handler counts as disabled.
        boolean enablePlugin = enableObj != null && (boolean) enableObj;

        if (!enablePlugin) return;

        SparseArray<Object> reqAutoLoad = CallParamsBuilder.create().setType(7).setResultType(Boolean.class)
                .put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25))
                .build();
        Object loadObj = func.apply(reqAutoLoad);
        boolean autoLoad = loadObj != null && (boolean) loadObj;
        // A true auto-load answer skips the DeviceInfo check, which runs only when auto-load is
        // false.
        if (autoLoad || DeviceInfo.getInstance().isPluginAllowed(func, false)) {
            PitayaService service = AutoService.get(PitayaService.class);
            if (service != null) {
                // Each plugin call is rewrapped with its own function id, its arguments are placed
                // under key -99999979, and it goes to the listener when one was given; the
                // callback itself always returns null.
                service.init(SdkContext.getContext(), new PluginFunction() {
                    @Override
                    public <T> T applyFunction(int funcId, PluginValueSet bundle, Class<T> clazz) {
                        if (listener != null) {
                            SparseArray<Object> params = bundle.objectValue(-99999979, SparseArray.class);
                            listener.apply(CallParamsBuilder.create()
                                    .setId(funcId)
                                    .setType(Void.class)
                                    .put(-99999979, params)
                                    .build());
                        }
                        return null;
                    }
                });
            }
        }
    }
}
