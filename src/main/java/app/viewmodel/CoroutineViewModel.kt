/*
 * Gives view models two launch helpers on viewModelScope, so their jobs are cancelled along with
 * the view model. Both catch any Throwable and print it; launchCatching also passes it to onError.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class CoroutineViewModel : ViewModel() {

    /**
     * 启动一个协程来执行给定的协程函数块。
     *
     * @param block 要在协程中执行的协程函数块。
     * @return Job 包含协程作业状态和控制的对象。
     */
    fun <T> launch(block: suspend () -> T): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 启动一个协程来执行给定的协程函数块，并捕获异常。
     *
     * @param block 要在协程中执行的协程函数块。
     * @param onError 处理异常的函数块，在发生异常时调用。
     * @return Job 包含协程作业状态和控制的对象。
     */
    @Suppress("UNUSED")
    fun <T> launchCatching(
        block: suspend () -> T,
        onError: (Throwable) -> Unit
    ): Job = viewModelScope.launch {
        try {
            block()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // onError runs inside the coroutine, on the dispatcher of viewModelScope, after the
            // stack trace is printed.
            onError(throwable)
        }
    }
}
