/*
 * Builds a LoadState from the push-prompt manager's delay, with its flag false and the bootstrap
 * state LiveData exposed as a Flow of its values.
 */
package app.ads.loader

import androidx.lifecycle.asFlow
import app.bootstrap.AppBootstrap
import app.consent.flow.PushPromptManager
import com.strings.codec.core.StringDecoder

internal object LiveStateFactory : Function0<LoadState> {
    override fun invoke(): LoadState {
        val delay = PushPromptManager.fetchInstance().getDelayMillis()
        val stateLiveData = AppBootstrap.stateLiveData
        return LoadState(StringDecoder.decode(byteArrayOf(), 86), delay, false, stateLiveData.asFlow())
    }
}
