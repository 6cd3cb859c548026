package app.storage.memory

import app.log.core.Logger3
import com.text.codec.runtime.StringDecoder

/**
 * 内存态 Store，持有可变的当前 tag（仅进程存活期间有效）。
 * 默认 tag 为解码得到的字符串，调用 setTag 后仅在本进程内生效。
 */
object MemoryStore : Logger3() {

    private var value: String = StringDecoder.decode(byteArrayOf(), 96)

    override var tag: String
        get() = value
        set(tag) {
            value = tag
        }
}
