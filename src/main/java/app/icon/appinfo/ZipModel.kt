/*
 * Identifies one entry inside an archive on disk by its file path and entry name, with value
 * equality so two instances naming the same entry compare and hash alike.
 */
package app.icon.appinfo

import app.codec.decodeAndDecrypt
import com.text.codec.decoder.StringDecoder

internal class ZipModel private constructor(val path: String, val entryName: String) {
    companion object {
        @JvmStatic
        fun of(path: String, entryName: String) = ZipModel(path, entryName)
    }


    override fun equals(other: Any?): Boolean {

        return when {
            other is ZipModel -> path == other.path && entryName == other.entryName
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Mixes both fields, so models that are equal under equals also get equal hashes.
        return path.hashCode() * 31 + entryName.hashCode()
    }

    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 91) + path + StringDecoder.decode(byteArrayOf(), 124) + entryName
    }

}
