/*
 * Provides static file-system helpers: existence checks, recursive deletion, directory size
 * totals, stream copying, file digests, storage path building and readable size strings. Most
 * entry points that take a path string go through toFile, so a null or empty path becomes null and
 * the helper's null branch decides the result: false for deletes and checks, 0 for sizes. Deletion
 * runs from delete or deleteChildrenMatching into deleteRecursively, which empties a directory
 * depth first before removing it. The path builders start from getExternalStoragePath and return
 * an empty string when it is empty, so callers must check for that.
 */
package app.pkginfo

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.codec.decodeAndDecrypt
import app.codec.strings.builder.BuilderStringDecryptor
import app.util.log.Logger2
import com.common.strings.codec.StringDecoder
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FileUtils {
    // 常量定义
    @JvmField
    val presetValue = StringDecoder.decode(byteArrayOf(), 226)

    /**
     * Accepts regular files only, so deleteFiles removes the files directly inside a directory and
     * leaves its subdirectories and their contents in place.
     */
    class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean = file.isFile
    }


    /**
     * Accepts every entry, null included, so clearDirectory deletes all children of a directory
     * while keeping the directory itself.
     */
    class AcceptAllFilter : FileFilter {
        override fun accept(file: File?): Boolean = true
    }

    /**
     * The plain file is checked first; only when it is missing is its absolute path retried, which
     * on Android Q and above may also be tried as a URI.
     */
    fun fileExists(context: Context, file: File): Boolean {
        return file.exists() || existsInStorage(context, file.absolutePath)
    }

    /**
     * A null or empty name gives false before any lookup. A name that exists as a local file wins;
     * otherwise the name falls back to being opened as a URI.
     */
    fun existsInStorage(context: Context, queryName: String): Boolean {
        val file = toFile(queryName) ?: return false
        return file.exists() || canOpenUri(context, queryName)
    }

    /**
     * Below API 29 the result is always false. On 29 and above the name is parsed as a URI and
     * opened through the ContentResolver, with a mode string decoded at call time.
     */
    private fun canOpenUri(context: Context, queryName: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val queryUri = Uri.parse(queryName)
                // 尝试通过ContentResolver打开文件描述符，以此判断URI能否被打开
                context.contentResolver.openAssetFileDescriptor(queryUri, StringDecoder.decode(byteArrayOf(), 217)).use {
                    // use closes the descriptor even though the return happens inside the block,
                    // and a null descriptor gives false.
                    return it != null
                }
            } catch (e: FileNotFoundException) {
                // 无法打开
                return false
            } catch (e: IOException) {
                // 关闭描述符失败时忽略，仍视为可打开
                return true
            }
        } else {
            // 版本过低，直接返回
            return false
        }
    }

    /**
     * Removes only regular files directly under root. The result is true when root does not exist,
     * and false for null or a non-directory.
     */
    fun deleteFiles(root: File?): Boolean {
        return deleteChildrenMatching(root, FileOnlyFilter())
    }

    /**
     * A null or empty path gives false because toFile returns null.
     */
    fun deleteFilesInPath(directoryPath: String?): Boolean {
        return deleteFiles(toFile(directoryPath))
    }

    /**
     * Dispatches by kind: a directory is removed with all its contents, and anything else goes
     * through deleteFileIfPresent, which treats a missing path as already deleted.
     */
    fun delete(file: File?): Boolean {
        if (file == null) {
            return false
        }
        return if (file.isDirectory) deleteRecursively(file) else deleteFileIfPresent(file)
    }

    fun delete(path: String?): Boolean {
        return delete(toFile(path))
    }

    fun clearDirectory(directory: File?): Boolean {
        return deleteChildrenMatching(directory, AcceptAllFilter())
    }

    fun clearDirectoryPath(directoryPath: String?): Boolean {
        return clearDirectory(toFile(directoryPath))
    }

    /**
     * A null or missing file counts as 0. Directories are summed recursively, so a directory
     * holding a 300-byte file and a subfolder with a 700-byte file gives 1000.
     */
    fun sizeOf(file: File?): Long {
        if (file == null) {
            return 0L
        }
        return if (file.isDirectory) directorySize(file) else fileSize(file)
    }

    fun sizeOfPath(path: String?): Long {
        return sizeOf(toFile(path))
    }

    fun isExistingFilePath(path: String?): Boolean {
        return isExistingFile(toFile(path))
    }

    fun isDirectoryPath(path: String?): Boolean {
        return isExistingDirectory(toFile(path))
    }

    fun deleteChildrenByPath(directoryPath: String?, filter: FileFilter?): Boolean {
        return deleteChildrenMatching(toFile(directoryPath), filter)
    }

    /**
     * 删除目录下被过滤器接受的文件和子目录，目录本身保留
     */
    fun deleteChildrenMatching(directory: File?, filter: FileFilter?): Boolean {
        // Both arguments must be non-null or the result is false. A missing directory counts as
        // success because there is nothing to delete, but an existing non-directory is a failure.
        if (directory != null && filter != null) {
            if (!directory.exists()) {
                return true
            }
            if (!directory.isDirectory) {
                return false
            }
            val files = directory.listFiles()
            // listFiles returns null when the directory cannot be listed; that case and an empty
            // directory both fall through to true.
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    // The first failed deletion returns false at once, so earlier entries stay
                    // deleted and later ones are untouched. Entries the filter rejects are never
                    // visited.
                    if (filter.accept(file)) {
                        if (file.isFile) {
                            if (!file.delete()) {
                                return false
                            }
                        } else if (file.isDirectory && !deleteRecursively(file)) {
                            return false
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns false without opening anything unless the source is an existing, readable regular
     * file. FileOutputStream creates or truncates the target. Any exception, such as a missing
     * target directory, is logged and turned into false.
     */
    fun copyFile(sourcePath: String, targetPath: String): Boolean {
        return try {
            val sourceFile = File(sourcePath)
            if (sourceFile.exists() && sourceFile.isFile && sourceFile.canRead()) {
                val inputStream = FileInputStream(sourcePath)
                val outputStream = FileOutputStream(targetPath)
                // Copies in 1024-byte chunks and writes only bytesRead bytes of each; read returns
                // -1 at end of stream. A 2500-byte file is written as 1024, 1024 and 452 bytes.
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while ((inputStream.read(buffer)).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                inputStream.close()
                outputStream.flush()
                outputStream.close()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Logger2.log(StringDecoder.decode(byteArrayOf(), 250), StringDecoder.decode(byteArrayOf(), 57) + e.message)
            false
        }
    }




    fun isExistingDirectory(directory: File?): Boolean {
        return directory != null && directory.exists() && directory.isDirectory
    }

    fun isExistingFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    /**
     * Only the null-or-empty check happens here. The File is not checked for existence, so each
     * caller decides what a missing path means.
     */
    fun toFile(path: String?): File? {
        if (path != null && path.isNotEmpty()) {
            return File(path)
        }
        return null
    }

    /**
     * Streams the file through a MessageDigest whose algorithm name is decoded at call time, then
     * renders each digest byte as two lowercase hex characters. A missing file, an unknown
     * algorithm or a read error is printed and yields an empty string, because hex is appended
     * only after the whole file has been read.
     */
    fun computeDigest(filePath: String?): String {
        val builder = StringBuilder()
        try {
            val fileInputStream = FileInputStream(File(filePath))
            val digest = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(-13, -105, -96), 239))
            val byteArray = ByteArray(10240)
            var length: Int

            while (fileInputStream.read(byteArray).also { length = it } != -1) {
                digest.update(byteArray, 0, length)
            }

            val digestArray = digest.digest()
            for (digest in digestArray) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff instead
                // of ffffffff. Single-digit values get a leading zero, so 10 becomes 0a.
                var hex = Integer.toHexString(digest.toInt() and 0xFF)

                if (hex.length == 1) {
                    hex = "0$hex"
                }

                builder.append(hex)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return builder.toString()
    }

    /**
     * Null is a failure and a missing file is a success. An existing directory returns false
     * without being touched.
     */
    private fun deleteFileIfPresent(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (!file.exists()) {
            return true
        }
        return file.isFile && file.delete()
    }

    /**
     * Works depth first: every file and nested directory is removed before the directory itself,
     * since File.delete fails on a non-empty directory. It stops at the first failure and can
     * leave a partly deleted tree.
     */
    private fun deleteRecursively(directory: File?): Boolean {
        if (directory == null) {
            return false
        }
        if (!directory.exists()) {
            return true
        }
        if (!directory.isDirectory) {
            return false
        }

        val files = directory.listFiles()
        // If listFiles returns null, the loop is skipped and the final delete decides the result,
        // which fails if entries remain.
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                if (file.isFile) {
                    if (!file.delete()) {
                        return false
                    }
                } else if (file.isDirectory) {
                    if (!deleteRecursively(file)) {
                        return false
                    }
                }
            }
        }

        return directory.delete()
    }

    private fun fileSize(file: File?): Long {
        if (file == null || !isExistingFile(file)) {
            return 0L
        }
        return file.length()
    }

    /**
     * Adds file lengths and recurses into subdirectories. A directory that cannot be listed adds
     * 0.
     */
    private fun directorySize(directory: File): Long {
        if (!isExistingDirectory(directory)) {
            return 0L
        }
        var total = 0L
        val files = directory.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                total += if (file.isDirectory) {
                    directorySize(file)
                } else {
                    file.length()
                }
            }
        }
        return total
    }

    /**
     * 获取扩展存储目录（绝对路径）
     */
    fun getExternalStoragePath(): String {
        // Returns the external storage root only when the storage state equals the decoded state
        // string. Otherwise it returns an empty string, which getAppRootPath and the builders on
        // top of it treat as unavailable.
        return if (Environment.getExternalStorageState() == StringDecoder.decode(byteArrayOf(), 39)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            ""
        }
    }

    /**
     * 获取扩展存储下的根目录（绝对路径）
     */
    fun getAppRootPath(): String {
        val path = getExternalStoragePath()
        return if (path.isNotEmpty()) {
            // Appends a separator, a decoded directory name and a trailing separator to the
            // storage root, then passes the builder through buildDecoded to get the final string.
            val builder = BuilderStringDecryptor.newBuilder(path).append(File.separatorChar)
                .append(StringDecoder.decode(byteArrayOf(), 190)).append(File.separatorChar)
            BuilderStringDecryptor.buildDecoded(byteArrayOf(), 126, builder)
        } else
            ""
    }

    fun getSubDirPath(subDirName: String): String {
        // Does not start from the external storage root. It joins two decoded segments and
        // subDirName, each followed by a separator, and finishes through finishDecoded.
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 16))
            .append(File.separatorChar).append(StringDecoder.decode(byteArrayOf(), 25))
            .append(File.separatorChar).append(subDirName).append(File.separatorChar)
        return BuilderStringDecryptor.finishDecoded(byteArrayOf(), 99, builder)
    }

    fun getFilePath(fileName: String): String {
        val path = getAppRootPath()
        // Returns empty when the root is unavailable. The file name gets no trailing separator,
        // unlike the directory result of getDirPath.
        return if (path.isNotEmpty()) BuilderStringDecryptor.newBuilder(path).append(File.separatorChar).append(fileName).toString() else ""
    }

    fun getDirPath(dirName: String): String {
        val path = getAppRootPath()
        return if (path.isNotEmpty()) {
            val builder = BuilderStringDecryptor.newBuilder(path).append(File.separatorChar)
                .append(dirName).append(File.separatorChar)
            BuilderStringDecryptor.buildDecoded(byteArrayOf(), 117, builder)
        } else ""
    }

    /**
     * 格式化文件大小
     */
    fun formatSize(size: Long): String = when {
        // Picks a band by raw byte count and formats it with the default locale and a decoded
        // pattern per band. Bands switch at 1000 times a power of 1024, so 1010 bytes lands in the
        // second band as 1010/1024 ≈ 0.99. The third band of each unit passes an Int, which drops
        // the fraction: 500000 bytes gives (500000/1024f).toInt() = 488.
        size < 1000L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 236), size)
        size < 10240L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 181), size / 1024f)
        size < 102400L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 51), size / 1024f)
        size < 1024000L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 18), (size / 1024f).toInt())
        size < 10485760L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 225), size / 1024f / 1024)
        size < 104857600L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 55), size / 1024f / 1024)
        size < 1048576000L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 34), (size / 1024f / 1024).toInt())
        size < 10737418240L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 80), size / 1024f / 1024 / 1024)
        size < 107374182400L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 71), size / 1024f / 1024 / 1024)
        size < 1073741824000L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 116), (size / 1024f / 1024 / 1024).toInt())
        else -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 181), size / 1024f / 1024 / 1024 / 1024)
    }

    /**
     * 格式化文件大小
     */
    fun formatSizeCompact(size: Long): String = when {
        // Uses the same thresholds and arithmetic as formatSize and differs only in its decoded
        // patterns. A change to the bands in one function is not reflected in the other.
        size < 1000L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 90), size)
        size < 10240L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 107), size / 1024f)
        size < 102400L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 4), size / 1024f)
        size < 1024000L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 128), (size / 1024f).toInt())
        size < 10485760L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 92), size / 1024f / 1024)
        size < 104857600L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 76), size / 1024f / 1024)
        size < 1048576000L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 180), (size / 1024f / 1024).toInt())
        size < 10737418240L -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 52), size / 1024f / 1024 / 1024)
        size < 107374182400L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 160), size / 1024f / 1024 / 1024)
        size < 1073741824000L -> String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 55), (size / 1024f / 1024 / 1024).toInt())
        else -> String.format(Locale.getDefault(), decodeAndDecrypt(byteArrayOf(), 30), size / 1024f / 1024 / 1024 / 1024)
    }

    /**
     * 获取文件尺寸单位
     */
    fun getSizeUnit(size: Long): String {
        return when {
            // Switches at 1000, 1024000, 1048576000 and 1073741824000, the same points where
            // formatSize moves to its next unit, so a formatted size and its unit label come from
            // the same band.
            size < 1000L -> decodeAndDecrypt(byteArrayOf(), 137)
            size < 1024000L -> decodeAndDecrypt(byteArrayOf(), 130)
            size < 1048576000L -> decodeAndDecrypt(byteArrayOf(), 16)
            size < 1073741824000L -> StringDecoder.decode(byteArrayOf(), 120)
            else -> decodeAndDecrypt(byteArrayOf(), 41)
        }
    }
}
