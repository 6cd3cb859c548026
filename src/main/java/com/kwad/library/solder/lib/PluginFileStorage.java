/*
 * Keeps plugin files in a private app directory named by the options, laid out as
 * base/id/version/fileName, and keeps scratch files in the app cache directory. installPlugin
 * works out the target path and returns it at once if a file there passes verifyFile. Otherwise it
 * takes the file whose path is getPluginName, checks its hash, and moves it into place by rename
 * or, if that fails, by a copy after a free-space check. verifyFile deletes any file whose hash
 * does not match, so a failed check also removes the file. When the options set
 * shouldAlwaysReinstall, a stored file is never accepted as valid.
 */
package com.kwad.library.solder.lib;

import support.strings.builder.helpers.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.codec.core.StringDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.Options;
import com.kwad.library.solder.lib.task.Plugin2;
import com.kwad.library.solder.lib.task.PluginStorage;
import com.kwad.sdk.utils.HashUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public final class PluginFileStorage implements PluginStorage {
    private final Context mContext;
    /**
     * App cache directory; holds only files made by createCacheFile, apart from the plugin tree.
     */
    private final File cacheDir;
    private final Options config;
    /**
     * Root of every plugin path, opened with mode 0 under the directory name from the options.
     */
    private final File pluginDir;

    public PluginFileStorage(Context context, Options options) {
        // The application context is kept rather than the caller's context, so this object does
        // not hold on to a shorter-lived one.
        this.mContext = context.getApplicationContext();
        this.config = options;
        this.pluginDir = this.mContext.getDir(options.getDirName(), 0);
        this.cacheDir = this.mContext.getCacheDir();
    }

    private String getBaseDir() {
        return this.pluginDir.getAbsolutePath();
    }

    /**
     * Builds base/str/str2, the per-version directory one level above the file from
     * getPluginFilePath; deletePluginVersion removes it as a whole.
     */
    private String joinPath(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseDir());
        String str3 = File.separator;
        sb.append(str3);
        sb.append(str);
        sb.append(str3);
        sb.append(str2);
        return sb.toString();
    }

    @Nullable
    private String getPluginPath(Plugin2 plugin) {
        return getPluginFilePath(plugin.getId(), plugin.getVersion());
    }

    private static void delete(String str) {
        FileUtils.delete(str);
    }

    // Checks that the file exists and, if a hash is given, that it matches; a mismatching file is deleted.
    private boolean verifyFile(String str, String str2, boolean z) {
        // A missing file fails without any hashing.
        if (!FileUtils.isFileExist(str)) {
            return false;
        }
        // An empty expected hash skips the comparison, so ("x.apk", "") returns true whenever the
        // file exists.
        if (TextUtils.isEmpty(str2) || TextUtils.equals(str2, HashUtils.getFileHash(str))) {
            return true;
        }
        StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110));
        sb.append(str2);
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 92, sb, str);
        // Removing the mismatched file means the next check finds no file and install has to bring
        // in a new one.
        delete(str);
        return false;
    }

    @Override
    public final void deletePluginVersion(String str, String str2) {
        File file = new File(joinPath(str, str2));
        if (file.exists()) {
            FileUtils.deleteRecursively(file);
        }
    }

    /**
     * For id "p", version "1" and file name "x.apk", the result is base + "/p/1/x.apk" with the
     * platform separator.
     */
    @Override
    public final String getPluginFilePath(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseDir());
        String str3 = File.separator;
        BuilderStringDecryptor.appendAll(sb, str3, str, str3, str2);
        sb.append(str3);
        sb.append(this.config.getFileName());
        return sb.toString();
    }

    @Override
    public final String installPlugin(Plugin2 plugin) throws PluginError.InstallError {
        String pluginPath = getPluginPath(plugin);
        // Without a target path nothing can be installed, so this fails with code 3006.
        if (TextUtils.isEmpty(pluginPath)) {
            throw new PluginError.InstallError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), 3006);
        }
        // Message builders whose text is never output.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 89));
        sb.append(plugin.getId());
        sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164));
        sb.append(pluginPath);
        File file = new File(pluginPath);
        // Reinstalls when the file is missing, when the options force it, or when its hash fails;
        // in that last case verifyFile has already deleted it.
        if (!file.exists() || this.config.shouldAlwaysReinstall() || !verifyFile(file.getAbsolutePath(), plugin.getInfoKey(), true)) {
            String pluginName = plugin.getPluginName();
            StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 83));
            sb2.append(plugin.getId());
            sb2.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144));
            sb2.append(pluginName);
            // getPluginName is used here as the path of the source file to install from.
            File file2 = new File(pluginName);
            if (file2.exists()) {
                StringBuilder sb3 = new StringBuilder(StringDecoder.decode(new byte[]{}, 200));
                sb3.append(plugin.getId());
                if (verifyFile(pluginName, plugin.getInfoKey(), true)) {
                    // A rename is tried first because it avoids copying; it can fail, for example
                    // across file systems.
                    if (file2.renameTo(file)) {
                        StringBuilder sb4 = new StringBuilder(StringDecoder.decode(new byte[]{}, 0));
                        sb4.append(plugin.getId());
                        return pluginPath;
                    }
                    // Renaming failed: fall back to copying the file.
                    try {
                        // The copy needs at least 10,000,000 free bytes; a shortfall or other
                        // error becomes code 3005.
                        checkFreeSpace();
                    } catch (Throwable th2) {
                        SolderLog.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), th2);
                        throw new PluginError.InstallError(th2, 3005);
                    }
                    try {
                        // If the copy throws, the delete below is never reached, so the source
                        // file remains and the error becomes code 3004.
                        FileUtils.copyFile(file2, file);
                        FileUtils.deleteRecursively(file2);
                        return pluginPath;
                    } catch (Throwable th) {
                        SolderLog.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), th);
                        throw new PluginError.InstallError(th, 3004);
                    }
                } else {
                    new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61)).append(plugin.getInfoKey())
                            .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6)).append(pluginName);
                    StringBuilder sb5 = new StringBuilder(StringDecoder.decode(new byte[]{}, 247)).append(plugin.getInfoKey());
                    // The source failed its hash check and verifyFile has already deleted it; this
                    // fails with code 3003.
                    throw new PluginError.InstallError(BuilderStringDecryptor.appendDecodedToString(new byte[]{}, 35, sb5, pluginName), 3003);
                }
            } else {
                // No source file exists, so this fails with code 3001.
                throw new PluginError.InstallError(StringDecoder.decode(new byte[]{}, 204), 3001);
            }
        } else {
            // The existing file passed verification and is used as it is.
            return pluginPath;
        }
    }

    @Override
    public final void deleteByName(String str) {
        // Removes base/str recursively, for example a plugin's whole id folder with all its
        // versions.
        File file = new File(resolvePath(str));
        if (file.exists()) {
            FileUtils.deleteRecursively(file);
        }
    }

    @Override
    public final String resolvePath(@NonNull String str) {
        // Gives base + separator + str, without the file-name part that getPluginFilePath adds.
        return BuilderStringDecryptor.appendToString(new StringBuilder().append(getBaseDir()), File.separator, str);
    }

    @Override
    public final File createCacheFile(String str, boolean z) throws IOException {
        File file = null;
        if (str == null) {
            return null;
        }
        String md5 = HashUtils.hash(str);
        if (md5 == null) {
            return null;
        }
        if (z) {
            StringBuilder sb = BuilderStringDecryptor.newBuilder(md5);
            if (this.config.getFileSuffix() != null) {
                sb.append(this.config.getFileSuffix());
            }
            File file2 = new File(this.cacheDir, sb.toString());
            if (file2.exists() || file2.createNewFile()) {
                return file2;
            }
            return file;
        }
        return File.createTempFile(BuilderStringDecryptor.newBuilder(md5)
                .append(System.currentTimeMillis()).toString(), this.config.getFileSuffix(), this.cacheDir);
    }

    @Override
    public final void checkFreeSpace() throws IOException {
        // 10,000,000 bytes is about 10 MB, measured on the partition holding the plugin directory.
        if (this.pluginDir.getFreeSpace() < 10000000) {
            throw new IOException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
        }
    }

    @Override
    public final boolean verifyPluginFile(String str, String str2, String str3) {
        // Forced reinstall makes every stored file count as invalid.
        if (this.config.shouldAlwaysReinstall()) {
            return false;
        }
        // Checks the per-version path against str3; a mismatch deletes that file.
        return verifyFile(getPluginFilePath(str, str2), str3, true);
    }
}
