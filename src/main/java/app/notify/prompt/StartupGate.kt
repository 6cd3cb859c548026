/*
 * Holds app startup until a timing rule and two prompts are satisfied. checkEnabled waits out
 * whatever is left of a configured delay, measured from startTime, and records an analytics event
 * on the way. It then shows two prompts one after the other and returns only after the second one
 * reports back. checkThenLaunch shows each prompt through PreloadManager on the owner's
 * lifecycleScope, and the prompt's callbacks drive the next step.
 */
package app.notify.prompt

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.service.TabManager
import app.bootstrap.AnalyticsBridge
import app.bootstrap.AppBootstrap
import app.codec.builder.TextBuilder
import app.codec.decodeAndDecrypt
import app.dispatch.stub.DispatchStub
import app.filter.model.DownloadTask2
import app.lifecycle.bridge.PreloadManager
import app.settings.StartupManager
import app.util.log.Logger2
import com.codec.strings.decode.StringDecoder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds the startup flow until the configured delay has passed (unless [skipDelay] is set)
 * and both startup prompts have been handled.
 */
class StartupGate(
    private val skipDelay: Boolean,
    private var startTime: Long,
    activity: FragmentActivity
) : WeakActivityTask<FragmentActivity>(activity) {

    private val tracker get() = Logger2.forTag(StringDecoder.decode(byteArrayOf(), 80))

    override fun getPromptKey(): String = StringDecoder.decode(byteArrayOf(), 221)

    /**
     * Changes the reference time for elapsed; a call made after checkEnabled has computed
     * remaining does not affect that run.
     */
    fun setStartTime(time: Long) {
        startTime = time
    }

    override suspend fun checkEnabled(): Result<Boolean> {
        val activity = requireActivity()
        // A missing or non-integer setting falls back to 10 seconds, so configuredDelay becomes
        // 10000 ms.
        val delaySeconds = StartupManager.instance.encodeString(decodeAndDecrypt(byteArrayOf(), 67)).toIntOrNull() ?: 10
        val configuredDelay = (delaySeconds) * 1000L
        
        tracker.log("${decodeAndDecrypt(byteArrayOf(), 36)}$startTime]")
        
        val elapsed = System.currentTimeMillis() - startTime
        // Example: with a 10000 ms delay and startTime 3000 ms ago, elapsed is 3000 and remaining
        // is 7000. After more than 10 s, remaining is negative and no wait happens.
        val remaining = configuredDelay - elapsed
        
        // A missing extra becomes an empty string, so the event map always gets a value.
        val source = activity.intent.getStringExtra(decodeAndDecrypt(byteArrayOf(), 82)) ?: ""
        
        AnalyticsBridge.trackEvent(decodeAndDecrypt(byteArrayOf(), 4), mapOf(
            StringDecoder.decode(byteArrayOf(), 68) to decodeAndDecrypt(byteArrayOf(), 166),
            decodeAndDecrypt(byteArrayOf(), 68) to source,
            decodeAndDecrypt(byteArrayOf(), 77) to elapsed.toString(),
            decodeAndDecrypt(byteArrayOf(), 220) to remaining.toString()
        ))

        // No wait happens when skipDelay is set or when remaining is zero or less.
        if (!skipDelay && remaining > 0) {
            delay(remaining)
        }

        coroutineScope {
            // Resumes once the second prompt has reported back.
            suspendCancellableCoroutine<Unit> { continuation ->
                val anchor = if (AppBootstrap.isFirstRun()) decodeAndDecrypt(byteArrayOf(), 155) else StringDecoder.decode(byteArrayOf(), 89)
                
                // The second prompt starts only from the first prompt's callback, so the two
                // always run in order. The first key depends on skipDelay and on whether this is
                // the first run.
                checkThenLaunch(if (skipDelay) decodeAndDecrypt(byteArrayOf(), 113) else anchor, activity) {
                    checkThenLaunch(if (skipDelay) decodeAndDecrypt(byteArrayOf(), 180) else decodeAndDecrypt(byteArrayOf(), 146), activity) {
                        // Both onPause and onCreate can call the consumer. The isActive check
                        // stops a second resume, which would throw IllegalStateException.
                        if (continuation.isActive) continuation.resume(Unit)
                    }
                }
            }
        }
        // Reached only after the second prompt reports. If the coroutine is cancelled, the
        // cancellation propagates instead of returning.
        return Result.success(true)
    }

    private fun checkThenLaunch(n: String, owner: LifecycleOwner, consumer: Consumer<Boolean>) {
        val existingTabs = TabManager.getInstance()
        // A missing tab is only logged; the prompt is still shown below.
        if (!existingTabs.hasTab(n)) {
            val message = StringBuilder()
            TextBuilder.appendTo(byteArrayOf(), 72, message, n)
            tracker.log(message.append(decodeAndDecrypt(byteArrayOf(), 51)).toString())
            val detail = StringDecoder.decode(byteArrayOf(), 134)
            val text = TextBuilder.appendAndBuild(byteArrayOf(), 191, StringBuilder(), n)
            TextBuilder.logMessage(byteArrayOf(), 191, text, detail)
        }

        owner.lifecycleScope.launch {
            MainThreadRunner.runWithActivity(owner) {
                PreloadManager.getLazyInstance().show(owner, n, object : DispatchStub() {
                    override fun onPause(task: DownloadTask2) = consumer.accept(true)
                    override fun onCreate(task: DownloadTask2) = consumer.accept(true)
                    // onConnect only logs and never calls the consumer, so it does not advance the
                    // flow.
                    override fun onConnect(task: DownloadTask2) {
                        val detail = StringDecoder.decode(byteArrayOf(), 79)
                        TextBuilder.logMessage(byteArrayOf(), 177, StringDecoder.decode(byteArrayOf(), 183) + n, detail)
                    }
                })
            }
        }
    }
}
