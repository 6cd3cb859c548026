package app.notify.prompt

import app.ads.loader.FlowStateFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Runs the consent flow's start step, the gate [FlowStateFactory] describes (timeout config, session restart, pending init). */
class FlowCheckTask : NotificationStateBase() {

    private val state by lazy { FlowStateFactory() }

    override fun getPromptKey(): String = state.tag

    override fun getIntervalMillis(): Long = state.timeoutMs

    override suspend fun checkEnabled(): Result<Boolean> = Result.success(state.flow.filterNotNull().first())
}
