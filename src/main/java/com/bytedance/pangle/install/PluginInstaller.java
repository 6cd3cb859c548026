/*
 * Manages versioned plugin packages on disk: it finds the newest usable version, deletes other
 * versions, installs a package by copying its files into per-version storage, and attaches an
 * installed plugin's files to a host plugin's class loader. installPlugin copies files and then
 * records the installed flag and alias in ElementParser. getLatestVersion consults
 * ElementParser.isReady before it accepts a version. attachPluginClassLoader resolves the alias,
 * takes the version getLatestVersion returns, and rebuilds PluginInfo from the stored files
 * through readPluginInfo. Plugin metadata is only understood through the decode callback held by
 * PluginSettings, so reading info yields null while that callback is unset. Every method is static
 * and the class keeps no fields; shared state lives in ElementParser, PluginSettings and the
 * plugin directories.
 */
package com.bytedance.pangle.install;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.bytedance.pangle.callback.CallbackHub.KEY_QUATERNARY;
import static com.bytedance.pangle.callback.CallbackHub.KEY_QUINARY;
import static com.bytedance.pangle.callback.CallbackHub.ErrorCodes.CODE_HOST_FOUR;
import static com.bytedance.pangle.callback.CallbackHub.ErrorCodes.CODE_HOST_TWO;
import static com.bytedance.pangle.callback.CallbackHub.ErrorCodes.CODE_SERVICE_BASE;
import static com.support.strings.codec.StringDecoder.decode;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.pangle.PluginClassLoader;
import com.bytedance.pangle.PluginSettings;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.ZeusPluginDecodeCallback;
import com.bytedance.pangle.ZeusPluginStateListener;
import com.bytedance.pangle.loader.PluginFileManager;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.ClassLoaderUtils;
import com.bytedance.pangle.plugin.InstallablePlugin;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginReporter;
import com.bytedance.pangle.util.ElementParser;
import com.bytedance.pangle.util.CloseUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.AdLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInstaller {

    /**
     * Removes exactly one character from the end when the string ends with the suffix string,
     * whatever that suffix's length; null and non-matching strings are returned unchanged.
     */
    private static String trimTrailing(String path) {
        if (path != null && path.endsWith(decodeAndDecrypt(new byte[]{}, 165))) {
            return path.substring(0, path.length() - 1);
        } else {
            return path;
        }
    }

    /**
     * Returns -1 for an empty name, a missing directory, no matching entries, or no entry passing
     * the checks below, so -1 always means no usable version.
     */
    public static int getLatestVersion(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return -1;
        }
        String pluginDir = PluginFileManager.getDirPath(pkg);
        if (pluginDir == null) {
            return -1;
        }
        // Only directory entries whose names match the pattern string are considered; listFiles
        // returns null when the path is not a readable directory, which the next check turns into
        // -1.
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname != null && pathname.getName().matches(decodeAndDecrypt(new byte[]{}, 55));
            }
        };
        File[] files = new File(pluginDir).listFiles(fileFilter);
        if (files == null || files.length <= 0) {
            return -1;
        }
        int bestVersion = -1;
        // Each candidate name is split by the separator and its second piece is parsed as the
        // version; a name without that piece, or with a non-numeric one, throws out of this
        // method. A version wins only if it beats the best so far, ElementParser reports it ready,
        // and listApkFiles finds at least one file; with versions 3 and 5 on disk where 5 is not
        // ready, the result is 3.
        for (File file : files) {
            int version = Integer.parseInt(file.getName().split(decode(new byte[]{}, 190))[1]);
            if (version > bestVersion) {
                if (ElementParser.getInstance().isReady(pkg, version)) {
                    File[] files2 = PluginFileManager.listApkFiles(pkg, version);
                    if (files2 != null && files2.length > 0) {
                        bestVersion = version;
                    }
                }
            }
        }

        return bestVersion;
    }

    /**
     * 删除除指定版本外的其他版本。
     */
    public static void cleanOldVersions(final String pkg, final int excluding) {
        // Deletes every entry in the package directory whose name differs from the prefix string
        // followed by the kept version; for example with excluding 7 only the entry named prefix
        // plus 7 survives. An empty package name or directory path returns without touching
        // anything.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        String pluginDir = PluginFileManager.getDirPath(pkg);
        if (TextUtils.isEmpty(pluginDir)) {
            return;
        }
        final String excludingName = decode(new byte[]{}, 130) + excluding;
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Deletion happens first; then, when the name matches the version pattern, that
                // version's installed flag is cleared in ElementParser so it is no longer marked
                // installed.
                if (pathname != null && !excludingName.equals(pathname.getName())) {
                    CloseUtils.deleteFile(pathname.getAbsolutePath());
                    if (pathname.getName().matches(decode(new byte[]{}, 239))) {
                        int version = Integer.parseInt(pathname.getName().split(decode(new byte[]{}, 208))[1]);
                        ElementParser.getInstance().setInstalled(pkg, version, false);
                    }
                }
                return false;
            }
        };
        // the filter does the deleting; the listing itself is not needed
        new File(pluginDir).listFiles(fileFilter);
    }

    /**
     * Returns null for a null file or an empty list; the list is not read here, only handed to
     * PluginInfo.create together with the file.
     */
    public static PluginInfo readPluginInfo(File targetFile, List<File> files) throws IOException, JSONException {
        if (targetFile == null || files == null || files.size() <= 0) {
            return null;
        }
        FileInputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            // Lines are appended without separators, so the text given to the callback has its
            // line breaks removed.
            StringBuilder builder = new StringBuilder();
            is = new FileInputStream(targetFile);
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);

            }
            // The raw text becomes JSON only through the decode callback from PluginSettings; with
            // no callback, or an empty decoded result, a warning is logged and null is returned.
            ZeusPluginDecodeCallback callback = PluginSettings.getInstance().getDecodeCallback();
            if (callback != null) {
                String decodeJson = callback.decode(builder.toString());
                if (!TextUtils.isEmpty(decodeJson)) {
                    JSONObject object = new JSONObject(decodeJson);
                    ZeusLogger.i(decode(new byte[]{}, 183), decode(new byte[]{}, 8));
                    return PluginInfo.create(object, targetFile, files);
                } else {
                    ZeusLogger.w(decode(new byte[]{}, 200), decodeAndDecrypt(new byte[]{}, 18));
                }
            } else {
                ZeusLogger.w(decodeAndDecrypt(new byte[]{}, 200), decodeAndDecrypt(new byte[]{}, 112));
            }
        } catch (Throwable e) {
            ZeusLogger.w(decodeAndDecrypt(new byte[]{}, 89), decodeAndDecrypt(new byte[]{}, 143) + e);
        } finally {
            if (is != null) {
                is.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
        return null;
    }


    /**
     * 具体流程如下：
     * 1. 把插件文件复制到统一的目录下
     * 2. 把插件包状态设置成“已安装”
     * 3. 返回true表示成功，反之亦然。
     */
    public static boolean installPlugin(PluginInfo info, long startTime) {
        // info may be null, in which case the file and list stay null and the check below rejects
        // the install. startTime must come from SystemClock.elapsedRealtime, because reported
        // durations subtract it from that clock; a start of 1000 ms and a finish at 1450 ms report
        // 450.
        File targetFile = null;
        List<File> files = null;
        if (info != null) {
            targetFile = info.getDir();
            files = info.getFiles();
        }

        if (targetFile == null || files == null || files.size() <= 0) {
            ZeusLogger.w(decode(new byte[]{}, 249), decodeAndDecrypt(new byte[]{}, 74));
            return false;
        }

        int version = info.getVersionNumber();
        String pkg = info.getName();

        // State 11 and a start report are sent before any version check, so they are emitted even
        // when the install is later rejected.
        ZeusPluginStateListener.postStateChange(pkg, 11);
        PluginReporter.report(KEY_QUATERNARY, CODE_SERVICE_BASE, pkg, version, -1, null);

        final String TAG = decodeAndDecrypt(new byte[]{}, 12);
        ZeusLogger.i(TAG, decodeAndDecrypt(new byte[]{}, 150) + pkg + decode(new byte[]{}, 64) + version);

        // When the package has an alias, installing is refused if the alias already has a usable
        // version equal to or newer than this one; an alias at version 5 rejects an install of 5
        // or 4 but allows 6.
        String alias = ElementParser.getInstance().getAlias(pkg);
        if (!TextUtils.isEmpty(alias)) {
            int version2 = getLatestVersion(alias);
            if (version2 >= version) {
                String msg = decode(new byte[]{}, 26);
                PluginReporter.report(KEY_QUINARY, CODE_HOST_TWO, pkg, version, -1, msg);
                ZeusLogger.w(decodeAndDecrypt(new byte[]{}, 216), decode(new byte[]{}, 181) + msg);
                return false;
            }
        }

        // Files are stored under the alias carried by info when it has one, otherwise under the
        // package name; the existence checks and installed flag below use this name.
        String realPkg = info.getAlias();
        if (TextUtils.isEmpty(realPkg)) {
            realPkg = pkg;
        }

        // If files for this version already exist, the install counts as done: success is reported
        // with the elapsed time and true is returned without copying anything.
        if (PluginFileManager.fileExists(realPkg, version)) {
            PluginReporter.report(KEY_QUINARY, CODE_HOST_FOUR, pkg, version, (SystemClock.elapsedRealtime() - startTime), decodeAndDecrypt(new byte[]{}, 155));
            final String TAG2 = decodeAndDecrypt(new byte[]{}, 107);
            ZeusLogger.i(TAG2, decodeAndDecrypt(new byte[]{}, 94) + pkg + decode(new byte[]{}, 71) + version);
            return true;
        }

        try {
            ZeusLogger.i(decode(new byte[]{}, 89), decodeAndDecrypt(new byte[]{122, 113, 118, 82, 106, 79, 105, 106, 49, 104,
                    82, 97, 89, 121, 88, 86, 56, 99, 105, 75, 100, 74, 112, 120, 112, 54, 77, 72, 102, 97, 56, 73, 84, 98, 72,
                    68, 51, 68, 117, 53, 72, 49, 107, 114, 79, 120, 102, 80, 73, 113, 104, 97, 54, 75, 90, 74, 84, 50, 102, 68,
                    86, 86, 102, 103, 65, 97, 111, 106, 86, 51, 106, 98, 74, 55, 88, 52, 10, 75, 89, 89, 61, 10}, 157)
                    + pkg + decode(new byte[]{}, 179) + version);
            // Only files whose names end with the suffix string are copied, each to its own path
            // inside the version's storage.
            for (File child : files) {
                if (child.getName().endsWith(decode(new byte[]{}, 108))) {
                    String tempPath = PluginFileManager.getFilePath(realPkg, version, child.getName());
                    ZeusLogger.i(decodeAndDecrypt(new byte[]{}, 62), decode(new byte[]{}, 221) + child.getName());
                    FileUtils.copyFile(child.getAbsolutePath(), tempPath);
                }
            }
            // The info's target file is copied to the temp path only when its name ends with the
            // suffix; attachPluginClassLoader later reads plugin info back from that same temp
            // path.
            if (targetFile.getName().endsWith(decode(new byte[]{}, 208))) {
                String tempPath = PluginFileManager.getTempDir(realPkg, version);
                ZeusLogger.i(decode(new byte[]{106, 15, 120, 6, 33, 118, 10, -46, -122, -117, -43, 32, 55, 13, 14, -9, 16, -28,
                                35}, 150),
                        decode(new byte[]{-50, -85, -47, -116, -24, -93, -42, 20, 90, 99, 37, -43, -15, -56, -118, 116, -102,
                                113, -89, -93, 7, 125, -81, 8, 77, -79, -61, -47, 54, -6, 94, 24, 127, 111, 16, -115}, 157)
                                + targetFile.getName());
                FileUtils.copyFile(targetFile.getAbsolutePath(), tempPath);
            }
            // Copying is confirmed by checking existence again; if the files are still missing, a
            // failure is reported and false is returned.
            if (!PluginFileManager.fileExists(realPkg, version)) {
                String errorMsg = decode(new byte[]{}, 238);
                PluginReporter.report(KEY_QUINARY, CODE_HOST_TWO, pkg, version, -1, errorMsg);
                ZeusLogger.w(decodeAndDecrypt(new byte[]{}, 37), decodeAndDecrypt(new byte[]{}, 191) + errorMsg);
                return false;
            }
            final String TAG3 = decodeAndDecrypt(new byte[]{75, 107, 56, 52, 82, 109, 69, 50, 83, 112, 76, 71, 121, 53, 86, 103,
                    100, 48, 49, 79, 116, 49, 67, 107, 89, 119, 61, 61, 10}, 174);
            ZeusLogger.i(TAG3, decode(new byte[]{42, 79, 53, 104, 12, 71, 50, -16, -66, -121, -63, 49, 21, 44, 110, -112, 126,
                    -107, 67, 71, -29, -103, 75, -20, -87, 85, 39, 37, -40, 25, -72, -14, -127, -62, -96, 109, -124, 9, -80, 10,
                    77, -76, -120, -96, 5, -102, -104, 98, -62}, 167) + pkg + decodeAndDecrypt(new byte[]{}, 84) + version);
            // Only after the copies are confirmed are state 12, the timed success report and the
            // installed flag recorded; when info carries an alias, the package-to-alias mapping is
            // stored as well.
            ZeusPluginStateListener.postStateChange(pkg, 12);
            PluginReporter.report(KEY_QUINARY, CODE_HOST_FOUR, pkg, version, (SystemClock.elapsedRealtime() - startTime), decode(new byte[]{}, 64));
            ElementParser.getInstance().setInstalled(realPkg, version, true);
            if (!TextUtils.isEmpty(info.getAlias())) {
                ElementParser.getInstance().setAlias(pkg, realPkg);
                ElementParser.getInstance().saveAlias(pkg, alias);
            }
            return true;
        } catch (Exception e) {
            PluginReporter.report(KEY_QUINARY, CODE_HOST_TWO, pkg, version, -1, decode(new byte[]{}, 245) + e);
            ZeusLogger.w(decodeAndDecrypt(new byte[]{}, 123), decodeAndDecrypt(new byte[]{}, 179));
            AdLogger.log(e);
        }
        return false;
    }


    /**
     * Each failed check appends a message to errorMsg and returns false, so errorMsg must be
     * non-null; messages are also appended on success paths. The flow resolves the alias, takes
     * the newest usable version, rebuilds PluginInfo from that version's files and joins their
     * paths into one string. It then finds the host plugin named in the settings map and adds that
     * string to the host's class loading.
     */
    public static boolean attachPluginClassLoader(Plugin holder, StringBuilder errorMsg) {
        try {
            if (holder == null) {
                errorMsg.append(decode(new byte[]{}, 59));
                return false;
            }
            if (!holder.isInstalled()) {
                errorMsg.append(decodeAndDecrypt(new byte[]{}, 18));
                return false;
            }
            if (!(holder instanceof InstallablePlugin)) {
                errorMsg.append(decode(new byte[]{}, 62));
                return false;
            }
            // Storage is looked up under the alias when one is registered, matching the name
            // installPlugin stores files under.
            String alias = ElementParser.getInstance().getAlias(holder.mPkgName);
            if (TextUtils.isEmpty(alias)) {
                alias = holder.mPkgName;
            }
            int version = getLatestVersion(alias);
            if (version == -1) {
                errorMsg.append(decode(new byte[]{}, 200));
                return false;
            }
            File[] files = PluginFileManager.listApkFiles(alias, version);
            if (files == null || files.length == 0) {
                errorMsg.append(decode(new byte[]{}, 47));
                return false;
            }
            String path = PluginFileManager.getTempDir(alias, version);
            if (TextUtils.isEmpty(path)) {
                errorMsg.append(decode(new byte[]{}, 112));
                return false;
            }
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                errorMsg.append(decodeAndDecrypt(new byte[]{}, 167));
                return false;
            }
            // The info is set on the holder before the null check, so a failed read leaves the
            // holder holding null info.
            PluginInfo info = readPluginInfo(file, Arrays.asList(files));
            ((InstallablePlugin) holder).setInfo(info);
            if (info == null) {
                errorMsg.append(decodeAndDecrypt(new byte[]{}, 215));
                return false;
            }
            if (!info.isValid()) {
                errorMsg.append(decode(new byte[]{}, 29));
                return false;
            }
            StringBuilder builder = new StringBuilder();
            // Paths of regular files are each followed by the separator string; trimTrailing then
            // drops one final character when the joined string ends with its suffix, and an empty
            // result fails the attach.
            for (File child : files) {
                if (child.isFile()) {
                    builder.append(child.getAbsolutePath());
                    builder.append(decode(new byte[]{}, 21));
                }
            }

            String packagePath = builder.toString();
            packagePath = trimTrailing(packagePath);
            if (TextUtils.isEmpty(packagePath)) {
                errorMsg.append(decode(new byte[]{}, 192));
                return false;
            }
            // The host is found through this package's entry in the settings map: the entry must
            // contain the required key, and a non-empty host name is then read from it.
            Map<String, JSONObject> map = PluginSettings.getInstance().getPluginInfoMap();
            if (map == null || map.size() == 0) {
                errorMsg.append(decode(new byte[]{}, 45));
                return false;
            }
            JSONObject obj = map.get(holder.mPkgName);
            if (obj == null || !obj.has(decode(new byte[]{}, 153))) {
                errorMsg.append(decode(new byte[]{}, 203));
                return false;
            }
            String hostPkg = obj.optString(decode(new byte[]{}, 48));
            if (TextUtils.isEmpty(hostPkg)) {
                errorMsg.append(decode(new byte[]{}, 251));
                return false;
            }
            // If Zeus.getPlugin returns no host, the attach ends with the host name appended to
            // the message.
            Plugin hostHolder = Zeus.getPlugin(hostPkg);

            if (hostHolder == null) {
                errorMsg.append(decodeAndDecrypt(new byte[]{}, 167));
                errorMsg.append(hostPkg);
                return false;
            }
            // On the newer runtime the joined paths are handed to ClassLoaderUtils.attach with the
            // host's class loader, and its result is returned. Otherwise a new PluginClassLoader
            // over the paths is passed as a one-element list to setOtherPluginClassLoader, which
            // requires a non-null host loader.
            if (VersionUtils.isNewRuntime()) {
                errorMsg.append(decode(new byte[]{}, 106) + packagePath);
                return ClassLoaderUtils.attach(hostHolder.mClassLoader, packagePath);
            } else {
                if (hostHolder.mClassLoader != null) {
                    ArrayList<ClassLoader> list = new ArrayList<ClassLoader>(1);
                    PluginClassLoader classLoader = new PluginClassLoader(packagePath, null, null, null);
                    list.add(classLoader);
                    errorMsg.append(decodeAndDecrypt(new byte[]{}, 141));
                    errorMsg.append(packagePath);
                    hostHolder.mClassLoader.setOtherPluginClassLoader(list);
                    return true;
                } else {
                    errorMsg.append(decode(new byte[]{}, 114));
                }
            }
        } catch (Throwable e) {
            errorMsg.append(decodeAndDecrypt(new byte[]{}, 58));
            errorMsg.append(e);
        }
        return false;
    }

}
