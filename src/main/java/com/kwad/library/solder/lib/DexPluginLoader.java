/*
 * Loads a plugin archive's dex code into a class loader. doLoad first lets PathLoader confirm the
 * archive exists, then creates an optimized directory beside it and fills that directory through
 * extractPlugin, either by reusing files already there or by extracting entries through a
 * temporary directory. It then checks the resulting files against the checksums in pluginInfo and
 * injects the directory into a parent class loader. Each failing step becomes a
 * PluginError.LoadError with its own code, and a failed checksum check also deletes the archive.
 */
package com.kwad.library.solder.lib;

import O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.library.solder.lib.ext.DexInjector;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.util.DexExtractor;
import com.kwad.sdk.utils.HashUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DexPluginLoader extends PathLoader {

    public DexPluginLoader(String id) {
        super(id);
    }

    /**
     * Checks each checksum entry with a non-empty value against the file in dexFiles that has the
     * same name. A null pluginInfo, an empty checksum map or a null set skips the whole check. A
     * name with no matching file raises 4001, and a hash mismatch deletes every given file and
     * raises 4008.
     */
    private void verifyExistingFiles(Set<File> dexFiles)
            throws PluginError.LoadError {
        if (pluginInfo != null) {
            if (pluginInfo.checksums.size() > 0 && dexFiles != null) {
                for (Map.Entry<String, String> entry : pluginInfo.checksums.entrySet()) {
                    String fileName = entry.getKey();
                    String sourceFileChecksum = entry.getValue();
                    if (!TextUtils.isEmpty(sourceFileChecksum)) {
                        boolean foundFile = false;
                        String fileChecksum = "";
                        // The hash is taken before the name test, so after the break fileChecksum
                        // holds the matched file's hash; every file visited before the match is
                        // hashed as well.
                        for (File dexFile : dexFiles) {
                            fileChecksum = HashUtils.getFileHash(dexFile.getAbsolutePath());
                            if (dexFile.getName().equals(fileName)) {
                                foundFile = true;
                                break;
                            }
                        }
                        if (foundFile) {
                            if (!TextUtils.equals(fileChecksum, sourceFileChecksum)) {
                                // Emptying the directory means the next extractPlugin call
                                // extracts again instead of reusing these files.
                                deleteFiles(dexFiles);
                                StringBuilder builder = new StringBuilder();
                                builder.append(fileName);
                                ooO0OOoO.oOooo00o(new byte[]{}, 231, builder, fileChecksum);
                                String message = ooO0OOoO.o0oo0o0O(new byte[]{}, 76, builder, sourceFileChecksum);
                                throw new PluginError.LoadError(new Exception(message), 4008);
                            }
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder.append(fileName);
                            String message = ooO0OOoO.o0OOOo00(new byte[]{}, 23, builder);
                            throw new PluginError.LoadError(new Exception(message), 4001);
                        }
                    }
                }
            }
        }
    }

    private static void deleteFiles(Set<File> files) {
        for (File file : files) {
            FileUtils.delete(file);
        }
    }

    @Override
    public void doLoad(Context context, String pluginPath)
            throws PluginError.LoadError {
        // PathLoader's check runs first and throws 4001 when the archive is missing.
        super.doLoad(context, pluginPath);
        new StringBuilder(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 225))
                .append(getId());

        File pluginFile = new File(pluginPath);
        File optimizedDir = null;
        try {
            // Also stored in the field, because the injection below reads this.optimizedDir;
            // failing to create it maps to 4003.
            optimizedDir = this.optimizedDir = createOptimizedDir(pluginFile);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4003);
        }

        Set<File> dexFiles;
        try {
            dexFiles = extractPlugin(context, pluginFile, optimizedDir);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4004);
        }

        try {
            verifyExistingFiles(dexFiles);
        } catch (PluginError.LoadError e) {
            // A failed check removes the archive itself too, then rethrows the same error
            // unchanged.
            FileUtils.delete(pluginFile);
            throw e;
        }

        ClassLoader parentClassLoader = null;
        if (pluginInfo != null) {
            parentClassLoader = pluginInfo.classLoader;
        }
        // Falls back to this class's own loader when pluginInfo is null or carries no class
        // loader.
        if (parentClassLoader == null) {
            parentClassLoader = getClass().getClassLoader();
        }
        // Locking on the single Runtime instance means two loaders of this class never inject at
        // the same time.
        synchronized (Runtime.getRuntime()) {
            try {
                DexInjector.injectDex(parentClassLoader, this.optimizedDir);
            } catch (Throwable e) {
                throw new PluginError.LoadError(e, 4004);
            }
        }
    }

    private Set<File> extractPlugin(Context context, File pluginFile, File dir)
            throws IOException {
        new StringBuilder(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 244))
                .append(dir);
        HashSet<File> dexFiles = new HashSet<>();
        // A directory that already holds any entry is treated as an earlier extraction and
        // returned as it is; verifyExistingFiles then decides whether those files still match.
        if (dir.exists()) {
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String name = files[i];
                    dexFiles.add(new File(dir.getAbsolutePath() + File.separator + name));
                }
                return dexFiles;
            }
        }

        // Otherwise entries are extracted through a temporary directory beside dir. Entries for
        // which extractEntry returns null are left out of the result, and the temporary directory
        // is deleted after the loop.
        File tmpDir = new File(dir.getParentFile(), options.getExtractDirName());
        FileUtils.mkdirs(tmpDir);
        for (String entry : DexExtractor.listEntries(pluginFile, tmpDir)) {
            new StringBuilder(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 189)).append(entry);
            File extractedDexFile = DexExtractor.extractEntry(tmpDir, entry, dir);
            if (extractedDexFile != null)
                dexFiles.add(extractedDexFile);
        }
        FileUtils.delete(tmpDir);
        return dexFiles;
    }

    private File createOptimizedDir(File pluginFile) throws IOException {
        // Sits beside the plugin file, named by the loader options, so extractPlugin's temporary
        // directory shares its parent.
        File optimizedDir = new File(pluginFile.getParentFile(), options.getOptimizedDirName());
        FileUtils.mkdirs(optimizedDir);
        return optimizedDir;
    }
}
