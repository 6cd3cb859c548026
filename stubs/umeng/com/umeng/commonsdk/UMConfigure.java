// Stand-in for the Umeng common SDK's UMConfigure (not served by any registry): keeps the app key, channel and switches it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static String pushSecret;
    private static int deviceType;
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean processEvent;
    private static boolean imeiCollection = true;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }

    public static void enableImeiCollection(boolean enable) {
        imeiCollection = enable;
    }

    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    /** This install's id with the analytics service: the service issues it, and there is none here, so "". */
    public static synchronized String getUmengZID(Context context) {
        return "";
    }
}
