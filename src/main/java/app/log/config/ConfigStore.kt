package app.log.config

import app.codec.toDecrypt
import app.log.core.Logger3

// 标签缓存：保存并返回当前标签
object ConfigStore : Logger3() {

    private var value = byteArrayOf().toDecrypt(170)
    override fun setTag(tag: String) {
        this.value = tag
    }

    override fun getTag(): String = value

}
