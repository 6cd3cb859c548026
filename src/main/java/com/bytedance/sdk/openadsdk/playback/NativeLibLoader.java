/*
 * Loads native libraries through a chain of fallbacks and reports failures. loadLibrary first
 * tries Runtime's hidden loader through this class's class loader, but only while the plugin
 * library directory seen at class load exists. If that directory is missing, or that attempt
 * returns false, it calls System.loadLibrary. If loading throws, recoverLibrary looks for a copy
 * under the plugin base path, extracts one from an archive there if none exists, and loads it by
 * absolute path. Failures go to AdEventReporter unless isDebuggable returns true.
 */
package com.bytedance.sdk.openadsdk.playback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;

import com.OO.OOO.oo.O;
import com.bytedance.device.info.IoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.abi.AbiDetector;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeLibLoader {
    /**
     * The reflective handle is looked up on first use and reused on every later call.
     */
    private static Method loadMethod;
    private static Boolean debuggable = null;
    private static boolean pluginDirExists = false;

    static {
        // This is checked once when the class loads, so a directory created later is not noticed;
        // a reflective failure clears the flag for good.
        pluginDirExists = getPluginLibDir().exists();
    }

    // Loads the library through Runtime's hidden loader, using this class's class loader.
    private static boolean loadViaClassLoader(String libName) {
        try {
            if (loadMethod == null) {
                (loadMethod = Runtime.class.getDeclaredMethod(ooO0OOoO.ooO0OOoO(new byte[]{}, 153), String.class, ClassLoader.class)).setAccessible(true);
            }
            BaseDexClassLoader loader = (BaseDexClassLoader) NativeLibLoader.class.getClassLoader();
            if (loadMethod != null && loader != null) {
                // findLibrary turns the library name into a full path inside the loader's native
                // search paths. That path, not the bare name, goes to the reflective loader.
                String findLibrary = loader.findLibrary(libName);
                synchronized (NativeLibLoader.class) {
                    loadMethod.invoke(null, findLibrary, loader);
                }
                return true;
            }
        } catch (Throwable reflectError) {
            // Clearing the flag makes every later loadLibrary call skip reflection and go straight
            // to System.loadLibrary. Returning false makes the current call do the same.
            pluginDirExists = false;
            JSONObject data = new JSONObject();
            try {
                data.putOpt(O.ooO0OOoO(new byte[]{}, 5), libName);
                data.putOpt(O.ooO0OOoO(new byte[]{}, 61), ooO0OOoO.ooO0OOoO(new byte[]{}, 188));
            } catch (JSONException e) {
            }
            AdEventReporter.getInstance().reportErrorDetail(O.ooO0OOoO(new byte[]{}, 195), data, reflectError);
        }
        return false;
    }

    public static File getPluginLibDir() {
        return new File(PluginDirs.getPluginDir(SdkContext.getContext()), O.ooO0OOoO(new byte[]{}, 96));
    }

    public static void loadLibrary(String libName) {
        try {
            if (!pluginDirExists || !loadViaClassLoader(libName)) {
                System.loadLibrary(libName);
            }
        } catch (Throwable reflectError) {
            // Any throwable from either load path lands here. recoverLibrary's return value is
            // ignored, and an error rethrown by loadLibraryFile escapes this method.
            recoverLibrary(libName, reflectError);
        }
    }

    private static boolean recoverLibrary(String libName, Throwable reflectError) {
        Context context = SdkContext.getContext();
        String pluginBasePath = SdkVersion.getBasePath(context);
        StringBuilder fileNameBuilder = new StringBuilder(O.ooO0OOoO(new byte[]{}, 137)).append(libName);
        String fullName = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o000ooOO(new byte[]{}, 230, fileNameBuilder);
        File targetFile = new File(pluginBasePath, O.ooO0OOoO(new byte[]{}, 23) + fullName);
        // An existing non-empty file is loaded directly. A zero-length file counts as absent and
        // falls through to extraction.
        if (targetFile.exists() && targetFile.length() > 0) {
            return loadLibraryFile(libName, targetFile.getAbsolutePath());
        }
        File dexArchive = new File(pluginBasePath, ooO0OOoO.ooO0OOoO(new byte[]{}, 197));
        if (dexArchive.exists() && dexArchive.length() > 0) {
            // Extraction errors are only logged, so success is judged afterwards by checking the
            // file on disk.
            extractLibraryFromApk(dexArchive, targetFile, fullName);
            File retryFile = new File(pluginBasePath, O.ooO0OOoO(new byte[]{}, 50) + fullName);
            if (retryFile.exists() && retryFile.length() > 0) {
                try {
                    // The bare library name is tried first; if that throws, the extracted file is
                    // loaded by its absolute path.
                    System.loadLibrary(libName);
                    return true;
                } catch (Throwable th) {
                    return loadLibraryFile(libName, retryFile.getAbsolutePath());
                }
            } else {
                StringBuilder messageBuilder = new StringBuilder().append(fullName);
                reportLoadError(libName, O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o000ooOO(new byte[]{}, 137, messageBuilder), reflectError);
            }
        } else {
            reportLoadError(libName, O.ooO0OOoO(new byte[]{}, 227), reflectError);
        }
        return false;
    }

    public static boolean isDebuggable() {
        if (debuggable != null) {
            return debuggable.booleanValue();
        }
        // This is set to false before the lookup, so a failed lookup is cached as false and never
        // retried.
        debuggable = false;
        try {
            Context context = SdkContext.getContext();
            // ApplicationInfo.FLAG_SYSTEM
            if ((context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).applicationInfo.flags & 1) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
            LogUtils.error(ooO0OOoO.ooO0OOoO(new byte[]{}, 216), e);
        }
        return debuggable.booleanValue();
    }

    private static boolean loadLibraryFile(String libName, String targetPath) {
        try {
            System.load(targetPath);
            return true;
        } catch (Throwable e) {
            // Deleting the bad file means the next recovery finds no file and extracts a fresh
            // copy instead of failing on the same one again. The error is then reported and
            // rethrown to the caller.
            new File(targetPath).delete();
            StringBuilder builder = new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 71)).append(libName);
            reportLoadError(libName, O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o0OOOo00(new byte[]{}, 40, builder), e);
            throw e;
        }
    }

    private static void extractLibraryFromApk(File dexArchive, File targetSo, String fileName) {
        try {
            ZipFile zipFile = new ZipFile(dexArchive);
            String entryName = new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 252)).append(AbiDetector.getAbi()).append(O.ooO0OOoO(new byte[]{}, 201)).append(fileName).toString();
            ZipEntry entry = zipFile.getEntry(entryName);
            // If there is no ABI-specific entry, a second entry name without the ABI segment is
            // tried.
            if (entry == null) {
                entry = zipFile.getEntry(ooO0OOoO.ooO0OOoO(new byte[]{}, 59).concat(String.valueOf(fileName)));
            }
            if (entry != null) {
                // This creates the target's parent directory so the output stream can open.
                targetSo.getParentFile().mkdirs();
                FileOutputStream closeables = null;
                BufferedInputStream in = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    closeables = new FileOutputStream(targetSo);
                    in = new BufferedInputStream(zipFile.getInputStream(entry));
                    bufferedOutputStream = new BufferedOutputStream(closeables);
                    // The entry is copied in 100 KB chunks until read returns -1 at its end.
                    byte[] buf = new byte[102400];
                    while (true) {
                        int count = in.read(buf);
                        if (count == -1) {
                            break;
                        }
                        bufferedOutputStream.write(buf, 0, count);
                    }
                } finally {
                    IoUtils.closeQuietly(in);
                    IoUtils.closeQuietly(bufferedOutputStream);
                    IoUtils.closeQuietly(closeables);
                }
            }
        } catch (Throwable e) {
            LogUtils.error(ooO0OOoO.ooO0OOoO(new byte[]{}, 22), e);
        }
    }

    private static void reportLoadError(String libName, String errorMsg, Throwable reflectError) {
        if (O.ooO0OOoO(new byte[]{}, 202).equals(libName)) {
            // For one specific library name, a failure also marks the native library as
            // unavailable globally, whether or not it is reported.
            AdGlobalState.nativeLibAvailable = false;
        }
        // Reports are skipped whenever isDebuggable returns true.
        if (!isDebuggable()) {
            JSONObject data = new JSONObject();
            try {
                data.putOpt(O.ooO0OOoO(new byte[]{}, 231), libName);
                data.putOpt(O.ooO0OOoO(new byte[]{}, 119), errorMsg);
            } catch (JSONException e) {
            }
            AdEventReporter.getInstance().reportErrorDetail(ooO0OOoO.ooO0OOoO(new byte[]{}, 189), data, reflectError);
        }
    }
}
