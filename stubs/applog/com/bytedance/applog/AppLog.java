// Stand-in for the AppLog SDK's entry point (closed SDK): keeps its configuration, logs through LoggerImpl.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.log.LoggerImpl;

public class AppLog {

    private static final AppLog INSTANCE = new AppLog();

    private InitConfig config;

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context, InitConfig config) {
        INSTANCE.config = config;
        final ILogger logger = config.getLogger();
        if (config.isLogEnable() && logger != null) {
            LoggerImpl.setProcessor(info -> logger.log(info.toLiteString(), info.getThrowable()));
        }
        LoggerImpl.global().debug("init %s channel %s", config.getAppId(), config.getChannel());
    }

    /** The configuration given at init, or null before it. */
    public static synchronized InitConfig getInitConfig() {
        return INSTANCE.config;
    }

    public static synchronized void onResume(Activity activity) {
    }

    public static synchronized void onPause(Activity activity) {
    }
}
