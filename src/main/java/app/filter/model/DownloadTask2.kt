/*
 * Holds the settings for one task, keyed by tag, with lifecycle owner, renderer, timeout and
 * priority given at construction. Size, views, price, report model, source name and an extras map
 * are filled in afterwards through mutable fields.
 */
package app.filter.model

import androidx.lifecycle.LifecycleOwner
import app.codec.decodeAndDecrypt
import app.page.base.AdReport
import ads.view.render.AdView
import com.guard.text.codec.StringDecoder
import app.codec.builder.BuilderStringDecryptor

data class DownloadTask2(
    val tag: String,
    var owner: LifecycleOwner? = null,
    var renderer: AdView? = null,
    var timeout: Long = 0,
    var priority: Int = 0
) {
    /**
     * These body properties sit outside the primary constructor, so the generated equals, hashCode
     * and copy ignore them and a copy starts with their defaults.
     */
    var width: Int = 0
    var height: Int = 0
    var adView: AdView? = null
    var extras: HashMap<String, String>? = null
    var price: Int = 0
    var drawRender: AdView? = null
    var model: AdReport? = null
    var modelRender: AdView? = null
    var sourceName: String = ""

    /**
     * Creates the extras map on first use, then writes first and second under the keys from two
     * fixed decode calls.
     */
    fun putPair(first: String, second: String) {
        if (extras == null) {
            extras = HashMap()
        }
        extras?.put(StringDecoder.decode(byteArrayOf(), 121), first)
        extras?.put(StringDecoder.decode(byteArrayOf(), 69), second)
    }

    /**
     * Owner and renderer appear only as true or false for presence, never as the objects. Height
     * and a closing parenthesis go to the builder helper with the assembled text.
     */
    override fun toString(): String {
        // Field labels are kept encoded and decoded at runtime
        return BuilderStringDecryptor.buildAppendingIntAndChar(
            StringBuilder()
                .append(decodeAndDecrypt(byteArrayOf(), 231))
                .append(tag)
                .append(StringDecoder.decode(byteArrayOf(), 100))
                .append(owner != null)
                .append(decodeAndDecrypt(byteArrayOf(), 140))
                .append(renderer != null)
                .append(StringDecoder.decode(byteArrayOf(), 173))
                .append(timeout)
                .append(decodeAndDecrypt(byteArrayOf(), 71))
                .append(priority)
                .append(StringDecoder.decode(byteArrayOf(), 16))
                .append(sourceName)
                .append(decodeAndDecrypt(byteArrayOf(), 5)),
            height,
            ')'
        )
    }
}
