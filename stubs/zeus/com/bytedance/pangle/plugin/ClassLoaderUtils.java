// Stand-in for Zeus's class loader patching: on this runtime a host loader takes a plugin path only if it is a PluginClassLoader.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.PluginClassLoader;

import java.util.Collections;

public class ClassLoaderUtils {
    public static boolean attach(ClassLoader host, String packagePath) {
        if (!(host instanceof PluginClassLoader) || packagePath == null || packagePath.isEmpty()) {
            return false;
        }
        ((PluginClassLoader) host).setOtherPluginClassLoader(
                Collections.<ClassLoader>singletonList(new PluginClassLoader(packagePath, null, null, null)));
        return true;
    }
}
