package observer

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 跳过首次回调的观察者
 *
 * 忽略第一次收到的数据,之后的数据才转交给实际的观察者
 *
 * @param T 观察数据的类型
 * @param observer 实际的观察者
 */
class OnceObserver<T>(private val observer: Observer<T>) : Observer<T> {

    /**
     * 为 true 表示首次回调还未到来,该次回调将被忽略
     */
    private val isPending = AtomicBoolean(true)

    /**
     * 当数据变化时调用
     *
     * 第一次调用时不传递消息,之后的调用都传递给真正的观察者
     *
     * @param value 变化的数据
     */
    override fun onChanged(value: T) {
        if (!isPending.getAndSet(false)) {
            observer.onChanged(value)
        }
    }
}
