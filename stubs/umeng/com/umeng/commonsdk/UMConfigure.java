// Stand-in for the Umeng common SDK's UMConfigure (not served by any registry): no analytics service is reached, so set-up does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
    }

    public static void enableImeiCollection(boolean enable) {
    }

    public static void setLogEnabled(boolean enable) {
    }

    public static void setProcessEvent(boolean enable) {
    }

    /** This install's id with the analytics service: the service issues it, and there is none here, so "". */
    public static synchronized String getUmengZID(Context context) {
        return "";
    }
}
