/*
 * Deletes the application's stored data. clearAll empties these, in order: the internal cache, the
 * external cache (only when the storage state matches a decoded string), two directories whose
 * paths are built from decoded strings and the package name, the files directory, and then any
 * paths the caller supplies. Every target goes through deleteRecursively, which walks a directory
 * depth-first, logs each child and deletes the directory itself last. A null, missing or
 * non-directory target is skipped, so a plain file passed to clearAll is left in place.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.codec.Base64DecoderKt;
import com.guard.strings.core.StringDecoder;

import app.codec.builder.BuilderStringDecryptor;

import java.io.File;

public class CacheCleaner {

    private static void deleteDatabase(Context context, String name) {
        context.deleteDatabase(name);
    }

    private static void clearExternalCache(Context context) {
        // The external cache is cleared only when the current external storage state equals the
        // decoded string; otherwise this method does nothing.
        if (Environment.getExternalStorageState().equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62))) {
            CacheCleaner.deleteRecursively(context.getExternalCacheDir());
        }
    }

    private static void clearDataDir(Context context) {
        // The path is the string returned by decodeWithPrefix, given a builder that holds a
        // decoded string followed by the package name.
        CacheCleaner.deleteRecursively(new File(BuilderStringDecryptor.TextBuilder.decodeWithPrefix(new byte[]{}, 6, new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238)).append(context.getPackageName()))));
    }

    private static void clearExternalDataDir(Context context) {
        // Same construction as clearDataDir, but through decodeWithPrefixAlt and a different
        // decoded string before the package name.
        CacheCleaner.deleteRecursively(new File(BuilderStringDecryptor.TextBuilder.decodeWithPrefixAlt(new byte[]{}, 153, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 232)).append(context.getPackageName()))));
    }

    private static void clearCacheDir(Context context) {
        CacheCleaner.deleteRecursively(context.getCacheDir());
    }

    private static void clearFilesDir(Context context) {
        CacheCleaner.deleteRecursively(context.getFilesDir());
    }

    /**
     * The fixed app directories are cleared first, then each extra path; with no extra arguments
     * the varargs array is empty and the loop is skipped.
     */
    public static void clearAll(Context context, String... paths) {
        CacheCleaner.clearCacheDir(context);
        CacheCleaner.clearExternalCache(context);
        CacheCleaner.clearDataDir(context);
        CacheCleaner.clearExternalDataDir(context);
        CacheCleaner.clearFilesDir(context);
        for (String path : paths)
            CacheCleaner.clearPath(path);
    }

    private static void clearPath(String path) {
        CacheCleaner.deleteRecursively(new File(path));
    }

    /**
     * Children are removed before the parent because File.delete fails on a non-empty directory;
     * recursion handles nested directories to any depth.
     */
    private static void deleteRecursively(File f) {
        if ((f != null) && f.exists() && f.isDirectory()) {
            for (File c : f.listFiles()) {
                Log.i(StringDecoder.decode(new byte[]{}, 127), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246) + c.getPath());
                // A failure on one child is logged and the loop continues, so one bad entry does
                // not stop its siblings from being removed.
                try {
                    if (c.isDirectory()) {
                        CacheCleaner.deleteRecursively(c);
                    } else {
                        // The boolean from delete is only logged; a false result does not stop the
                        // walk.
                        boolean result = c.delete();
                        Log.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39) + result);
                    }
                } catch (Exception e) {
                    Log.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 190) + e.toString());
                }
            }
            // The parent is deleted after its children and the result is ignored, so if any child
            // survived, the directory stays.
            f.delete();
        }
    }

    /**
     * Same walk as deleteRecursively, but files are only marked with deleteOnExit, to be removed
     * when the virtual machine exits; directories are still deleted at once, which succeeds only
     * if they are already empty.
     */
    private static void deleteRecursivelyOnExit(File f) {
        if ((f != null) && f.exists() && f.isDirectory()) {
            for (File c : f.listFiles()) {
                Log.i(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 88) + c.getPath());
                try {
                    if (c.isDirectory()) {
                        CacheCleaner.deleteRecursivelyOnExit(c);
                    } else {
                        c.deleteOnExit();
                    }
                } catch (Exception e) {
                    Log.i(StringDecoder.decode(new byte[]{}, 39), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219) + e.toString());
                }
            }
            f.delete();
        }
    }
}
