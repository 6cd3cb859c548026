/*
 * Builds signed parameter strings from key–value pairs. Each signing method sorts the caller's
 * list in place, joins the non-empty pairs as key=value, appends a suffix and the configured
 * platform, and takes the MD5 hex digest of that material. sign and signWithFlag then add pairs to
 * the same list and return the re-joined set Base64Url-encoded. md5Sign returns only the digest.
 * baseParams and fullParams supply standard pairs read from the config provider.
 */
package app.core.runtime.bootstrap.signing

import app.bootstrap.AppBootstrap
import app.util.codec.cipher.strings.decodeAndDecrypt
import com.obfuscator.runtime.strings.StringDecoder
import okio.ByteString.Companion.encodeUtf8

object ParamSigner {

    // Orders pairs by key, with nulls last.
    private val PAIR_ORDER = Comparator<Pair<String, String>?> { left, right ->
        when {
            left == null && right == null -> 0
            left == null -> 1
            right == null -> -1
            else -> left.first.compareTo(right.first)
        }
    }

    /**
     * Each side is written as is, with no escaping, so a key or value containing "=" or the
     * separator passes straight into the material.
     */
    private object PairFormatter : (Pair<String, String>) -> CharSequence {
        override fun invoke(pair: Pair<String, String>): CharSequence {
            return "${pair.first}=${pair.second}"
        }
    }

    /**
     * A pair with an empty key or an empty value is left out of both the hash material and the
     * payload, so an empty config field drops its key entirely.
     */
    private object NonEmptyPairFilter : (Pair<String, String>) -> Boolean {
        override fun invoke(pair: Pair<String, String>): Boolean {
            return pair.first.isNotEmpty() && pair.second.isNotEmpty()
        }
    }

    /**
     * The joined string depends on list order, which is why every signing method sorts before
     * joining.
     */
    private fun joinPairs(list: List<Pair<String, String>>): String {
        return list.asSequence()
            .filter(NonEmptyPairFilter)
            .joinToString(
                separator = StringDecoder.decode(byteArrayOf(), 105),
                transform = PairFormatter
            )
    }

    // Sorts the params, appends an MD5 signature over them and returns the whole set Base64Url-encoded.
    fun sign(params: MutableList<Pair<String, String>>): String {
        // Sorting mutates the caller's list, and String.compareTo orders by character code, so "B"
        // comes before "a"; pairs with equal keys keep their relative order.
        params.sortWith(PAIR_ORDER)
        val material = joinPairs(params) +
                StringDecoder.decode(byteArrayOf(), 189) +
                AppBootstrap.getConfigProvider().platform
        val md5 = material.encodeUtf8().md5().hex()
        // The digest pair is added after hashing, so it is not part of its own material; it lands
        // at the end of the list, which grows by one on each call.
        params.add(decodeAndDecrypt(byteArrayOf(), 234) to md5)
        val payload = joinPairs(params)
        return payload.encodeUtf8().base64Url()
    }

    /**
     * The material differs from sign's only in the suffix, and the result is the 32-character
     * lowercase hex digest; the list is left sorted but otherwise unchanged.
     */
    fun md5Sign(params: MutableList<Pair<String, String>>): String {
        params.sortWith(PAIR_ORDER)
        val material = joinPairs(params) +
                StringDecoder.decode(byteArrayOf(), 226) +
                AppBootstrap.getConfigProvider().platform
        return material.encodeUtf8().md5().hex()
    }

    fun signWithFlag(trusted: Boolean, params: MutableList<Pair<String, String>>): String {
        params.sortWith(PAIR_ORDER)
        val material = joinPairs(params) +
                StringDecoder.decode(byteArrayOf(), 184) +
                AppBootstrap.getConfigProvider().platform
        val md5 = material.encodeUtf8().md5().hex()
        params.add(decodeAndDecrypt(byteArrayOf(), 191) to md5)
        // The flag pair is added after hashing, so its value is not covered by the digest; trusted
        // only picks which of two fixed values is sent.
        params.add(StringDecoder.decode(byteArrayOf(), 183) to if (trusted) StringDecoder.decode(byteArrayOf(), 122) else decodeAndDecrypt(byteArrayOf(), 163))
        val payload = joinPairs(params)
        return payload.encodeUtf8().base64Url()
    }

    fun baseParams(): List<Pair<String, String>> {
        val cfg = AppBootstrap.getConfigProvider()
        return arrayListOf(
            StringDecoder.decode(byteArrayOf(), 26) to cfg.appId,
            StringDecoder.decode(byteArrayOf(), 90) to cfg.appVersion,
            decodeAndDecrypt(byteArrayOf(), 75) to StringDecoder.decode(byteArrayOf(), 245),
            decodeAndDecrypt(byteArrayOf(), 124) to cfg.channel
        )
    }

    /**
     * The eleven pairs are returned in no particular order, since the signing methods sort them
     * anyway.
     */
    fun fullParams(): List<Pair<String, String>> {
        val cfg = AppBootstrap.getConfigProvider()
        return arrayListOf(
            StringDecoder.decode(byteArrayOf(), 252) to cfg.manufacturer,
            decodeAndDecrypt(byteArrayOf(), 87) to cfg.buildType,
            StringDecoder.decode(byteArrayOf(), 51) to cfg.appId,
            StringDecoder.decode(byteArrayOf(), 91) to cfg.appVersion,
            decodeAndDecrypt(byteArrayOf(), 182) to decodeAndDecrypt(byteArrayOf(), 229),
            decodeAndDecrypt(byteArrayOf(), 19) to System.currentTimeMillis().toString(),
            decodeAndDecrypt(byteArrayOf(), 106) to cfg.channel,
            StringDecoder.decode(byteArrayOf(), 21) to cfg.deviceId,
            StringDecoder.decode(byteArrayOf(), 67) to cfg.oaid,
            decodeAndDecrypt(byteArrayOf(), 204) to cfg.userId,
            decodeAndDecrypt(byteArrayOf(), 108) to cfg.source
        )
    }
}
