// Stand-in for Zeus's file helpers: copy, read and write text.
package com.bytedance.pangle.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    public static void copy(InputStream in, OutputStream out) throws IOException {
        CloseUtils.copyStream(in, out);
    }

    public static void copyFile(String from, String to) throws IOException {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        copy(new FileInputStream(from), new FileOutputStream(target));
    }

    public static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(new FileInputStream(file), out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // Writes text to file; on failure tells why in sb and answers false
    public static boolean writeText(String text, File file, StringBuilder sb) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            if (sb != null) {
                sb.append(e);
            }
            return false;
        } finally {
            CloseUtils.closeQuietly(out);
        }
    }
}
