package com.bytedance.sdk.openadsdk.core;

// The SDK's own version, under the names its callers read it by
public class SdkVersion {
    public static final String VERSION = "6.4.0.6";
    public static final String version = VERSION;
    public static final String versionName = VERSION;
    public static final int VERSION_CODE = 6406;
    public static final int versionCode = VERSION_CODE;
    public static final String minSupportedVersion = "4.6.0.0";

    public static String getVersion() {
        return VERSION;
    }
}
