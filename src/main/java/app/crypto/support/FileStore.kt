/*
 * Reads and writes whole text files as strings. readFile and readAsset open a stream from a path
 * or the app's assets and pass it to readStream, which buffers everything in memory and decodes it
 * with the platform default charset. writeFile creates missing parent directories and overwrites
 * the target with UTF-8 bytes. Read and write failures are printed and returned as null or false,
 * but creating the file in writeFile can throw IOException. Each opener closes its own stream in
 * finally, while readStream leaves the caller's stream open.
 */
package app.crypto.support

import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import com.app.strings.codec.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileStore {

    val logTag: String = decodeAndDecrypt(byteArrayOf(), 241)

    fun readFile(path: String): String? {
        Logger2.debug(decodeAndDecrypt(byteArrayOf(), 184), decodeAndDecrypt(byteArrayOf(), 83) + path)
        if (path.isEmpty()) {
            Logger2.error(decodeAndDecrypt(byteArrayOf(), 204), StringDecoder.decode(byteArrayOf(), 222))
            return null
        }

        val file = File(path)
        // Existence is checked through FileUtils with the application context, and a missing file
        // returns null before any stream is opened.
        if (!FileUtils.fileExists(ApplicationHolder.instance.context, file)) {
            Logger2.error(StringDecoder.decode(byteArrayOf(), 140), StringDecoder.decode(byteArrayOf(), 97))
            return null
        }

        var inputStream: FileInputStream? = null

        try {
            inputStream = FileInputStream(file)
            // The return inside try still runs finally, so the stream is closed on both success
            // and failure.
            return readStream(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    fun readAsset(name: String): String? {
        var inputStream: InputStream? = null

        try {
            inputStream = ApplicationHolder.instance.context.getAssets().open(name)
            return readStream(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    fun readStream(inputStream: InputStream): String? {
        val outputStream = ByteArrayOutputStream()

        try {
            val buffer = ByteArray(1024)

            // Reads 1 KB chunks until read returns -1; a 3000-byte stream is copied as 1024, 1024
            // and 952 bytes before the content is returned.
            while (true) {
                var count = inputStream.read(buffer)

                if (count != -1) {
                    outputStream.write(buffer, 0, count)
                }
                else {
                    val content = outputStream.toString()

                    return content
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so any exception here is ignored.
            try {
                outputStream.close()
            } catch (e: Exception) {
            }
        }

        return null
    }

    @Throws(IOException::class)
    fun writeFile(path: String, content: String): Boolean {
        Logger2.debug(StringDecoder.decode(byteArrayOf(), 218), StringDecoder.decode(byteArrayOf(), 23) + path)
        if (path.isEmpty()) {
            Logger2.error(decodeAndDecrypt(byteArrayOf(), 120), decodeAndDecrypt(byteArrayOf(), 62))
            return false
        }

        val file = File(path)
        // The mkdirs result is not checked; if the parent directory can't be made, createNewFile
        // throws and the IOException reaches the caller, as @Throws declares.
        if (!file.exists()) {
            val parentFile = file.getParentFile()
            parentFile?.mkdirs()

            file.createNewFile()
        }

        var fileOutputStream: FileOutputStream? = null

        try {
            // With append set to false, existing content is truncated, so the file holds exactly
            // the new string.
            fileOutputStream = FileOutputStream(file, false)
            val bytes = content.toByteArray()

            fileOutputStream.write(bytes)

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fileOutputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return false
    }
}
