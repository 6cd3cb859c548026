/*
 * Opens a file in another app: init reduces its argument to a file path, getFileUri wraps that
 * path in a FileProvider content Uri, and an intent with that Uri, a read grant and a new-task
 * flag is started from the given context. Errors from either call reach the caller.
 */
package app.databinding.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.util.log.Logger2
import com.text.codec.util.StringDecoder
import java.io.File

class AndroidFileOpener : PlayerManager {

    // Files are always shared through the FileProvider; the plain file Uri branch is never taken.
    private fun getFileUri(context: Context, filePath: String): Uri {
        val file = File(filePath)
        return if (true) {
            // The file must lie under a path configured for this provider, or getUriForFile throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}${StringDecoder.decode(byteArrayOf(), 182)}",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    override fun init(context: Context, filePath: String) {
        Logger2.log("${StringDecoder.decode(byteArrayOf(), 198)}${filePath}")
        val file = try {
            val uri = Uri.parse(filePath)
            uri.toFile()
        } catch (e: Exception) {
            null
        }
        val path = file?.absolutePath ?: filePath
        val intent = Intent(StringDecoder.decode(byteArrayOf(), 65)).apply {
            setDataAndType(getFileUri(context, path), StringDecoder.decode(byteArrayOf(), 122))
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }
}
