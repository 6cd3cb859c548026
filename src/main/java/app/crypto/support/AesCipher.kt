/*
 * Encrypts and decrypts text with a Java Cipher, using a key and an initialization vector that are
 * both built from caller strings. To encrypt, the text is turned into bytes with the shared
 * charset, run through the cipher, and returned as Base64 without line wrapping. To decrypt, the
 * Base64 input is decoded first and then the same steps run in reverse. Both paths pass the key
 * and the vector through padKey before the key spec and the IvParameterSpec are built.
 */
package app.crypto.support

import android.util.Base64
import com.runtime.strings.codec.StringDecoder
import app.codec.builder.StringBuilders
import runtime.support.text.codec.TextDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    private val keyAlgorithm: String = TextDecoder.decode(byteArrayOf(), 40)
    val transformation: String = TextDecoder.decode(byteArrayOf(), 55)
    private val charset: Charset = Charset.forName(StringDecoder.decode(byteArrayOf(), 248))

    @Suppress("SpellCheckingInspection")
    private val macAlgorithm = StringDecoder.decode(byteArrayOf(), 150)
    private const val blockSize = 16
    @Suppress("SpellCheckingInspection")
    private val digestAlgorithm = TextDecoder.decode(byteArrayOf(), 148)

    @Suppress("MemberVisibilityCanBePrivate")
    fun decrypt(data: String, key: String, vector: String): String = decryptBytes(decodeBase64(data), key, vector)

    /** The stores' two-argument form: the key serves as the vector too. */
    @JvmStatic
    fun decrypt(data: String, key: String): String = decrypt(data, key, key)

    fun encrypt(data: String, key: String, vector: String): String = encryptToBase64(data.toByteArray(charset), key, vector)

    /** Truncates or pads [key] to exactly [blockSize] characters. */
    private fun padKey(key: String): String {
        var mkey = key
        // Characters past the sixteenth are dropped, so two keys that share their first sixteen
        // characters give the same cipher key.
        if (mkey.length > blockSize) {
            mkey = mkey.substring(0, blockSize)
        }
        // For example, a three-character key gets thirteen pad strings appended.
        if (mkey.length < blockSize) {
            val sb = StringBuilder(mkey)
            while (sb.length != blockSize) {
                sb.append(StringDecoder.decode(byteArrayOf(), 219))
            }
            mkey = sb.toString()
        }
        return mkey
    }

    private fun makeKeySpec(key: String): SecretKeySpec {
        // Both callers have already passed the key through padKey, so padRight adds nothing on
        // those paths.
        val mKey = padRight(key, blockSize, TextDecoder.decode(byteArrayOf(), 29))
        return SecretKeySpec(mKey.toByteArray(charset), StringDecoder.decode(byteArrayOf(), 107))
    }

    private fun encodeBase64(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    @Suppress("SameParameterValue")
    private fun padRight(s: String, n: Int, c: String): String {
        var formatted = s
        // Strings of length n or longer come back unchanged; padRight never truncates.
        if (s.length < n) {
            val sb = StringBuilders.newBuilder(s)
            for (i in 0 until n - s.length) {
                sb.append(c)
            }
            formatted = sb.toString()
        }
        return formatted
    }

    fun encryptToBase64(data: ByteArray, key: String, vector: String): String {
        val cipherResult: ByteArray = try {
            val keySpec = makeKeySpec(padKey(key))
            val cipher = Cipher.getInstance(StringDecoder.decode(byteArrayOf(), 29))
            // The vector is fitted to sixteen characters the same way as the key.
            val ivParameterSpec = IvParameterSpec(padKey(vector).toByteArray(charset))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // The error is printed and then rethrown, so callers of encrypt get the original
            // exception.
            throw e
        }
        return encodeBase64(cipherResult)
    }

    private fun decodeBase64(data: String): ByteArray = Base64.decode(data, Base64.NO_WRAP)

    fun decryptBytes(data: ByteArray, key: String, vector: String): String {
        val cipherResult: ByteArray = try {
            val keySpec = makeKeySpec(padKey(key))
            val cipher = Cipher.getInstance(TextDecoder.decode(byteArrayOf(), 250))
            val ivParameterSpec = IvParameterSpec(padKey(vector).toByteArray(charset))
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the input bytes themselves become the result, so decryption does not
            // throw from this block.
            data
        }
        // The bytes are read with the same charset that encrypt uses to encode plaintext.
        return String(cipherResult, charset)
    }
}
