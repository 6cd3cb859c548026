/*
 * Works out which native ABI the running process uses and extracts a plugin APK's native libraries
 * for that ABI into a lib directory. The ABI is computed once, while the class is initialised, and
 * kept in cachedAbi. detectAbi first trusts a field read from the host's ApplicationInfo, checked
 * against the process bitness, and otherwise matches the device's supported ABIs against the lib
 * directories inside the host APK. scanZipEntries and extractPluginLibs group a plugin APK's
 * entries by ABI directory with groupEntriesByAbi, then keep only the directories that
 * selectEntriesForAbi picks for cachedAbi.
 */
package com.bytedance.pangle.loader;

import obfuscation.strings.cipher.impl.runtime.StringDecryptor;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.obfuscation.strings.codec.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.CloseUtils;
import com.bytedance.pangle.util.Pair2;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class AbiResolver {

    /**
     * Known ABI directory names, each mapped to its word size of 32 or 64. groupEntriesByAbi
     * ignores any directory whose name is not a key here, and detectAbiFromAppInfo uses the values
     * for its bitness check.
     */
    private static final Map<String, Integer> abiBitsByName = new HashMap<String, Integer>();

    static {
        // This static block must stay above the one that sets cachedAbi: static initialisers run
        // in textual order, and detection reads this map.
        abiBitsByName.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215), 64);
        abiBitsByName.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), 32);
        abiBitsByName.put(StringDecoder.decode(new byte[]{}, 214), 32);
        abiBitsByName.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), 64);
        abiBitsByName.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147), 32);
        abiBitsByName.put(StringDecoder.decode(new byte[]{}, 89), 64);
        abiBitsByName.put(StringDecoder.decode(new byte[]{}, 99), 32);
    }

    /**
     * The resolved ABI name, shared by every public entry point. The null initialiser runs before
     * the static block below, so the detected value is what remains.
     */
    private static String cachedAbi = null;

    static {
        // Detection runs during class initialisation, so the first use of any member pays for the
        // reflection and the scan of the APK.
        cachedAbi = detectAbi();
    }

    /**
     * Runs two strategies in order: the ApplicationInfo field is tried first, and only a null
     * result falls back to the host APK scan. Both strategies write their intermediate values into
     * the same report object.
     */
    private static String detectAbi() {
        JSONObject report = buildAbiReport();
        String abi = detectAbiFromAppInfo(report);
        if (abi == null) {
            abi = detectAbiFromApk(report);
        }
        return abi;
    }

    /**
     * Starts the diagnostic JSON object with eight fixed key/value pairs; the detection steps then
     * add entries to it. A JSONException is reported and the object is returned anyway, possibly
     * partly filled.
     */
    private static JSONObject buildAbiReport() {
        // Add base info
        JSONObject reportObj = new JSONObject();
        try {
            reportObj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), StringDecryptor.decodeAndDecrypt(new byte[]{}, 131));
            reportObj.put(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 18));
            reportObj.put(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 8));
            reportObj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 145));
            reportObj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 105), StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
            reportObj.put(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 87));
            reportObj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 12));
            reportObj.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 140), StringDecryptor.decodeAndDecrypt(new byte[]{}, 89));
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return reportObj;
    }

    /**
     * Looks up the word size of getAbi() in abiBitsByName and unboxes it to an int.
     */
    public static int getAbiBits() {
        String abi = getAbi();
        Integer bits = abiBitsByName.get(abi);
        return bits;
    }

    /**
     * Fills outputDir with the native libraries that the plugin needs: first the host libraries it
     * shares, then the entries for cachedAbi taken from sourceApkFile. allEntries may be null, in
     * which case the APK is scanned here; otherwise the caller's grouping, such as the map from
     * scanZipEntries, is reused.
     */
    public static void extractPluginLibs(File sourceApkFile, File outputDir, String packageName, final Map<String, List<ZipEntry>> allEntries) throws IOException {
        ZipFile apkFileZipFile = null;
        // 将插件依赖的宿主so复制到插件的lib目录
        copySharedHostSos(packageName, outputDir);
        try {
            apkFileZipFile = new ZipFile(sourceApkFile);
            // A non-null map is used as given and is never checked against this zip file.
            Map<String, List<ZipEntry>> toCopyEntries = allEntries == null ? groupEntriesByAbi(apkFileZipFile) : allEntries;
            // The shared host libraries have already been copied at this point, so a plugin with
            // no lib directory for this ABI still gets them.
            boolean abiMatched = hasAbiEntries(toCopyEntries, cachedAbi);
            ZeusLogger.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 126)).append(abiMatched).append(StringDecoder.decode(new byte[]{}, 17)).append(packageName).toString());
            if (!abiMatched) {
                return;
            }
            // Gives null or an empty list when cachedAbi matches none of the branches in
            // selectEntriesForAbi, or when its directories hold no entries. Both cases are only
            // logged.
            List<ZipEntry> toCopyEntryLists = selectEntriesForAbi(toCopyEntries);
            if (toCopyEntryLists == null || toCopyEntryLists.isEmpty()) {
                ZeusLogger.i(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 4).concat(String.valueOf(packageName)));
            } else {
                // The directory is created only when there is something to extract.
                if (!outputDir.exists()) {
                    outputDir.mkdirs();
                }
                // Entries are written by base name only, so the ABI directory structure is
                // flattened into outputDir.
                for (ZipEntry entry : toCopyEntryLists) {
                    extractEntry(apkFileZipFile, entry, outputDir);
                }
            }
        } finally {
            // Closed in finally so that a failed extraction does not leave the zip open.
            if (apkFileZipFile != null) {
                apkFileZipFile.close();
            }
        }
    }

    // copy the host so files shared with the plugin into the plugin's lib dir
    private static void copySharedHostSos(String packageName, File outFile) throws IOException {
        Plugin plugin = Zeus.getPlugin(packageName);

        // The plugin is looked up by package name. A plugin with an empty shared list returns
        // before the native library directory is read.
        if (plugin.mSharedHostSos.size() == 0) {
            return;
        }

        // This working copy holds the names not yet copied. Removing names from it, and not from
        // the list being iterated, avoids a ConcurrentModificationException in the loop below.
        ArrayList<String> copySharedHostSos = new ArrayList<>(plugin.mSharedHostSos);

        String libRootDir = Zeus.getAppApplication().getApplicationInfo().nativeLibraryDir;
        if (TextUtils.isEmpty(libRootDir)) {
            return;
        }

        // nativeLibraryDir may hold several directories joined by File.pathSeparator. Each one is
        // searched in order.
        String[] libRootDirs = libRootDir.split(File.pathSeparator);

        for (String shareSo : plugin.mSharedHostSos) {
            for (String libRootDirItem : libRootDirs) {
                File sharedLibSoFile = new File(libRootDirItem, shareSo);
                // The first directory that holds the file wins. For example, a name present in
                // both the first and the second directory is copied from the first only, because
                // it is then removed from the working copy. A name found in no directory is
                // skipped silently.
                if (copySharedHostSos.contains(shareSo) && sharedLibSoFile.exists()) {
                    FileUtils.copyFile(sharedLibSoFile.getAbsolutePath(), new File(outFile, shareSo).getAbsolutePath());
                    ZeusLogger.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), new StringBuilder(StringDecoder.decode(new byte[]{}, 46)).append(sharedLibSoFile.getAbsolutePath()).toString());
                    copySharedHostSos.remove(shareSo);
                }
            }
        }
    }

    /**
     * Second strategy: chooses the first of the device's supported ABIs, in the device's
     * preference order, for which the host APK ships a lib directory. If the host ships none, or
     * an error occurs, the device's first ABI is used.
     */
    private static String detectAbiFromApk(JSONObject reportObj) {
        try {
            String sourceDir = Zeus.getAppApplication().getPackageManager()
                    .getPackageInfo(Zeus.getAppApplication().getPackageName(), 0).applicationInfo.sourceDir;
            // The zip is closed right after grouping, because only the set of ABI names is needed
            // later.
            ZipFile zipFile = new ZipFile(new File(sourceDir));
            Map<String, List<ZipEntry>> entriesByAbi = groupEntriesByAbi(zipFile);
            Set<String> apkAbis = new HashSet<>(entriesByAbi.keySet());
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 167));
            }
            String[] supportedAbis;
            // SUPPORTED_ABIS exists only from Lollipop on. Older devices report just the primary
            // and secondary CPU ABI.
            if (VersionUtils.isLollipopOrAbove()) {
                supportedAbis = Build.SUPPORTED_ABIS;
            } else {
                supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            // the apk ships no native libs: take the device's preferred abi
            if (apkAbis.isEmpty()) {
                // With no native libraries in the host, any ABI would do, so the device's most
                // preferred one is taken.
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 58), new StringBuilder(StringDecoder.decode(new byte[]{}, 50)).append(supportedAbis[0]).toString());
                putJsonSafely(reportObj, StringDecryptor.decodeAndDecrypt(new byte[]{51, 97, 106, 97, 112, 56, 67, 77, 54, 105, 82, 103, 84, 84, 51, 116, 108, 81, 61, 61, 10}, 7), supportedAbis[0]);
                return supportedAbis[0];
            }
            // first device abi that the apk ships libs for
            for (String abi : supportedAbis) {
                // For example, if the device lists A, B, C and the APK ships B and C, B is
                // returned because the loop follows the device's order.
                if (apkAbis.contains(abi)) {
                    ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{71, 72, 48, 75, 100, 70, 77, 101, 89, 53, 102, 72, 121, 112, 90, 111, 84, 71, 77, 61, 10}, 97), StringDecryptor.decodeAndDecrypt(new byte[]{76, 69, 48, 55, 88, 121, 70, 54, 74, 79, 97, 107, 103, 78, 99, 105, 71, 106, 85, 108, 107, 110, 117, 78, 83, 85, 110, 122, 114, 84, 67, 65, 49, 66, 69, 104, 79, 102, 119, 47, 107, 56, 109, 111, 57, 74, 111, 72, 52, 109, 51, 76, 99, 122, 117, 72, 108, 113, 56, 83, 113, 101, 108, 72, 43, 103, 61, 61, 10}, 17).concat(String.valueOf(abi)));
                    putJsonSafely(reportObj, StringDecoder.decode(new byte[]{}, 139), abi);
                    return abi;
                }
            }
        } catch (Throwable e) {
            // Any failure falls through to the device-default fallback below, so this method never
            // returns from the catch block.
            ZeusLogger.errReport(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16), StringDecryptor.decodeAndDecrypt(new byte[]{}, 213), e);
            putJsonSafely(reportObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 52));
        }
        // Also reached when the APK ships libraries but none of them match a supported ABI.
        if (VersionUtils.isLollipopOrAbove()) {
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            putJsonSafely(reportObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 110), supportedAbis[0]);
            return supportedAbis[0];
        }
        String cpuAbi = Build.CPU_ABI;
        putJsonSafely(reportObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), cpuAbi);
        return cpuAbi;
    }

    /**
     * Reports whether the APK holds at least one file entry whose name matches the pattern;
     * directories are skipped. It stops at the first match. An IOException gives false, while any
     * other Throwable is rethrown after the zip is closed.
     */
    public static boolean hasNativeLibEntry(File apkFileZipFile) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFileZipFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{84, 56, 83, 60, 27, 126, 50, -74, -53, -116, -111, 100, 69, 109, 84, -99, 50, -9, 126, 53, -114, -9, 33}, 221));
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry.isDirectory()) {
                    continue;
                }
                // The zip is closed on each return path by hand, because this method has no
                // finally block.
                if (pattern.matcher(zipEntry.getName()).matches()) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97), StringDecryptor.decodeAndDecrypt(new byte[]{}, 130));
                    }
                    return true;
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 13));
            }
            return false;
        } catch (IOException e) {
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 122), e);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 175));
                }
            }
            return false;
        } catch (Throwable e) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{}, 33), StringDecryptor.decodeAndDecrypt(new byte[]{}, 89));
                }
            }
            throw e;
        }
    }

    /**
     * Maps each known ABI directory name to its library entries, in the zip's enumeration order.
     * An entry is kept only if it is a file, lacks the excluded substring, starts with the
     * required prefix and matches the pattern.
     */
    private static Map<String, List<ZipEntry>> groupEntriesByAbi(ZipFile zipFile) {
        final Map<String, List<ZipEntry>> toCopyEntries = new HashMap<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 70));
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            if (zipEntry.isDirectory() || zipEntry.getName().contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25)) || !zipEntry.getName().startsWith(StringDecoder.decode(new byte[]{}, 228))) {
                continue;
            }
            if (!pattern.matcher(zipEntry.getName()).matches()) {
                continue;
            }
            // Zip entry names use '/', which is File.separator on Android.
            String[] pathArr = zipEntry.getName().split(File.separator);
            if (pathArr == null || pathArr.length < 2) {
                continue;
            }
            // The ABI is the parent directory of the file. For example, the name "a/B/f" splits
            // into three parts, so the ABI is "B". Names with fewer than two parts were skipped
            // above.
            String abi = pathArr[pathArr.length - 2];
            // Directories whose names are not in abiBitsByName are left out, so the keys of the
            // result are always known ABIs.
            if (abiBitsByName.containsKey(abi)) {
                if (toCopyEntries.get(abi) == null) {
                    toCopyEntries.put(abi, new LinkedList<ZipEntry>());
                }
                List<ZipEntry> zipEntries = toCopyEntries.get(abi);
                zipEntries.add(zipEntry);
            }
        }
        ZeusLogger.i(StringDecoder.decode(new byte[]{}, 100), new StringBuilder(StringDecoder.decode(new byte[]{}, 238)).append(zipFile.getName()).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3)).append(toCopyEntries.toString()).toString());
        return toCopyEntries;
    }

    /**
     * Chooses which ABI directories to extract for cachedAbi. Each branch names one directory, or
     * two in priority order. A cachedAbi that matches no branch yields an empty list, and a null
     * or empty map yields null.
     */
    private static List<ZipEntry> selectEntriesForAbi(Map<String, List<ZipEntry>> toCopyEntries) {
        if (toCopyEntries == null || toCopyEntries.isEmpty()) {
            return null;
        }
        List<ZipEntry> toCopyEntryLists = new LinkedList<ZipEntry>();
        // 同一个文件名对应到不同的原始目录只保留一份
        Set<String> set = new HashSet<String>();
        // The set passed to addUniqueEntries is shared across calls, so in the two-directory
        // branches a file name taken from the first directory blocks the same name in the second.
        String abi = cachedAbi;
        if (abi.equals(StringDecoder.decode(new byte[]{}, 140))) {
            addUniqueEntries(toCopyEntries, StringDecoder.decode(new byte[]{}, 207), toCopyEntryLists, set);
        } else if (abi.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252))) {
            // Order matters here: the first call fills the set, so its directory takes precedence
            // on any name collision.
            addUniqueEntries(toCopyEntries, StringDecoder.decode(new byte[]{}, 19), toCopyEntryLists, set);
            addUniqueEntries(toCopyEntries, StringDecoder.decode(new byte[]{}, 110), toCopyEntryLists, set);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 171))) {
            addUniqueEntries(toCopyEntries, StringDecryptor.decodeAndDecrypt(new byte[]{}, 36), toCopyEntryLists, set);
            addUniqueEntries(toCopyEntries, StringDecryptor.decodeAndDecrypt(new byte[]{}, 82), toCopyEntryLists, set);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 231))) {
            addUniqueEntries(toCopyEntries, StringDecryptor.decodeAndDecrypt(new byte[]{}, 207), toCopyEntryLists, set);
        } else if (abi.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59))) {
            addUniqueEntries(toCopyEntries, StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), toCopyEntryLists, set);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 90))) {
            addUniqueEntries(toCopyEntries, StringDecoder.decode(new byte[]{}, 115), toCopyEntryLists, set);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 235))) {
            addUniqueEntries(toCopyEntries, StringDecoder.decode(new byte[]{}, 232), toCopyEntryLists, set);
        }
        return toCopyEntryLists;
    }

    /**
     * Appends the entries of one ABI directory to outList, skipping any base name already recorded
     * in set. A missing or empty directory adds nothing.
     */
    private static void addUniqueEntries(Map<String, List<ZipEntry>> toCopyEntries, String abi, List<ZipEntry> outList, Set<String> set) {
        List<ZipEntry> firstAbi = toCopyEntries.get(abi);
        if (firstAbi == null || firstAbi.size() == 0) {
            return;
        }
        for (ZipEntry entry : firstAbi) {
            // The base name is the text after the last separator, for example "f" for "a/B/f".
            // This is the same name extractEntry writes to.
            String fileName = entry.getName().substring(entry.getName().lastIndexOf(File.separator) + 1);
            if (!set.contains(fileName)) {
                outList.add(entry);
                set.add(fileName);
            }
        }
    }

    /**
     * Writes one entry to outputDir under its base name, replacing any existing file. Entries
     * whose names contain the excluded substring are skipped.
     */
    private static void extractEntry(ZipFile zipFile, ZipEntry entry, File outputDir) throws IOException {
        String entryName = entry.getName();
        // 跳过不需要解压的条目
        if (entryName.contains(StringDecoder.decode(new byte[]{}, 131))) {
            return;
        }
        String targetFileName = entryName.substring(entryName.lastIndexOf(File.separator) + 1);
        final File outputFile = new File(outputDir, targetFileName);
        boolean fileCopied = false;
        int retryCount = 0;
        // Up to four attempts in total. The first three IOExceptions raise retryCount from 0 to 3,
        // and the fourth is rethrown to the caller.
        do {
            if (outputFile.exists()) {
                // The file is deleted before each attempt, so a partial write from a failed try is
                // never kept.
                outputFile.delete();
            }
            try {
                ZeusLogger.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230)).append(entry).append(StringDecoder.decode(new byte[]{}, 94)).append(outputFile).toString());
                CloseUtils.copyStream(zipFile.getInputStream(entry), new FileOutputStream(outputFile));
                fileCopied = true;
            } catch (IOException e) {
                if (retryCount >= 3) {
                    throw e;
                }
                retryCount++;
            }
        } while (!fileCopied);
    }

    /**
     * Returns the value computed during class initialisation, and runs detection again only while
     * that value is null.
     */
    public static String getAbi() {
        if (cachedAbi != null) {
            return cachedAbi;
        }
        cachedAbi = detectAbi();
        return cachedAbi;
    }

    /**
     * First strategy, used only from Lollipop on: reads a field of the host's ApplicationInfo by
     * reflection. If the process bitness is known, the value is accepted only when it agrees with
     * that bitness. Returns null when it cannot be trusted or when reflection fails.
     */
    private static String detectAbiFromAppInfo(JSONObject reportObj) {
        if (VersionUtils.isLollipopOrAbove()) {
            try {
                // The field is read by name through reflection, so any exception lands in the
                // catch below and gives null.
                String AbiName = (String) FieldUtils.readField(Zeus.getAppApplication().getApplicationInfo(), StringDecoder.decode(new byte[]{}, 11));
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 192), StringDecryptor.decodeAndDecrypt(new byte[]{}, 53).concat(String.valueOf(AbiName)));
                putJsonSafely(reportObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 148), AbiName);
                if (AbiName != null) {
                    // check bit consistent
                    int is64Bit = 0;
                    // Process.is64Bit is available only from Marshmallow on. Before that, or if
                    // the call throws, is64Bit stays 0, meaning unknown.
                    if (VersionUtils.isMarshmallowOrAbove()) {
                        try {
                            is64Bit = Process.is64Bit() ? 64 : 32;
                            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 191).concat(String.valueOf(is64Bit)));
                        } catch (Exception e) {
                            ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 91).concat(String.valueOf(is64Bit)));
                        }
                    } else {
                        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 6), StringDecryptor.decodeAndDecrypt(new byte[]{}, 15));
                    }
                    putJsonSafely(reportObj, StringDecoder.decode(new byte[]{}, 142), String.valueOf(is64Bit));
                    // With unknown bitness the field value is accepted unchecked.
                    if (is64Bit == 0) {
                        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 95), StringDecryptor.decodeAndDecrypt(new byte[]{}, 67).concat(String.valueOf(AbiName)));
                        return AbiName;
                    }
                    // consistent
                    if (abiBitsByName.get(AbiName) == is64Bit) {
                        // The map value is unboxed for the comparison. For example, a 64-bit
                        // process accepts only a name mapped to 64. A name absent from the map
                        // makes the unboxing throw, and the outer catch then returns null.
                        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 59), StringDecryptor.decodeAndDecrypt(new byte[]{}, 123).concat(String.valueOf(AbiName)));
                        return AbiName;
                    }
                }
            } catch (Exception e) {
                ZeusLogger.errReport(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 56), e);
                putJsonSafely(reportObj, StringDecryptor.decodeAndDecrypt(new byte[]{}, 218), StringDecryptor.decodeAndDecrypt(new byte[]{}, 83));
            }
        }
        // Also reached below Lollipop, and when the field is null or its bitness disagrees.
        // detectAbi then falls back to scanning the APK.
        return null;
    }

    /**
     * Scans a plugin APK and returns whether it suits cachedAbi, together with its entries grouped
     * by ABI. The map can be passed as allEntries to extractPluginLibs, which then skips its own
     * scan.
     */
    public static Pair2<Boolean, Map<String, List<ZipEntry>>> scanZipEntries(File apkFileZipFile) {
        Map<String, List<ZipEntry>> toCopyEntries = new HashMap<String, List<ZipEntry>>();
        ZipFile zipFile = null;
        try {
            // 遍历所有条目
            zipFile = new ZipFile(apkFileZipFile);
            toCopyEntries.putAll(groupEntriesByAbi(zipFile));
            boolean abiMatched = false;
            // A plugin with no recognised native libraries counts as compatible, because there is
            // nothing to mismatch.
            if (toCopyEntries.isEmpty()) {
                abiMatched = true;
                ZeusLogger.i(StringDecoder.decode(new byte[]{}, 202), StringDecryptor.decodeAndDecrypt(new byte[]{}, 220).concat(String.valueOf(apkFileZipFile)));
            } else {
                abiMatched = hasAbiEntries(toCopyEntries, cachedAbi);
                if (abiMatched) {
                    ZeusLogger.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57), new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7)).append(abiMatched).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72)).append(apkFileZipFile).toString());
                } else {
                    ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), new StringBuilder(StringDecoder.decode(new byte[]{}, 69)).append(abiMatched).append(StringDecoder.decode(new byte[]{}, 180)).append(apkFileZipFile).toString());
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194), StringDecryptor.decodeAndDecrypt(new byte[]{}, 70));
            }
            return new Pair2<>(abiMatched, toCopyEntries);
        } catch (IOException e) {
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 165), StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), e);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 145));
                }
            }
            // On an IOException the pair reports no match, and the map holds whatever was grouped
            // before the failure, possibly nothing.
            return new Pair2<>(false, toCopyEntries);
        } catch (Throwable e) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 224));
                }
            }
            // Throwables other than IOException are rethrown once the zip is closed.
            throw e;
        }
    }

    /**
     * The parameter shadows the static field of the same name, so the check uses whatever the
     * caller passes. For the two special ABI names it also accepts a map containing either of two
     * other keys; any other ABI needs its own key.
     */
    private static boolean hasAbiEntries(Map<String, List<ZipEntry>> toCopyEntries, String cachedAbi) {
        // fallback
        if (TextUtils.equals(cachedAbi, StringDecoder.decode(new byte[]{}, 196)) ||
                TextUtils.equals(cachedAbi, StringDecoder.decode(new byte[]{}, 178))) {
            return toCopyEntries.containsKey(StringDecoder.decode(new byte[]{}, 4)) ||
                    toCopyEntries.containsKey(StringDecoder.decode(new byte[]{}, 9));
        }
        return toCopyEntries.containsKey(cachedAbi);
    }

    /**
     * Wraps JSONObject.put so that a reporting failure is sent to ErrorReporter and never aborts
     * ABI detection.
     */
    private static void putJsonSafely(JSONObject reportObj, String key, String value) {
        try {
            reportObj.put(key, value);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
    }
}
