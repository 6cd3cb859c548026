/*
 * Holds the monitoring SDK's process-wide state in static fields: the application context, start
 * time and ExtraInfo that init sets, plus LogConfig and NetSettings objects created when the class
 * loads. Callers read this state through the static getters, so getAppContext, getAppConfig and
 * getSdkCore depend on init having run first, while the settings objects can be used from the
 * start.
 */
package com.bytedance.monitor.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.strings.codec.table.StringDecoder;
import com.bytedance.vf.monitor.ExtraInfo;
import com.bytedance.vf.monitor.LogConfig;
import com.bytedance.vf.monitor.SettingsStore;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkHolder {

    private static volatile int initStage;
    private static long initTime;
    private static Context appContext = null;
    private static boolean debugEnabled = false;
    private static volatile String appChannel = null;
    private static String sdkTag = StringDecoder.decode(new byte[]{}, 143);

    private static volatile ConcurrentHashMap<Integer, String> userTags = null;

    @SuppressLint("StaticFieldLeak")
    private static ExtraInfo appConfig = null;

    private static LogConfig monitorSettings = new LogConfig();
    /**
     * Created when the class loads rather than in init, so a listener or headers set through
     * SdkInitializer before init has run are kept.
     */
    private static NetSettings netSettings = new NetSettings();
    private static SettingsStore sdkCore = null;

    public static int getInitStage() {
        return initStage;
    }

    public static LogConfig getMonitorSettings() {
        return monitorSettings;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    /**
     * Builds the SettingsStore from appContext on first use; before init has run, appContext is
     * still null and the store receives that null.
     */
    public static SettingsStore getSdkCore() {
        if(sdkCore == null) {
            synchronized (SdkHolder.class) {
                sdkCore = new SettingsStore(appContext);
            }
        }
        return sdkCore;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static NetSettings getNetSettings() {
        return netSettings;
    }

    public static String getSdkTag() {
        return sdkTag;
    }

    public static ConcurrentHashMap<Integer, String> getUserTags() {
        return userTags;
    }

    public static ExtraInfo getAppConfig() {
        return appConfig;
    }

    public static long getInitTime() {
        return initTime;
    }

    /**
     * SdkInitializer passes the application context here, so this static field does not keep an
     * Activity alive.
     */
    public static void init(Context context, ConfigListener listener) {

        SdkHolder.initTime = System.currentTimeMillis();
        SdkHolder.appContext = context;
        SdkHolder.appConfig = new ExtraInfo(context, listener);
    }
}
