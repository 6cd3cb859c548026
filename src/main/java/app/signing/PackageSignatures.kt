/*
 * Computes hex digests of an installed package's signing certificates using one of three algorithm
 * names, and keeps the resulting lists in a map held by the object. Each public getter passes its
 * fixed algorithm to getSignatureDigests. That method reads the signatures through PackageManager,
 * digests each one with digestSignature and returns the list. The getter keeps only the first
 * entry, or returns an empty string when nothing came back.
 */
package app.signing

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import app.codec.decodeAndDecrypt
import com.app.text.decoder.StringDecoder
import java.security.MessageDigest
import java.util.Locale

object PackageSignatures {

    /**
     * These are the names passed to MessageDigest.getInstance; getSignatureDigests compares its
     * algorithm argument against all three to choose which one to use.
     */
    val firstAlgorithm: String = StringDecoder.decode(byteArrayOf(), 122)
    val secondAlgorithm: String = decodeAndDecrypt(byteArrayOf(), 226)
    val thirdAlgorithm: String = StringDecoder.decode(byteArrayOf(), 187)

    /**
     * Shared by every call and never cleared, so stored lists last as long as this object.
     */
    private val signatureCache = HashMap<String, ArrayList<String>>()

    // Uppercase hex of each digest byte, joined by a separator
    private fun digestSignature(signature: Signature, algorithmName: String): String {
        val signatureByteArray = signature.toByteArray()
        // This value is returned unchanged if getInstance or the digest throws.
        var result = StringDecoder.decode(byteArrayOf(), 145)
        try {
            val digest = MessageDigest.getInstance(algorithmName)
            if (digest != null) {
                val resultDigest = digest.digest(signatureByteArray)
                val sb = StringBuilder()
                for (aByte in resultDigest) {
                    // Masking with 0xFF removes sign extension, and OR-ing 0x100 forces three hex
                    // digits so substring(1, 3) keeps any leading zero: byte 0x0A becomes 0x10A,
                    // then "10a", then "0A"; byte -1 becomes 0x1FF, then "FF".
                    sb.append(
                        Integer.toHexString(
                            aByte.toInt() and 0xFF or 0x100
                        )
                        .substring(1, 3).uppercase(Locale.getDefault())
                    ).append(decodeAndDecrypt(byteArrayOf(), 247))
                }
                // Removes the last character, which was appended after the final byte.
                result = sb.substring(0, sb.length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Uses the same digest and masking as digestSignature but gives lowercase hex with no
     * separator, so bytes 0x0A and 0xFF give "0aff".
     */
    private fun digestSignatureHex(signature: Signature, algorithmName: String): String {
        val signatureByteArray = signature.toByteArray()
        var stringBuilder = StringDecoder.decode(byteArrayOf(), 155)
        try {
            val digest = MessageDigest.getInstance(algorithmName)
            if(digest != null) {

                val resultDigest = digest.digest(signatureByteArray)
                val sb = StringBuilder()

                for (aByte in resultDigest) {
                    sb.append(
                        Integer.toHexString(aByte.toInt() and 0xFF or 0x100)
                            .substring(1, 3)
                    )
                }

            stringBuilder = sb.toString()


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuilder
    }

    private fun getPackageSignatures(context: Context, packageName: String): Array<Signature>? {
        return try {
            // Any failure here, including an unknown package name, is logged and returns null
            // instead of throwing.
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            packageInfo.signatures
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getThirdSignature(context: Context, packageName: String): String {
        val signatureDigests = getSignatureDigests(context, packageName, thirdAlgorithm)
        // Only the first certificate's digest is returned; any later signers in the list are not
        // used here.
        return if (signatureDigests.isNullOrEmpty()) "" else signatureDigests[0]
    }

    fun getSecondSignature(context: Context, packageName: String): String {
        val signatureDigests = getSignatureDigests(context, packageName, secondAlgorithm)
        return if (signatureDigests.isNullOrEmpty()) "" else signatureDigests[0]
    }

    fun getFirstSignature(context: Context, packageName: String): String {
        val signatureDigests = getSignatureDigests(context, packageName, firstAlgorithm)
        return if (signatureDigests.isNullOrEmpty()) "" else signatureDigests[0]
    }

    fun getSignatureDigests(context: Context?, packageName: String, algorithm: String?): ArrayList<String>? {
        // A null context or algorithm returns null, which the getters turn into an empty string.
        if (context == null || algorithm == null) return null
        // Looked up by package name, but stored by algorithm
        return if (signatureCache[packageName] != null) {
            signatureCache[packageName]
        } else {
            val signature = ArrayList<String>()
            try {
                val signatures = getPackageSignatures(context, packageName)
                if(signatures != null) {
                    for (packageSignature in signatures) {
                        // This default stays in place when the algorithm matches none of the three
                        // names, so the list still holds one entry per signature.
                        var ll: String = StringDecoder.decode(byteArrayOf(), 230)

                        if(firstAlgorithm == algorithm) {
                             ll = digestSignature(
                                packageSignature,
                                firstAlgorithm
                            )
                        }else if(secondAlgorithm == algorithm) {
                            ll = digestSignature(
                                packageSignature,
                                secondAlgorithm
                            )
                        }else if(thirdAlgorithm == algorithm) {
                             ll = digestSignature(
                                packageSignature,
                                thirdAlgorithm
                            )
                        }
                        signature.add(ll)
                    }
                    }
            } catch (e: Exception) {
                // If a later signature fails, the digests already added stay in the list.
                e.printStackTrace()
            }
            // The list is stored and returned even when it is empty or only partly filled.
            signatureCache[algorithm] = signature
            signature
        }
    }
}
