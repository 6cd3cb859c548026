/*
 * Keeps one mutable tag for this Logger3 object: the tag property reads and replaces the private
 * value field.
 */
package app.log.config

import app.codec.toDecrypt
import app.log.core.Logger3

// 标签缓存：保存并返回当前标签
object ConfigStore : Logger3() {
    /** Callers reach the object as `ConfigStore.instance`. */
    val instance: ConfigStore get() = this


    private var value = byteArrayOf().toDecrypt(170)
    override var tag: String
        get() = value
        set(tag) {
            this.value = tag
        }

}
