package com.kwad.library.solder.lib.util;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Takes the dex files out of a plugin package.
 */
public final class DexExtractor {
    private DexExtractor() {
    }

    /** Unpacks the package's top-level dex entries into the work directory and names them. */
    public static List<String> listEntries(File pluginFile, File workDir) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(pluginFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || name.contains("/") || !name.endsWith(".dex")) {
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(new File(workDir, name))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                names.add(name);
            }
        }
        return names;
    }

    /** Moves an unpacked dex file from the work directory into the target one. */
    @Nullable
    public static File extractEntry(File workDir, String name, File targetDir) {
        File source = new File(workDir, name);
        File target = new File(targetDir, name);
        return source.renameTo(target) ? target : null;
    }
}
