/*
 * Loads a plugin archive into its own class loader and resource set, after the base loader's own
 * load step. doLoad creates an optimized-output directory beside the archive. On API 34+ with an
 * app target SDK of 34+, it tries to mark the archive and that directory read-only. It then builds
 * the class loader, whose parent wraps this class's own loader, and finally obtains Resources for
 * the archive path. The getters return null until the matching step of doLoad has run.
 */
package com.kwad.library.plugin;

import app.util.log.Logger2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.kwad.library.plugin.classloader.HostClassLoader;
import com.kwad.library.plugin.classloader.PluginClassLoader2;
import com.kwad.library.plugin.resources.ResourceLoader;
import com.kwad.library.solder.lib.PathLoader;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileUtils;
import com.strings.codec.impl.StringDecoder;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;

public final class PluginLoader extends PathLoader {
    private PluginClassLoader2 pluginClassLoader;
    private Resources resources;

    public PluginLoader(String str) {
        super(str);
    }

    /**
     * The first argument is the optimized directory and the second is the archive. Below API 26
     * the directory is passed only if it ends up both readable and writable; otherwise null is
     * passed.
     */
    private PluginClassLoader2 createClassLoader(File file, File file2) {
        if (Build.VERSION.SDK_INT < 26) {
            if (!file.canRead()) {
                file.setReadable(true);
            }
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            if (!file.canRead() || !file.canWrite()) {
                file = null;
            }
        }
        // The archive is the dex path, pluginFile supplies the native library search path, and the
        // cast requires this class to have been loaded by a BaseDexClassLoader.
        return new PluginClassLoader2(new HostClassLoader((BaseDexClassLoader) PluginLoader.class.getClassLoader()), file2.getAbsolutePath(), file, this.pluginFile.getAbsolutePath(), this.pluginInfo.parentFirstClasses, this.pluginInfo.selfFirstPrefixes);
    }

    private File prepareOptimizedDir(File file) throws IOException {
        // The directory sits next to the archive, so an archive at a/p.apk yields a/<optimized dir
        // name>.
        File file2 = new File(file.getParentFile(), options.getOptimizedDirName());
        FileUtils.ensureDirectory(file2);
        return file2;
    }

    @Override
    public final void doLoad(Context context, String str) throws PluginError.LoadError {
        super.doLoad(context, str);
        File file = new File(str);
        File file2;
        try {
            file2 = prepareOptimizedDir(file);
        } catch (IOException e2) {
            // Error code 4002 marks a failure to create the optimized directory.
            throw new PluginError.LoadError(e2, 4002);
        }
        try {
            // Any failure here is swallowed, so loading continues with writable files.
            if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo().targetSdkVersion >= 34) {
                file.setReadOnly();
                file2.setReadOnly();
            }
        } catch (Throwable th) {
            // making the files read-only is best effort
        }
        // The order matters: the optimized directory goes first and the archive second, matching
        // createClassLoader's parameters.
        this.pluginClassLoader = createClassLoader(file2, file);
        try {
            this.resources = ResourceLoader.getResources(context, context.getResources(), str);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            // Error code 4006 marks a failure to build the plugin Resources; the class loader is
            // already assigned at this point.
            throw new PluginError.LoadError(e, 4006);
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 162)).append(this.pluginClassLoader)
                .append(StringDecoder.decode(new byte[]{}, 200))
                .append(this.resources);
    }

    public final Resources getResources() {
        return this.resources;
    }

    public final PluginClassLoader2 getPluginClassLoader() {
        return this.pluginClassLoader;
    }
}
