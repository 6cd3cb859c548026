package app.log.core

import app.codec.builder.strings.BuilderStringDecryptor
import app.codec.cipher.keyed.bytes.StringDecryptor
import app.crypto.support.ProcessUtils
import app.info.stub.LazyHolder
import com.text.codec.runtime.StringDecoder
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 统一日志入口门面：懒加载单例，通过 [getInstance] 获取。
 *
 * 由 [createValue] 创建 [AndroidLogger] 作为实际输出目标 [value]，
 * [log] 委托给 [value]，并在 tag 前加上 [prefix]。
 */
class Logger2 : LazyHolder<LogSink>(), LogSink {

    /** 日志开关标记，默认 false */
    var enabled: Boolean = false

    companion object LoggerHolder {
        // 懒加载，仅在首次使用时创建
        private val instance: Lazy<Logger2> = lazy { Logger2() }
        @JvmField
        val TAG = StringDecryptor.decodeAndDecrypt(byteArrayOf(), 188)
        @JvmStatic
        fun getInstance(): Logger2 {
            return instance.value
        }
    }
    /**
     * 输出前缀，默认值为解码得到的字符串。
     * 设置时若当前进程的后缀非空，则在新值后追加解密串与该后缀。
     */
    var prefix: String = StringDecoder.decode(byteArrayOf(), 119)
        set(value) {
            field = value.let { str ->
                ProcessUtils.getCurrentProcessName()
                    .let { ProcessUtils.getProcessSuffix(it) }
                    .takeIf { s -> !s.isNullOrEmpty() }
                    ?.let { p ->
                        BuilderStringDecryptor.appendDecrypted(
                            byteArrayOf(), 231, BuilderStringDecryptor.builderOf(str), p
                        )
                    } ?: value
            }
        }

    /** 在 tag 前加上 [prefix] 与解密串，供 [log] 写日志时使用 */
    private fun withPrefix(tag: String): String =
        BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 227, StringBuilder().append(prefix), tag)

    fun isEnabled(): Boolean = enabled

    /** Replaces the sink the lines are written to. */
    fun setLogSink(sink: LogSink) {
        value = sink
    }

    override fun createValue(): LogSink {
        return AndroidLogger()
     }

    /**
     * 创建一个以 [initialTag] 为初始 tag 的 Store 实现。
     * 每次调用都返回独立实例。
     */
    fun createStore(initialTag: String): Logger3 {
        return ScopedStore(initialTag)
    }

    override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        value.log(priority, withPrefix(tag), message, throwable)
    }

    /**
     * 仅持有当前 tag 的 Logger3 实现。
     */
    private class ScopedStore(initialTag: String) : Logger3() {
        private var currentTag: String = initialTag

        override var tag: String
            get() = currentTag
            set(tag) {
                currentTag = tag
            }
    }
}
