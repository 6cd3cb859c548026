/*
 * Shared header store: create() always returns the same lazily built instance, so headers and the
 * listener set by one caller are seen by every other caller.
 */
package app.log.transport

import androidx.collection.ArrayMap
import app.codec.toDecrypt

// 请求头构建器：收集、替换并输出 Header 集合。
class HeaderBuilder private constructor() {

    companion object {

        @JvmField
        val TAG = byteArrayOf().toDecrypt(233)

        /**
         * by lazy synchronizes the first creation by default, so concurrent first calls to
         * create() still get one object.
         */
        private val instance by lazy { HeaderBuilder() }

        @JvmStatic
        fun create(): HeaderBuilder = instance

    }

    // 监听
    private var listener: ExtraInfoProvider? = null

    // 请求头集合
    private val headers: MutableMap<String, String> = ArrayMap()

    fun getListener() = listener

    fun getHeaders(): Map<String, String> = headers

    fun setListener(listener: ExtraInfoProvider) {
        this.listener = listener
    }

    /**
     * Clears first so keys missing from map are dropped; putHeaders instead merges, overwriting
     * only duplicate keys.
     */
    fun replaceHeaders(map: Map<String, String>) = apply {
        headers.clear()
        headers.putAll(map)
    }

    fun putHeaders(map: Map<String, String>) = apply {
        headers.putAll(map)
    }

    fun addHeader(key: String, value: String) = apply {
        headers[key] = value
    }

}
