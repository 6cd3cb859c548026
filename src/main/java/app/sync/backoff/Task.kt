package app.sync.backoff

/** A piece of background work that [DelegatingWorker] creates by class name and runs. */
interface Task {
    fun getTag(): String

    /** The retry step to wait for: its first attempt or a later one. */
    fun getPriority(isFirstAttempt: Boolean): Int

    fun onStateChanged(state: Boolean)

    fun shouldRetry(): Boolean

    /** Milliseconds to wait before the given attempt. */
    fun getDelay(attempt: Int): Long

    fun getDelay(isFirstAttempt: Boolean): Long = getDelay(getPriority(isFirstAttempt))

    /** The delay before a retry: never negative. */
    fun toBackoffMillis(delay: Long): Long = if (delay < 0) 0 else delay

    suspend fun doWork(): Boolean
}
