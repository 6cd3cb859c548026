/*
 * Wraps one AdConfig2 and reads its text fields so that each getter returns an empty string in
 * place of null; toString joins the fields as labelled values ending in ')'.
 */
package app.ads.config

import app.support.crypto.strings.impl.StringCipher
import com.shared.strings.codec.StringDecoder

class AdConfigAccessor(private val config: AdConfig2) {
    /**
     * Gson writes fields reflectively, so a JSON null can reach these non-null properties, and the
     * elvis fallback turns that null into an empty string.
     */
    fun getAppIdOrEmpty(): String = config.appId ?: ""
    fun getCodeOrEmpty(): String = config.code ?: ""
    fun getAppKeyOrEmpty(): String = config.appKey ?: ""
    fun getListMsgOrEmpty(): String = config.listMsg ?: ""
    fun getPrimaryTagOrEmpty(): String = config.primaryTag ?: ""
    fun getSecondaryTagOrEmpty(): String = config.secondaryTag ?: ""
    fun getVideoBackOrEmpty(): String = config.videoBack ?: ""
    fun getVideoBaseOrEmpty(): String = config.videoBase ?: ""
    fun getRelatedMsgOrEmpty(): String = config.relatedMsg ?: ""
    /**
     * Returns the wrapped instance itself, so changes made through it show up in later getter
     * calls.
     */
    fun getConfig(): AdConfig2 = config

    override fun toString(): String {
        return (StringCipher.decode(byteArrayOf(), 226) + this.getAppIdOrEmpty()) + StringCipher.decode(byteArrayOf(), 163) + this.getCodeOrEmpty() + StringDecoder.decode(byteArrayOf(), 35) + this.getAppKeyOrEmpty() + StringCipher.decode(byteArrayOf(), 155) + this.getListMsgOrEmpty() + StringDecoder.decode(byteArrayOf(), 224) + this.getPrimaryTagOrEmpty() + StringDecoder.decode(byteArrayOf(), 76) + this.getSecondaryTagOrEmpty() + StringDecoder.decode(byteArrayOf(), 201) + this.getVideoBackOrEmpty() + StringDecoder.decode(byteArrayOf(), 147) + this.getVideoBaseOrEmpty() + StringCipher.decode(byteArrayOf(), 185) + this.getRelatedMsgOrEmpty() + ")"
    }
}
