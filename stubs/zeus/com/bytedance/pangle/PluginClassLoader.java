// Stand-in for Zeus's plugin class loader: its own parent first, then the other plugins' loaders.
package com.bytedance.pangle;

import java.util.ArrayList;
import java.util.List;

public class PluginClassLoader extends ClassLoader {
    private final String dexPath;
    private final List<ClassLoader> others = new ArrayList<>();

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(parent != null ? parent : PluginClassLoader.class.getClassLoader());
        this.dexPath = dexPath;
    }

    public void setOtherPluginClassLoader(List<ClassLoader> loaders) {
        synchronized (others) {
            others.clear();
            if (loaders != null) {
                others.addAll(loaders);
            }
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        synchronized (others) {
            for (ClassLoader loader : others) {
                try {
                    return loader.loadClass(name);
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        throw new ClassNotFoundException(name);
    }
}
