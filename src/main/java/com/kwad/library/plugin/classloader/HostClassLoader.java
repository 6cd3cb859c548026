package com.kwad.library.plugin.classloader;

/**
 * The parent of a plugin's class loader: every class the plugin doesn't hold comes from the host app's loader.
 */
public final class HostClassLoader extends ClassLoader {
    public HostClassLoader(ClassLoader hostLoader) {
        super(hostLoader);
    }
}
