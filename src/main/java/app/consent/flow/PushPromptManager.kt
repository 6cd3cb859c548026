/*
 * Coordinates a one-shot prompt flow that ends either on the first message from the shared message
 * bus or after a network-dependent timeout, and then reports back to a caller-supplied callback. A
 * caller gets the single instance and calls requestPrompt with an activity, which stores the
 * callback, subscribes to the bus and starts a delayed coroutine. Both paths converge on
 * finishPrompt, which logs, records the current time through Settings2, answers the callback, and
 * cancels the pending timeout.
 */
package app.consent.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.auth.model.ApiResponse
import app.codec.StringDecoder
import app.codec.builder.BuilderStringDecryptor
import app.core.AppHolder
import app.log.LogHelper
import app.data.repo.DataRepository
import app.info.ResultCallback
import app.pkginfo.NetworkUtils
import app.settings2.Settings2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushPromptManager private constructor() {

    companion object {
        private val _logTag =
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                55,
            )
        /**
         * Created lazily on the first fetchInstance call, so one manager is shared per process
         * along with its callback and job fields.
         */
        private val instance: PushPromptManager by lazy { PushPromptManager() }

        fun fetchInstance(): PushPromptManager {
            return instance
        }

        /**
         * Runs for every bus emission. The callback is cleared on the first finish, so only that
         * first call reaches the caller. Later emissions still log and rewrite the timestamp.
         */
        private fun handleStateChange(
            manager: PushPromptManager,
            response: ApiResponse<*>,
        ) {
            LogHelper.instance.logInfo(
                com.strings.codec.runtime.StringDecoder.decode(
                    byteArrayOf(),
                    162,
                ),
                com.strings.codec.runtime.StringDecoder.decode(
                    byteArrayOf(),
                    84,
                ) + response.dataOrNull,
            )
            manager.finishPrompt(
                    StringDecoder.decodeAndDecrypt(
                        byteArrayOf(),
                        0x64,
                    ),
                    )
        }
    }

    /**
     * Set by requestPrompt, then answered and cleared by finishPrompt.
     */
    private var resultCallback: ResultCallback<Boolean>? = null
    /**
     * The timeout coroutine from the latest requestPrompt call. finishPrompt cancels it so a
     * message-driven finish is not followed by a timeout finish.
     */
    private var pendingJob: Job? = null

    /**
     * When offline this returns 0, so the timeout finish runs as soon as the coroutine resumes.
     * When online it waits 5000 ms for a bus message first.
     */
    fun getDelayMillis(): Long =
        if (!NetworkUtils.isNetworkAvailable(AppHolder.application)) 0L else 5000L

    fun requestPrompt(
        activity: FragmentActivity,
        resultCallback: ResultCallback<Boolean>,
    ) {
        // A second call before finishing replaces the earlier callback, so only the latest one is
        // answered.
        this.resultCallback = resultCallback
        // The observer is tied to the activity's lifecycle and is removed when the activity is
        // destroyed. It is not removed by finishPrompt.
        DataRepository.MessageBus
            .getInstance()
            .messages()
            .observe(activity) {
                handleStateChange(this, it)
            }
        // Launched in the activity's lifecycleScope, so destroying the activity cancels the
        // timeout and no timeout finish happens.
        pendingJob =
            activity.lifecycleScope.launch {
                getDelayMillis().let { millis ->
                    LogHelper.instance.logInfo(
                        StringDecoder.decodeAndDecrypt(
                            byteArrayOf(),
                            0xF7,
                        ),
                        StringDecoder.decodeAndDecrypt(
                            byteArrayOf(),
                            0x21,
                        ) + millis,
                    )
                    delay(millis)
                    finishPrompt(
                        StringDecoder.decodeAndDecrypt(
                            byteArrayOf(),
                            0x43,
                        ),
                        true,
                    )
                }
            }
    }

    private fun finishPrompt(
        from: String,
        timeout: Boolean = false,
    ): Boolean {
        val tag =
            StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                0xC3,
            )
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecoded(
            byteArrayOf(),
            35,
            builder,
            from,
        )
        LogHelper.instance.logInfo(
            tag,
            builder.append(
                com.strings.codec.runtime.StringDecoder.decode(
                    byteArrayOf(),
                    0x8D,
                ),
            ).append(timeout).toString(),
        )
        Settings2.readCounter().writeTimestampFive(
            System.currentTimeMillis()
        )
        // The callback always receives true, whether the finish came from a message or a timeout.
        resultCallback?.accept(true)
        resultCallback = null
        // When reached from the timeout coroutine itself, this cancels a job that is already
        // completing.
        pendingJob?.cancel()
        pendingJob = null
        return true
    }
}
