package com.bytedance.sdk.openadsdk.core;

// The SDK's own version, under the names its callers read it by
public class SdkVersion {
    public static final String VERSION = "6.4.0.6";
    public static final String version = VERSION;
    public static final String versionName = VERSION;
    public static final int VERSION_CODE = 6406;
    public static final int versionCode = VERSION_CODE;
    public static final String minSupportedVersion = "4.6.0.0";

    // The largest thread pool the SDK runs its tasks on by default
    public static int getMaxPoolSize() {
        return com.bytedance.sdk.component.pool.TaskExecutor.maxThreads;
    }

    // The directory the SDK's plugin files are kept under
    public static String getBasePath(android.content.Context context) {
        return com.bytedance.sdk.openadsdk.api.plugin.PluginDirs.getPluginDir(context).getPath();
    }

    public static String getVersion() {
        return VERSION;
    }

    // Whether this SDK version is at least the lowest version its features are supported from
    public static boolean isSupported() {
        return com.bytedance.sdk.openadsdk.bridge.compat.VersionCompat.isSupported(VERSION);
    }
}
