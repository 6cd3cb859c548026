/*
 * Each of the five EventSink calls is forwarded to delegate(), whose value LazyHolder obtains from
 * createValue, here a new DefaultLogger.
 */
package app.log.transport

import app.codec.toDecrypt
import app.info.stub.LazyHolder

// 事件入口：单例，将调用转发给懒加载的 DefaultLogger。
class RemoteLogger : LazyHolder<EventSink>(), EventSink {

    companion object {

        @JvmField
        val TAG = byteArrayOf().toDecrypt(158)

        /**
         * instance always returns this one lazily created object, though the public constructor
         * still allows others.
         */
        private val instanceLazy by lazy { RemoteLogger() }

        @JvmStatic
        val instance: RemoteLogger
            get() = instanceLazy

    }

    /**
     * Returning another EventSink here changes where all five forwarded calls go.
     */
    override fun createValue(): EventSink = DefaultLogger()

    override fun logInfo(stringId: Int) {
        delegate().logInfo(stringId)
    }

    override fun logWarning(stringId: Int) {
        delegate().logWarning(stringId)
    }

    override fun logError(stringId: Int) {
        delegate().logError(stringId)
    }

    override fun send(event: String, params: Map<String, String>) {
        delegate().send(event, params)
    }

    override fun send(event: String) {
        delegate().send(event)
    }

}
