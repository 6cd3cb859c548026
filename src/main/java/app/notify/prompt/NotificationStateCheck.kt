package app.notify.prompt

import androidx.lifecycle.asFlow
import app.consent.flow.PushPromptManager
import app.data.repo.DataRepository
import com.text.codec.decoder.StringDecoder
import kotlinx.coroutines.flow.first

class NotificationStateCheck : NotificationStateBase() {

    override fun getPromptKey(): String = StringDecoder.decode(byteArrayOf(106, 86, -90, 16, -39, 82, -37, 55, -43, 92, -83, 121, -56, 72, -26, 87, -28, 94, -72, 110), 20)

    override fun getIntervalMillis(): Long {
        val lazyRepr = PushPromptManager.fetchInstance()
        return lazyRepr.getDelayMillis()
    }

    // Waits for the first event on the bus, then reports success.
    override suspend fun checkEnabled(): Result<Boolean> {
        val bus = DataRepository.MessageBus.getInstance()
        val events = bus.messages()
        val flow = events.asFlow()
        flow.first()
        return Result.success(true)
    }
}
