// Stand-in for the GDT SDK's version status (the SDK is not served).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "4.0";
    }

    public static int getBuildInPluginVersion() {
        return 0;
    }
}
