/*
 * Drives a progress bar from 0 to 100 while a sequence of prompt tasks runs one at a time.
 * runChecks builds the task list and starts a launchAnimation job for each task, which moves the
 * progress LiveData across that task's share of 100 while checkEnabled runs. When a task finishes,
 * its animation job is cancelled and progress snaps to the end of the task's share. The loop stops
 * at the first failed result and finally sets progress to 100. Registry flags decide which
 * optional tasks join the list.
 */
package app.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.loader.AdLoadController
import app.codec.decodeAndDecrypt
import app.config.ConfigFlags
import app.core.ui.viewmodel.BaseViewModel as AdResponseBase
import app.notify.prompt.ActivityLauncher
import app.notify.prompt.CityListFragment
import app.notify.prompt.FlowCheckTask
import app.notify.prompt.FragmentNotificationPrompt
import app.notify.prompt.InitTask
import app.notify.prompt.NotificationPermissionTask
import app.notify.prompt.NotificationStateBase
import app.notify.prompt.NotificationStateCheck
import app.notify.prompt.OverlayPermissionChecker
import app.notify.prompt.PermissionCheckTask
import app.notify.prompt.PinShortcutHelper
import app.notify.prompt.StartupGate
import app.router.module.facade.ProviderRegistry
import app.util.log.Logger2
import com.text.codec.core.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Progress is exposed as LiveData holding values from 0 to 100. lastUpdateTime carries a timestamp
 * from the loop over to StartupGate.
 */
class ProgressViewModel : AdResponseBase() {
    val progress = MutableLiveData(0)
    private val checker = AdLoadController()
    private var lastUpdateTime: Long = 0
    private val maxProgress = 100f

    /**
     * Returns the Job so the caller can stop the animation, and cancelling it cancels the animator
     * through invokeOnCancellation.
     */
    private fun launchAnimation(
        startEndPair: Pair<Int, Int>,
        duration: Long
    ) = viewModelScope.launch {
        coroutineScope {
            val animator = ValueAnimator.ofInt(
                startEndPair.first,
                startEndPair.second
            ).setDuration(duration)
            // Suspends until the animation ends or is cancelled; the flag makes sure it resumes only once
            suspendCancellableCoroutine<Unit> {
                // Cancelling fires onAnimationCancel and then the end callbacks, so more than one
                // callback can arrive for one animation.
                val uc = AtomicBoolean(false)
                val listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (uc.compareAndSet(
                                false,
                                true
                            )
                        )
                            it.resume(Unit)
                    }

                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        super.onAnimationEnd(animation, isReverse)
                        if (uc.compareAndSet(
                                false,
                                true
                            )
                        )
                            it.resume(Unit)
                    }
                }
                // Each frame writes the animated int into progress. For example, 0 to 9 over 15000
                // ms moves about one step every 1.7 seconds.
                val updateListener = ValueAnimator.AnimatorUpdateListener { props ->
                    progress.value = props.animatedValue as Int
                }
                animator.addUpdateListener(updateListener)
                animator.addListener(listener)
                animator.start()
                // Runs when runChecks cancels the job. Removing the listeners keeps late callbacks
                // from writing progress.
                it.invokeOnCancellation {
                    animator.cancel()
                    animator.removeUpdateListener(updateListener)
                    animator.removeListener(listener)
                    logger.log(StringDecoder.decode(byteArrayOf(), 78))
                }
            }
            // Errors from cancel are ignored. After a normal end, this only makes sure the
            // animator is stopped.
            runCatching {
                animator.cancel()
            }
        }
    }

    /**
     * Both helpers read the registry's module service and treat a missing service as false.
     */
    private fun isTaskRunning(): Boolean = ProviderRegistry.INSTANCE.moduleService?.isDebug ?: false
    private fun shouldSkipChecks(): Boolean = ProviderRegistry.INSTANCE.moduleService?.isEnabled ?: false
    val logger: Logger2.LogSink
        get() = Logger2.create(StringDecoder.decode(byteArrayOf(), 1))
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Runs the checks one after another while animating the progress, and stops at the first failure.
     */
    suspend fun runChecks(fragment: Fragment): Result<Boolean> {
        val activity = fragment.requireActivity()
        // Null entries mark optional tasks that are left out. Six tasks are always present, so the
        // list holds between 6 and 11 tasks and the division below never divides by zero.
        val promptTasks = mutableListOf<NotificationStateBase?>(
            NotificationStateCheck(),
            NotificationPermissionTask(activity),
            if (!isTaskRunning()) CityListFragment(fragment) else null,
            InitTask(),
            FlowCheckTask(),
            ActivityLauncher(),
            if (!isTaskRunning()) PermissionCheckTask(false, activity) else null,
            if (!isTaskRunning()) PinShortcutHelper(activity) else null,
            if (!isTaskRunning() && !ConfigFlags.isDebug())
                FragmentNotificationPrompt(fragment)
            else null,
            if (!isTaskRunning() || shouldSkipChecks()) {
                // Added when isTaskRunning is false, and also when shouldSkipChecks is true even
                // if isTaskRunning is true.
                OverlayPermissionChecker(activity)
            } else null,
            StartupGate(isTaskRunning(), lastUpdateTime, activity),
        ).filterNotNull()
        val total = 100
        // Each task gets an integer share of 100. Eleven tasks get 9 each and end at 99, while six
        // tasks get 16 each and end at 96. The assignment after the loop fills the rest up to 100.
        val times = total / promptTasks.size
        var nextProgress = 0
        var result: Result<Boolean> = Result.success(false)
        for (t in promptTasks) {
            // Non-positive intervals fall back to 15 seconds. This value is only the animation's
            // duration, not a time limit for the check.
            val delay = t.interval.takeIf { i -> i > 0 } ?: 15000L
            if (t.tag == StringDecoder.decode(byteArrayOf(), 62)) lastUpdateTime = System.currentTimeMillis()
            // StartupGate's constructor saw lastUpdateTime from before the loop, so the latest
            // stamp is passed to it here.
            if (t is StartupGate) t.setStartTime(lastUpdateTime)
            val job: Job = launchAnimation(nextProgress to nextProgress + times, delay)
            val tag = "${decodeAndDecrypt(byteArrayOf(), 83)}${t.tag}]"
            logger.log(tag)
            val st = System.currentTimeMillis()
            // The animation job keeps running during this call. A failure ends the loop and is
            // returned, while each success overwrites result, so the last task's value is
            // returned.
            result = t.checkEnabled()
            if (result.isFailure) {
                logger.log("${StringDecoder.decode(byteArrayOf(), 3)}${t.tag}]")
                break
            } else {
                val ct = System.currentTimeMillis()
                // Elapsed milliseconds are turned into seconds, so 2500 ms gives 2.5.
                val time = String.format(decodeAndDecrypt(byteArrayOf(), 60), (ct - st) / 1000f)
                logger.log("${StringDecoder.decode(byteArrayOf(), 59)}${t.tag}${StringDecoder.decode(byteArrayOf(), 36)}${time}${StringDecoder.decode(byteArrayOf(), 191)}")
            }
            // Stops this step's animation early, so the bar snaps to the step's end instead of
            // waiting out the full interval.
            runCatching { job.cancel() }
            nextProgress += times
            // Never go past the total
            if (nextProgress > total) nextProgress = total
            progress.value = nextProgress
        }
        // Also reached after a break, so the bar shows full even when a check failed.
        progress.value = total
        return result
    }
}
