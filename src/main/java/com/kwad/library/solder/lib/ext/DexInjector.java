package com.kwad.library.solder.lib.ext;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Adds a directory's dex files to a class loader's path (the platform loader's addDexPath).
 */
public final class DexInjector {
    private DexInjector() {
    }

    public static void injectDex(ClassLoader classLoader, File dexDir) throws Exception {
        Method addDexPath = classLoader.getClass().getMethod("addDexPath", String.class);
        File[] files = dexDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(".dex")) {
                addDexPath.invoke(classLoader, file.getAbsolutePath());
            }
        }
    }
}
