// Stand-in for the GDT SDK's manager centre (the SDK is not served): app id, init state, plugin manager, executor.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.plugin.PluginManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ManagerCenter {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final ManagerCenter INSTANCE = new ManagerCenter();

    private volatile boolean initialized;
    private volatile String appId;
    private volatile PluginManager pluginManager;

    public static ManagerCenter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, String appId) {
        if (!initialized) {
            this.appId = appId;
            this.pluginManager = new PluginManager(context.getApplicationContext());
            initialized = true;
        }
        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
