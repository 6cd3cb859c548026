/*
 * Turns a string key into a string value, with every key and value produced at call time by
 * decodeAndDecrypt or StringCipher.decrypt from a byte array and an integer. The companion object
 * holds all the behaviour: its init block runs a fixed series of decoder calls once, and lookup
 * compares the caller's key against decoded keys in a fixed order. decode passes the caller's own
 * bytes and key straight to decodeAndDecrypt.
 */
package string.decode

import app.codec.decodeAndDecrypt
import com.app.strings.cipher.StringCipher

/**
 * Maps known keys to their values.
 */
class StringDecoder {

    companion object DecoderCompanion {

        /**
         * Runs once, when the companion is first initialized, and in the order written. No result
         * is stored, so only what the calls themselves do matters here.
         */
        init {
            decodeAndDecrypt(byteArrayOf(), 6)
            decodeAndDecrypt(byteArrayOf(), 93)
            StringCipher.decrypt(byteArrayOf(), 128)
            StringCipher.decrypt(byteArrayOf(), 49)
            decodeAndDecrypt(byteArrayOf(), 113)
            decodeAndDecrypt(byteArrayOf(), 159)
            decodeAndDecrypt(byteArrayOf(), 85)
            decodeAndDecrypt(byteArrayOf(), 51)
            decodeAndDecrypt(byteArrayOf(), 191)
            StringCipher.decrypt(byteArrayOf(), 34)
            StringCipher.decrypt(byteArrayOf(), 50)
            decodeAndDecrypt(byteArrayOf(), 95)
            StringCipher.decrypt(byteArrayOf(), 155)
            decodeAndDecrypt(byteArrayOf(), 190)
            StringCipher.decrypt(byteArrayOf(), 232)
            decodeAndDecrypt(byteArrayOf(), 22)
            decodeAndDecrypt(byteArrayOf(), 80)
            StringCipher.decrypt(byteArrayOf(), 48)
            decodeAndDecrypt(byteArrayOf(), 243)
            StringCipher.decrypt(byteArrayOf(), 3)
        }

        /** Decodes hidden text the same way as the keys below. */
        @JvmStatic
        fun decode(bytes: ByteArray, key: Int): String = decodeAndDecrypt(bytes, key)

        /**
         * Returns the value of the matching key received as the
         * parameter, or a default value when no key matches.
         */
        fun lookup(key: String): String {
            // The when statement tests the branch conditions from top to bottom with string
            // equality, decoding each condition again on every call. It stops at the first match.
            // For example, a key equal to the text from StringCipher.decrypt(…, 96) fails the
            // first branch, matches the second and returns decodeAndDecrypt(…, 89). If two
            // conditions decode to the same text, only the earlier branch can ever be chosen.
            return when (key) {
                StringCipher.decrypt(byteArrayOf(), 172) -> decodeAndDecrypt(byteArrayOf(), 180)
                StringCipher.decrypt(byteArrayOf(), 96) -> decodeAndDecrypt(byteArrayOf(), 89)
                decodeAndDecrypt(byteArrayOf(), 174) -> StringCipher.decrypt(byteArrayOf(), 116)
                decodeAndDecrypt(byteArrayOf(), 84) -> decodeAndDecrypt(byteArrayOf(), 17)
                StringCipher.decrypt(byteArrayOf(), 141) -> StringCipher.decrypt(byteArrayOf(), 71)
                decodeAndDecrypt(byteArrayOf(), 53) -> decodeAndDecrypt(byteArrayOf(), 43)
                StringCipher.decrypt(byteArrayOf(), 126) -> decodeAndDecrypt(byteArrayOf(), 186)
                StringCipher.decrypt(byteArrayOf(), 234) -> StringCipher.decrypt(byteArrayOf(), 92)
                StringCipher.decrypt(byteArrayOf(), 34) -> decodeAndDecrypt(byteArrayOf(), 151)
                StringCipher.decrypt(byteArrayOf(), 82) -> decodeAndDecrypt(byteArrayOf(), 45)
                decodeAndDecrypt(byteArrayOf(), 43) -> StringCipher.decrypt(byteArrayOf(), 52)
                StringCipher.decrypt(byteArrayOf(), 245) -> StringCipher.decrypt(byteArrayOf(), 180)
                decodeAndDecrypt(byteArrayOf(), 23) -> decodeAndDecrypt(byteArrayOf(), 217)
                StringCipher.decrypt(byteArrayOf(), 254) -> StringCipher.decrypt(byteArrayOf(), 227)
                decodeAndDecrypt(byteArrayOf(), 177) -> StringCipher.decrypt(byteArrayOf(), 106)
                decodeAndDecrypt(byteArrayOf(), 229) -> decodeAndDecrypt(byteArrayOf(), 5)
                StringCipher.decrypt(byteArrayOf(), 83) -> decodeAndDecrypt(byteArrayOf(), 169)
                decodeAndDecrypt(byteArrayOf(), 206) -> decodeAndDecrypt(byteArrayOf(), 74)
                decodeAndDecrypt(byteArrayOf(), 112) -> StringCipher.decrypt(byteArrayOf(), 144)
                // When no branch matches, the else branch returns decodeAndDecrypt(…, 251). As a
                // result, an unmatched key still yields a string rather than null.
                StringCipher.decrypt(byteArrayOf(), 53) -> StringCipher.decrypt(byteArrayOf(), 94)
                else -> decodeAndDecrypt(byteArrayOf(), 251)
            }
        }
    }

}
