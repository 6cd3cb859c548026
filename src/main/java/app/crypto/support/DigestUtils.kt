/*
 * Hashes a string's UTF-8 bytes with one of three MessageDigest algorithms, whose names are
 * decoded at call time, and turns the digest into lowercase hex through toHexString. Each hash
 * method prints the stack trace and returns an empty string when any exception is thrown, such as
 * an algorithm name the platform does not know.
 */
package app.crypto.support

import app.codec.decodeAndDecrypt
import com.codec.strings.core.StringDecoder
import java.security.MessageDigest

object DigestUtils {

    fun hashPrimary(data: String): String {
        val hash: String
        try {
            val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 178))
            val digest = md.digest(data.toByteArray())
            hash = toHexString(digest)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return hash
    }


    fun toHexString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xFF stops sign extension: byte -1 gives "ff" rather than "ffffffff",
            // and 0x0A gives "a".
            val hex = Integer.toHexString(0xFF and aByte.toInt())
            if (hex.length < 2) {
                // Only single-digit results, meaning bytes below 0x10, get the decoded prefix
                // appended before their digit.
                stringBuilder.append(StringDecoder.decode(byteArrayOf(), 218))
            }
            stringBuilder.append(hex)
        }
        return stringBuilder.toString()
    }

    fun hashSecondary(data: String): String {
        val hash: String
        try {
            val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), 185))
            val digest = md.digest(data.toByteArray())
            hash = toHexString(digest)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return hash
    }

    fun hashTertiary(data: String): String {
        val hash: String
        try {
            val md = MessageDigest.getInstance(decodeAndDecrypt(byteArrayOf(), 28))
            val digest = md.digest(data.toByteArray())
            hash = toHexString(digest)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return hash
    }
}
