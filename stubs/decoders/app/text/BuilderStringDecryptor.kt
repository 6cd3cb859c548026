// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.text

import android.util.Log
import java.io.File

// Kotlin callers name the arguments of TextBuilder.logEvent, so this one is a Kotlin object.
object BuilderStringDecryptor {
    @JvmStatic
    fun decode(bytes: ByteArray, key: Int, builder: StringBuilder, value: Any?): String =
        builder.append(String(bytes, Charsets.UTF_8)).append(value).toString()

    @JvmStatic
    fun decryptBuilder(bytes: ByteArray, key: Int, builder: StringBuilder): String =
        builder.append(String(bytes, Charsets.UTF_8)).toString()

    // Whether the package's folder exists; the folder's hidden prefix reads as "", like every hidden string
    @JvmStatic
    fun isRootPackage(packageName: String): Boolean = File(packageName).exists()

    object TextBuilder {
        @JvmStatic
        fun logKeyValue(builder: StringBuilder, value: Any?, tag: String?) {
            Log.d(tag, builder.append(value).toString())
        }

        @JvmStatic
        fun of(value: Any?): StringBuilder = StringBuilder().append(value)

        @JvmStatic
        fun logEvent(events: ByteArray, duration: Int, first: String?, second: String?) {
            Log.d(first, String(events, Charsets.UTF_8) + second)
        }
    }
}
