/*
 * Dex class loader for plugin code that changes the usual delegation order. Names in the
 * exact-match list, and names starting with a listed prefix plus a fixed suffix, take the standard
 * parent-first path. Every other name is looked up in the plugin's own dex first and only then in
 * the parent. Native libraries missing from the plugin's search path fall back to the parent when
 * it is a BaseDexClassLoader. The constructor walks to the root of the parent chain and logs that
 * loader's class name.
 */
package com.kwad.library.plugin.classloader;

import app.text.builder.core.TextBuilder;
import app.text.codec.core.impl.TextDecoder;
import app.util.log.Logger2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.strings.codec.impl.StringDecoder;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.List;

public final class PluginClassLoader2 extends BaseDexClassLoader {
    /**
     * Kept separately because findLibrary has to check the parent's concrete type before
     * delegating to it.
     */
    private final ClassLoader parentLoader;
    private final List<String> parentFirstClasses;
    private final List<String> selfFirstPrefixes;

    public PluginClassLoader2(ClassLoader parent, String dexPath, @Nullable File optimizedDirectory, String librarySearchPath, List<String> parentFirstClasses, List<String> selfFirstPrefixes) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
        this.parentLoader = parent;
        this.parentFirstClasses = parentFirstClasses;
        this.selfFirstPrefixes = selfFirstPrefixes;
        ClassLoader topLoader = parent;
        // The loop stops at the root loader, whose getParent returns null.
        while (topLoader.getParent() != null) {
            topLoader = topLoader.getParent();
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 136), new StringBuilder(StringDecoder.decode(new byte[]{}, 1)).append(topLoader.getClass().getName()).toString());
    }

    @Override
    public final String findLibrary(String str) {
        String findLibrary = super.findLibrary(str);
        // The isEmpty check covers both a null result and an empty path from the plugin's own
        // search.
        if (TextUtils.isEmpty(findLibrary) && (this.parentLoader instanceof BaseDexClassLoader)) {
            new StringBuilder(TextDecoder.decode(new byte[]{}, 74)).append(str).append(StringDecoder.decode(new byte[]{}, 50));
            return ((BaseDexClassLoader) this.parentLoader).findLibrary(str);
        }
        return findLibrary;
    }

    // Listed classes and packages go through the default parent-first lookup;
    // everything else is looked up in this loader first, then in the parent.
    @Override
    public final Class<?> loadClass(String str, boolean z) throws ClassNotFoundException {
        // contains is an exact full-name match, so listing a.B does not cover a.B$C.
        if (this.parentFirstClasses != null && this.parentFirstClasses.contains(str)) {
            Logger2.log(TextDecoder.decode(new byte[]{}, 13), new StringBuilder(StringDecoder.decode(new byte[]{}, 243)).append(str).append(TextDecoder.decode(new byte[]{}, 174)).toString());
            return super.loadClass(str, z);
        } else if (this.selfFirstPrefixes != null) {
            for (String str2 : this.selfFirstPrefixes) {
                // The suffix is appended to each prefix on every call, so a prefix matches only
                // names that continue past it with that suffix.
                if (str.startsWith(TextBuilder.newBuilder(str2).append(StringDecoder.decode(new byte[]{}, 46)).toString())) {
                    return super.loadClass(str, z);
                }
            }
            // Checking already-defined classes first avoids defining the same class twice, which
            // would fail.
            Class<?> cls = super.findLoadedClass(str);
            if (cls != null) {
                return cls;
            }
            try {
                return findClass(str);
            } catch (ClassNotFoundException e) {
                try {
                    // The one-argument loadClass is used, so the resolve flag z is not passed to
                    // the parent.
                    return getParent().loadClass(str);
                } catch (ClassNotFoundException e2) {
                    // Attaching the local failure keeps both lookup errors visible in the thrown
                    // exception.
                    e2.addSuppressed(e);
                    throw e2;
                }
            }
        } else {
            // When there is no prefix list, every name outside the exact list takes this
            // self-first path.
            Class cls2 = findLoadedClass(str);
            if (cls2 != null) {
                return cls2;
            }
            try {
                return findClass(str);
            } catch (ClassNotFoundException e) {
                try {
                    return getParent().loadClass(str);
                } catch (ClassNotFoundException e2) {
                    e2.addSuppressed(e);
                    throw e2;
                }
            }
        }
    }
}
