/*
 * Builds the SDK's shared RequestClient and per-URL request objects from it. ClientHolder creates
 * the client through class initialization on its first access, so settings and context must be
 * ready by the first buildRequest call. The volatile debugMode flag sets the client's debug option
 * and decides whether URLs get a process suffix. Calling enableDebug after the client exists
 * changes only the URL handling.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import runtime.strings.builder.util.BuilderStringDecryptor;

import android.annotation.SuppressLint;

import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.client.builder.RequestClient;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;

public final class SdkRequestFactory {

    private static volatile boolean debugMode = false;

    public static RequestClient createClient() {
        return buildClient();
    }

    private static RequestClient buildClient() {
        AdSettings settings = SdkContext.getSettings();
        settings.getVersion();
        // Mode 1 and the settings' show count are fixed into the client when it is built, and
        // later settings changes do not reach it.
        return new RequestClient()
                .setContext(SdkContext.getContext())
                .setMode(1)
                .setShowCount(settings.getShowCount())
                .setDebug(debugMode);
    }

    private static String appendDeviceId(String url) {
        // In debug mode or the main process the URL is returned unchanged; in any other process
        // the current process suffix is appended, giving url followed by that suffix.
        if (debugMode) {
            return url;
        }
        if (ProcessUtils.isMainProcess(SdkContext.getContext())) {
            return url;
        }
        StringBuilder builder = BuilderStringDecryptor.newBuilder(url);
        return builder.append(ProcessUtils.getProcessSuffix(SdkContext.getContext())).toString();
    }

    public static DiskCache buildRequest(String url) {
        // Each call builds a new DiskCache from the single shared client, using the
        // process-adjusted URL.
        return ClientHolder.requestClient.forUrl(appendDeviceId(url))
                .build();
    }

    public static void enableDebug() {
        debugMode = true;
    }

    public static int getApiVersion() {
        return 3;
    }

    // Holds the shared client, created on first use.
    public static class ClientHolder {

        /**
         * The first read of this field triggers createClient, and every later read returns the
         * same instance.
         */
        @SuppressLint("StaticFieldLeak")
        public static final RequestClient requestClient = SdkRequestFactory.createClient();
    }

}
