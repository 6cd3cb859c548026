/*
 * Answers size, existence and deletion queries for paths given as strings or File objects, and
 * finds storage and cache directories. String entry points turn a null or empty path into a null
 * File through file, and each query then treats null as absent: sizes come back as 0, deletions
 * and checks as false. Sizing and deletion walk directories recursively through listFiles, while
 * filtered deletion applies its filter only to a directory's direct entries. Existence checks try
 * the file system first and then the content resolver.
 */
package app.crypto.support

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.codec.decodeAndDecrypt
import com.runtime.strings.codec.StringDecoder
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException

object FileUtils {
    class AcceptAllFilter : FileFilter {
        /**
         * Accepts every entry, including a null one, so deleteAll treats all direct entries as
         * targets.
         */
        override fun accept(pathname: File?): Boolean = true
    }

    class RegularFileFilter : FileFilter {
        /**
         * Matches only regular files, so deleteRegularFilesOnly leaves subdirectories and
         * everything in them untouched.
         */
        override fun accept(pathname: File): Boolean = pathname.isFile
    }

    fun file(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    /**
     * Missing paths and directories count as 0 bytes rather than failing.
     */
    private fun fileLength(file: File?): Long = if (file != null && isFile(file)) file.length() else 0L

    private fun directorySize(directory: File): Long {
        if (!isDirectory(directory)) return 0L
        var total = 0L
        // When the listing comes back null, the directory counts as 0 bytes.
        val entries = directory.listFiles() ?: return 0L
        if (entries.isNotEmpty()) {
            for (entry in entries) {
                // Sums file lengths depth-first: a directory holding a 10-byte file and a
                // subdirectory with a 5-byte file totals 15, and directory entries add nothing of
                // their own.
                total += if (entry.isDirectory) directorySize(entry) else entry.length()
            }
        }
        return total
    }

    private fun deleteDirectory(directory: File?): Boolean {
        if (directory == null) return false
        // A directory that is already gone counts as deleted.
        if (!directory.exists()) return true
        if (!directory.isDirectory) return false
        val entries = directory.listFiles()
        if (entries != null && entries.isNotEmpty()) {
            for (entry in entries) {
                if (entry.isFile) {
                    // Stops at the first failure, so some entries may already be gone when false
                    // is returned.
                    if (!entry.delete()) return false
                } else if (entry.isDirectory && !deleteDirectory(entry)) {
                    return false
                }
            }
        }
        // Children go first because File.delete removes a directory only when it is empty.
        return directory.delete()
    }

    fun getPathSize(path: String?): Long = fileOrDirectorySize(file(path))

    fun fileOrDirectorySize(target: File?): Long = when {
        target == null -> 0L
        target.isDirectory -> directorySize(target)
        else -> fileLength(target)
    }

    fun deletePath(path: String?): Boolean = deleteAll(file(path))

    /**
     * Empties the directory through the accept-all filter; the directory itself survives, and a
     * missing one yields true.
     */
    fun deleteAll(directory: File?): Boolean = deleteFiltered(directory, filter = AcceptAllFilter())

    fun deletePathWithFilter(path: String?, filter: FileFilter?): Boolean = deleteFiltered(file(path), filter)

    // Deletes the entries of a directory accepted by the filter, keeping the directory itself
    fun deleteFiltered(directory: File?, filter: FileFilter?): Boolean {
        if (directory == null || filter == null) return false
        if (!directory.exists()) return true
        if (!directory.isDirectory) return false
        // A null listing is treated as nothing to delete and returns true.
        val entries = directory.listFiles() ?: return true
        if (entries.isNotEmpty()) {
            for (entry in entries) {
                // The filter sees only direct entries; an accepted subdirectory is removed with
                // all its contents, whatever the filter would say about them.
                if (filter.accept(entry)) {
                    if (entry.isFile) {
                        if (!entry.delete()) return false
                    } else if (entry.isDirectory && !deleteDirectory(entry)) {
                        return false
                    }
                }
            }
        }
        return true
    }

    fun deleteRegularFilesOnly(directory: File?): Boolean = deleteFiltered(directory, RegularFileFilter())

    fun deletePathRegularFilesOnly(path: String?): Boolean = deleteRegularFilesOnly(file(path))

    fun isPathDirectory(path: String?): Boolean = isDirectory(file(path))
    fun isPathFile(path: String?): Boolean = isFile(file(path))

    fun isDirectory(file: File?): Boolean = file != null && file.exists() && file.isDirectory

    fun isFile(file: File?): Boolean = file != null && file.exists() && file.isFile

    /**
     * A missing file counts as deleted; an existing directory or other non-file yields false.
     */
    private fun deleteFile(file: File?): Boolean = file != null && (!file.exists() || (file.isFile && file.delete()))

    fun delete(path: String?): Boolean = delete(file(path))

    fun delete(file: File?): Boolean = when {
        file == null -> false
        // Unlike deleteAll, this removes the directory itself along with its contents.
        file.isDirectory -> deleteDirectory(file)
        else -> deleteFile(file)
    }

    /**
     * Asks the content resolver about the absolute path only when the file system reports the file
     * missing.
     */
    fun fileExists(context: Context, targetFile: File): Boolean =
        targetFile.exists() || pathExists(context, targetFile.absolutePath)

    fun pathExists(context: Context, path: String): Boolean {
        val targetFile = file(path)
        return if (targetFile != null) {
            targetFile.exists() || uriExists(context, path)
        } else {
            false
        }
    }

    // On Android 10+ a path may be a content URI that only the content resolver can open
    private fun uriExists(context: Context, path: String): Boolean {
        if (Build.VERSION.SDK_INT < 29) return false
        // Returns true only when a descriptor actually opens; errors while closing it are ignored,
        // and FileNotFoundException means the path is absent.
        return try {
            context.contentResolver.openAssetFileDescriptor(Uri.parse(path), decodeAndDecrypt(byteArrayOf(), 0x23))
                ?.apply {
                    try {
                        close()
                    } catch (_: IOException) {
                    }
                } != null
        } catch (_: FileNotFoundException) {
            false
        }
    }

    /**
     * Returns the external storage root only when its state equals the decoded state string,
     * otherwise an empty string.
     */
    fun getExternalStorageDir(): String =
        if (Environment.getExternalStorageState() == StringDecoder.decode(byteArrayOf(), 0x3A)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            ""
        }

    /**
     * externalCacheDir is null when external storage is unavailable, so the internal cache
     * directory is used then.
     */
    fun getCacheDir(context: Context): File = context.externalCacheDir ?: context.cacheDir

    /**
     * The file sits under whichever directory getCacheDir picks, so its location can switch
     * between external and internal storage.
     */
    fun getAppCacheFile(context: Context): File = File(getCacheDir(context), StringDecoder.decode(byteArrayOf(), 0x37))
}
