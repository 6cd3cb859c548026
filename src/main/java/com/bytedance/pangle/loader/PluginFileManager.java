/*
 * Builds the directory paths used for plugin files, mostly under one root directory inside the
 * application's internal files directory. Three static fields cache directories on first use: the
 * root, a files directory and a download directory. None of them is ever reset afterwards. Most
 * getters go through resolveDir. It appends the non-empty segments to the root and creates any
 * missing directories. Called with no segments, it returns the root itself. When
 * ProcessDirPolicy.isPerProcess() is true, the plugin and runtime paths also get the current
 * process name as a last segment, which separates the directories of different processes.
 */
package com.bytedance.pangle.loader;

import runtime.strings.builder.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.text.codec.StringDecoder;
import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.PathSuffixes;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.dexopt.PluginFileUtils;
import com.bytedance.pangle.util.ProcessDirPolicy;
import com.bytedance.sdk.openadsdk.api.AdLogger;

import java.io.File;
import java.io.FileFilter;

/**
 * plugin file manage
 */
public class PluginFileManager {

    /**
     * Set only by ensureBaseDir, and used as the parent of every path built by resolveDir and
     * getVersionDirPath.
     */
    private static File baseDir;
    private static File filesDir;
    /**
     * Filled on the first getDownloadDirPath call, after which later changes to GlobalParam's
     * download dir are not seen.
     */
    private static File downloadDirCache;

    public static String getRootPath() {
        // ensureBaseDir creates the root only on the first call. If the root is deleted later,
        // this getter does not recreate it, while resolveDir-based getters do.
        ensureBaseDir();
        return baseDir.getPath();
    }

    private static void ensureBaseDir() {
        // init baseDir
        if (baseDir == null) {
            Context context = Zeus.getAppApplication();
            // The root is Context.getFilesDir() plus a folder whose name is a decoded prefix
            // followed by PathSuffixes.baseDirSuffix.
            File f = new File(context.getFilesDir(), new StringBuilder(StringDecoder.decode(new byte[]{}, 83)).append(PathSuffixes.baseDirSuffix).toString());
            baseDir = f;
            ensureDirPath(f);
        }
    }

