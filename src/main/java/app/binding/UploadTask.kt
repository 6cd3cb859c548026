/*
 * Binds one DownloadTask2 request and one FilterItem to a single CallbackAdSession and passes that
 * session's results on to resultConsumer. connect refuses with false when the session has no
 * callback, when ownerHolder has no delegate, or when the delegate does not match this task's
 * toString(). When all checks pass, it asks the callback whether the request can be shown. Session
 * events come back through the renderer into updateState, and onStart shows the session.
 */
package app.binding

import app.info.AdRenderer
import app.info.ResultCallback
import app.log.core.Logger3
import app.log.config.ConfigStore
import app.page.base.Tagged
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import ads.session.AdSession
import ads.session.CallbackAdSession
import app.log.events.AdEvent

/**
 * 针对单个 [config] 的任务。
 * [request] 传给会话，[config] 和 [resultConsumer] 在构造时固定。
 * [close] 时同时关闭会话。
 */
class UploadTask(
    private val request: DownloadTask2,
    private val config: FilterItem,
    private val resultConsumer: ResultCallback<Tagged<DownloadTask2>>
) : LifecycleSession(request.owner) {

    /**
     * Built from a fixed string, then config.name, then "]". Every log line from this task uses
     * it.
     */
    private val tag: String = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 225) + config.name + "]"

    /**
     * Lazy, so one session is created on first use and reused by connect, onStart and close. Its
     * renderer sends each event back into this task's updateState.
     */
    private val workerLazy by lazy {
        CallbackAdSession(request, config, object : AdRenderer<AdEvent, String> {
            override fun accept(resources: AdEvent, window: String) {
                updateState(resources, window)
            }
        })
    }

    override fun connect(): Boolean {
        Logger3.log(ConfigStore, tag, O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 227))

        // A null callback stops connect here with false, before the delegate or tag is checked.
        val session = createConnection().getCallback()
            ?: run {
                Logger3.log(ConfigStore, tag, com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 38))
                return false
            }

        val task = ownerHolder.delegate ?: run {
            Logger3.log(ConfigStore, tag, com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 48))
            return false
        }

        // The delegate must match this task's own toString(), so a delegate that belongs to
        // another task is refused.
        if (!task.matchesTag(toString())) {
            Logger3.log(ConfigStore, tag, O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 19))
            return false
        }

        // 判断是否已使用
        if (createConnection().isResumed) throw Exception(com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 212))

        // 返回最终结果
        return session.canShow(request, ownerHolder, createConnection())
    }

    /**
     * The base class is updated first. A result reaches resultConsumer only when predicate() is
     * non-null, and it is wrapped with the request and the window.
     */
    override fun updateState(resources: AdEvent, window: String) {
        super.updateState(resources, window)

        val state = resources.predicate()
        if (state != null) {
            // 用 Tagged 包装结果后回调
            resultConsumer.accept(Tagged(request, state, window))
        }
    }

    override fun createConnection(): AdSession = workerLazy

    override fun onStart() {
        Logger3.log(ConfigStore, tag, O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 205))
        createConnection().show()
    }

    /**
     * The base session is closed before the ad session.
     */
    override fun close() {
        super.close()
        createConnection().close()
    }
}
