// Stand-in for the Zeus plugin runtime's entry point: the host application and the plugins it has loaded.
package com.bytedance.pangle;

import android.app.Application;

import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;

public class Zeus {
    private static volatile Application application;

    /**
     * True whenever an application can be found, since this stub has no init, while in Zeus it
     * turns true only after init.
     */
    public static boolean hasInit() {
        return getAppApplication() != null;
    }

    // The host application: the one given to init, else the process's current one
    public static Application getAppApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Throwable ignored) {
                return null;
            }
        }
        return application;
    }

    public static Plugin getPlugin(String packageName) {
        return PluginManager.getInstance().getPlugin(packageName);
    }

    public static boolean isPluginInstalled(String packageName) {
        Plugin plugin = getPlugin(packageName);
        return plugin != null && plugin.isInstalled();
    }

    public static boolean isPluginLoaded(String packageName) {
        Plugin plugin = getPlugin(packageName);
        return plugin != null && plugin.isLoaded();
    }

    public static boolean loadPlugin(String packageName) {
        Plugin plugin = getPlugin(packageName);
        return plugin != null && plugin.load();
    }

    public static void unInstallPlugin(String packageName) {
        PluginManager.getInstance().remove(packageName);
    }
}