    public static String getLibDir(String hostPluginPkgName, int version) {
        // resolveDir creates the chain root/package/versioned folder/two more folders. The final
        // child added on the next line is only named, not created.
        String tmpBaseDir = resolveDir(hostPluginPkgName, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240) + version, StringDecoder.decode(new byte[]{}, 250), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42));
        return new File(tmpBaseDir, StringDecoder.decode(new byte[]{}, 236)).getPath();
    }

    public static String getPluginPath(String hostPluginPkgName, int version) {
        // Per-process mode adds the current process name as a final segment. The shared form below
        // drops it, so each process then uses the same directory.
        if (ProcessDirPolicy.isPerProcess()) {
            return resolveDir(hostPluginPkgName, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160) + version, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 200), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), PluginFileUtils.getCurrentProcessName());
        }
        return resolveDir(hostPluginPkgName, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160) + version, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 200), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83));
    }

    public static String getPluginBasePath(String hostPluginPkgName, int version) {
        // With no segments, resolveDir yields the root directory path, and the arguments play no
        // part in it.
        String tmpBaseDir = resolveDir();
        return new File(tmpBaseDir).getPath();
    }

    public static File[] listApkFiles(String hostPluginPkgName, int version) {
        String dir = resolveDir();
        if (!TextUtils.isEmpty(dir)) {
            // Keeps only regular files whose names end with the decoded suffix. File.listFiles
            // returns null if the directory cannot be listed.
            return new File(dir).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isFile() && file.getName().endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
                }
            });
        }
        return null;
    }

    public static String getTempDir(String hostPluginPkgName, int version) {
        String tmpBaseDir = resolveDir();
        // Only the parent is created here, so callers must create the temp folder themselves
        // before writing to it.
        File temp = new File(tmpBaseDir, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135));
        return temp.getPath();
    }

    public static String getBackupDir(String hostPluginPkgName, int version) {
        String tmpBaseDir = resolveDir();
        File backup = new File(tmpBaseDir, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107));
        return backup.getPath();
    }

    public static String getDirPath(String fileType) {
        return resolveDir();
    }

    public static String getDownloadDirPath() {
        Context context = Zeus.getAppApplication();
        if (downloadDirCache == null) {
            // A download dir configured in GlobalParam takes priority. The internal default is
            // only used when it returns null.
            File dir = GlobalParam.getInstance().getDownloadDir();
            if (dir == null) {
                dir = new File(context.getFilesDir(), new StringBuilder(StringDecoder.decode(new byte[]{}, 85)).append(PathSuffixes.downloadDirSuffix).toString());
            }
            downloadDirCache = dir;
        }
        // ensureDirPath runs on every call, so the directory is recreated if it was removed after
        // caching.
        return ensureDirPath(downloadDirCache);
    }

    /**
     * External Private path
     */
    public static String getExternalFilesDirPath() {
        Context context = Zeus.getAppApplication();
        try {
            // Only looks for the external directory when the storage state equals the decoded
            // constant. Any exception is logged, and null is returned.
            if (StringDecoder.decode(new byte[]{}, 129).equals(Environment.getExternalStorageState())) {
                File file = context.getExternalFilesDir(new StringBuilder(StringDecoder.decode(new byte[]{}, 33)).append(PathSuffixes.downloadDirSuffix).toString());
                // Context.getExternalFilesDir can return null when shared storage is not
                // available, and that case falls through to null.
                if (file != null) {
                    return ensureDirPath(file);
                }
            }
        } catch (Exception e) {
            AdLogger.logException(e);
        }
        return null;
    }

    public static String getExternalRootPath(String hostPluginPkgName, int version) {
        String root = resolveDir();
        return root;
    }

    public static String getPluginDataDir(String hostPluginPkgName, int version) {
        return resolveDir();
    }

    public static boolean fileExists(@NonNull String fileName, int pluginVersionCode) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootPath());
        String separator = File.separator;
        // Builds root + separator + fileName + separator. The builder and the version code are
        // then passed to decryptPath, and pathExists checks the resulting path.
        BuilderStringDecryptor.appendAll(sb, separator, fileName, separator);

        return BuilderStringDecryptor.pathExists(BuilderStringDecryptor.decryptPath(new byte[]{}, 113, sb, pluginVersionCode));
    }

    public static String getPluginFilesDir() {
        Context context = Zeus.getAppApplication();
        if (filesDir == null) {
            // Cached like the download dir, under Context.getFilesDir() with a decoded prefix plus
            // PathSuffixes.filesDirSuffix.
            File baseDir = new File(context.getFilesDir(), new StringBuilder(StringDecoder.decode(new byte[]{}, 127)).append(PathSuffixes.filesDirSuffix).toString());
            filesDir = baseDir;
        }
        return ensureDirPath(filesDir);
    }

    /**
     * Null or empty segments are skipped, so resolveDir("a", "", "b") gives root/a/b. A null
     * varargs array gives the root.
     */
    private static String resolveDir(String... pathSegments) {
        ensureBaseDir();
        File base = baseDir;
        if (pathSegments != null && pathSegments.length > 0) {
            for (String segment : pathSegments) {
                if (!TextUtils.isEmpty(segment)) {
                    base = new File(base, segment);
                }
            }
        }
        // The path is returned even when mkdirs returns false, so the caller is not guaranteed an
        // existing directory.
        return ensureDirPath(base);
    }

    /**
     * A null argument returns null. A directory that already exists is left as it is, and only the
     * path is returned.
     */
    public static String ensureDirPath(File dir) {
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getPath();
        }
        return null;
    }

    public static String getSubDirPath(String fileType, int version) {
        // fileType is the first segment under the root. new File(path).getPath() on the next lines
        // returns the same string.
        String path = resolveDir(fileType, StringDecoder.decode(new byte[]{}, 83) + version, StringDecoder.decode(new byte[]{}, 243), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136));
        File f = new File(path);
        return f.getPath();
    }

    public static String getPluginRuntimeDir(String hostPluginPkgName, int version) {
        if (ProcessDirPolicy.isPerProcess()) {
            // Follows the same per-process rule as getPluginPath, with its own decoded segment
            // names.
            return resolveDir(hostPluginPkgName, StringDecoder.decode(new byte[]{}, 119) + version, StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 110), PluginFileUtils.getCurrentProcessName());
        }
        return resolveDir(hostPluginPkgName, StringDecoder.decode(new byte[]{}, 119) + version, StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 110));
    }

    // Joins the plugin and version segments onto the root path without creating the directory.
    public static String getVersionDirPath(String hostPluginPkgName, int version) {
        // Calling ensureBaseDir still creates the root on the first call. Only the plugin and
        // version folders are left uncreated here.
        ensureBaseDir();
        File dir = baseDir;
        String[] segments = new String[]{hostPluginPkgName, StringDecoder.decode(new byte[]{}, 250) + version};
        for (String segment : segments) {
            if (!TextUtils.isEmpty(segment)) {
                dir = new File(dir, segment);
            }
        }
        if (dir != null) {
            return dir.getPath();
        }
        return null;
    }

    public static String getFilePath(String hostPluginPkgName, int version, String fileName) {
        String tmpBaseDir = resolveDir();
        // The file itself is not created. A null fileName makes the File constructor throw
        // NullPointerException.
        return new File(tmpBaseDir, fileName).getPath();
    }
}
