package app.sync.backoff

/** One background job [DelegatingWorker] runs by class name, retried after a delay while it asks to be. */
interface Task {
    fun getTag(): String

    /** The attempt whose delay a retry waits. */
    fun getPriority(isFirstAttempt: Boolean): Int

    /** Milliseconds to wait before [attempt]. */
    fun getDelay(attempt: Int): Long

    suspend fun doWork(): Boolean

    fun onStateChanged(state: Boolean)

    fun shouldRetry(): Boolean
}
