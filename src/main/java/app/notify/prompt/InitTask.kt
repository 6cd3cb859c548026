package app.notify.prompt

import app.ads.loader.LiveStateFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Waits for the app's start-up state, the gate [LiveStateFactory] describes, and reports its first value. */
class InitTask : NotificationStateBase() {

    private val state by lazy { LiveStateFactory() }

    override fun getPromptKey(): String = state.tag

    override fun getIntervalMillis(): Long = state.timeoutMs

    override suspend fun checkEnabled(): Result<Boolean> = Result.success(state.flow.filterNotNull().first())
}
