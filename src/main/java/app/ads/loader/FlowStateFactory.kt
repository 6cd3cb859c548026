/*
 * Builds a LoadState timed by the session manager's remaining delay, with its flag false and a
 * cold flow that reruns the setup-and-emit sequence on each collection.
 */
package app.ads.loader

import app.consent.flow.AdLoadController as SessionTimingManager
import com.strings.codec.core.StringDecoder
import kotlinx.coroutines.flow.flow

internal object FlowStateFactory : Function0<LoadState> {
    override fun invoke(): LoadState {
        val poppingObs = SessionTimingManager.instance.getRemainingDelay()
        return LoadState(
            StringDecoder.decode(byteArrayOf(), 203), poppingObs, false, flow {
                FlowEmitCoroutine()
            }
        )
    }
}
