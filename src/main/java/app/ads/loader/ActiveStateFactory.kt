/*
 * Builds a LoadState from the push-prompt manager's delay, with its flag false and its flow taken
 * from the repository's LiveData converted by asFlow.
 */
package app.ads.loader

import androidx.lifecycle.asFlow
import app.consent.flow.PushPromptManager
import app.data.repo.DataRepository
import com.strings.codec.core.StringDecoder

internal object ActiveStateFactory : Function0<LoadState> {
    override fun invoke(): LoadState {
        val delay = PushPromptManager.fetchInstance().getDelayMillis()
        return LoadState(StringDecoder.decode(byteArrayOf(), 165), delay, false, DataRepository.getInstance.flow.asFlow())
    }
}
