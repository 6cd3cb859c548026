/*
 * Runs three setup calls in order and emits a single true only after all three have returned.
 */
package app.ads.loader

import app.bootstrap.AppBootstrap
import app.consent.flow.PermissionHelper
import app.session.bridge.SessionBridge
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.FlowEmitCoroutine() {
    PermissionHelper.applyTimeoutConfig()
    SessionBridge.getInstance.restart()
    AppBootstrap.runPendingInit()
    emit(true)
}
