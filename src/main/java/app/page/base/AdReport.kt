/*
 * Holds one ad entry's fixed display data plus mutable view state, an optional click listener, a
 * child-view renderer and a lazily created extras map. Only constructor properties take part in
 * the data-class equals, hashCode and copy. Everything declared in the body is ignored by
 * comparisons and is not carried over by copy.
 */
package app.page.base

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.codec.decodeAndDecrypt
import app.info.AdRenderer
import com.text.codec.decoder.StringDecoder

/**
 * 数据模型。
 * 附带可变的状态、点击监听器与扩展信息。
 *
 */
data class AdReport(
    val columnCount: Int,
    val title: String,
    val subtitle: String,
    val anchorView: View,
    val position: Int,
    val tags: List<String>?,
    val linkUrl: String,
    val label: String,
    val thumbnail: Bitmap?,
) {
    // 记录数据
    var state: Int = 0
    var selectedIndex: Int = 0
    var caption: String = ""
    var width: Int = 0
    var height: Int = 0

    var clickListener: View.OnClickListener? = null
    var childViewsProvider: AdRenderer<ViewGroup, List<View>>? = null
    /**
     * Stays null until the first putExtra, so entries without extras allocate no map.
     */
    private var extras: MutableMap<String, Any>? = null

    /**
     * 将额外的扩展信息放入Map中。
     *
     * @param key 自定义的键。
     * @param value 要存储的值。
     */
    fun putExtra(key: String, value: Any) {
        if (extras == null) {
            extras = HashMap<String, Any>()
        }
        // A repeated key overwrites the earlier value.
        extras!!.put(key, value)
    }

    /**
     * 从Map中获取额外的扩展信息。
     *
     * @param key 要查找的键。
     * @return 存储的值，如果不存在则为null。
     */
    fun getExtra(key: String): Any? {
        // Returns null both before any putExtra and for an absent key, so the two cases look the
        // same to callers.
        return if (extras == null) null else extras!!.get(key)
    }

    /**
     * Decoded string constants for static access.
     */
    companion object {
        @JvmField
        val KEY_ALPHA: String = decodeAndDecrypt(byteArrayOf(), 131)

        @JvmField
        val KEY_BETA: String = decodeAndDecrypt(byteArrayOf(), 197)

        @JvmField
        val KEY_GAMMA: String = decodeAndDecrypt(byteArrayOf(), 48)

        @JvmField
        val KEY_DELTA: String = StringDecoder.decode(byteArrayOf(), 48)

        @JvmField
        val KEY_EPSILON: String = decodeAndDecrypt(byteArrayOf(), 181)

        @JvmField
        val KEY_ZETA: String = decodeAndDecrypt(byteArrayOf(), 59)

        @JvmField
        val KEY_ETA: String = decodeAndDecrypt(byteArrayOf(), 162)

        @JvmField
        val KEY_THETA: String = StringDecoder.decode(byteArrayOf(), 158)

        @JvmField
        val KEY_IOTA: String = decodeAndDecrypt(byteArrayOf(), 88)

        // Type constants
        const val TYPE_IMAGE: Int = 1
        const val TYPE_TEXT: Int = 2
        const val TYPE_BANNER: Int = 4
        /**
         * The codes are not in declaration order: video is 3 and banner is 4.
         */
        const val TYPE_VIDEO: Int = 3
    }
}
