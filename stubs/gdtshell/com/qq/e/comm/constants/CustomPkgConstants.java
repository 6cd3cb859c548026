// Stand-in for the GDT SDK's component names (the SDK is not served): the shell's activities and download service.
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String getADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getPortraitADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getLandscapeADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getDownLoadServiceName() {
        return "com.qq.e.comm.DownloadService";
    }

    public static String getAssetPluginXorKey() {
        return "";
    }
}
